/*
 * Declares the one call through which an UpdatePersonalisationActivity receives injected
 * dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface UpdatePersonalisationActivity_GeneratedInjector {
  void injectUpdatePersonalisationActivity(
      UpdatePersonalisationActivity updatePersonalisationActivity);
}
