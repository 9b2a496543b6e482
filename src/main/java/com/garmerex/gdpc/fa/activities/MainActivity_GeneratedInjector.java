/*
 * Declares the one call through which a MainActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
