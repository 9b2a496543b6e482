/*
 * Declares the one call through which a WelcomeActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
