/*
 * Declares the one call through which a BootActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface BootActivity_GeneratedInjector {
  void injectBootActivity(BootActivity bootActivity);
}
