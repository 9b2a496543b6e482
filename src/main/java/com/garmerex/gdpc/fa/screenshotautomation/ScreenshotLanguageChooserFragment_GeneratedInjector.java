/*
 * Declares the method that injects dependencies into an existing ScreenshotLanguageChooserFragment
 * instance.
 */
package com.garmerex.gdpc.fa.screenshotautomation;

public interface ScreenshotLanguageChooserFragment_GeneratedInjector {
  void injectScreenshotLanguageChooserFragment(
      ScreenshotLanguageChooserFragment screenshotLanguageChooserFragment);
}
