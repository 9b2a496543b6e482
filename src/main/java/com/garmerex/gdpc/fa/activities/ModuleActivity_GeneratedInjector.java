/*
 * Declares the one call through which a ModuleActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface ModuleActivity_GeneratedInjector {
  void injectModuleActivity(ModuleActivity moduleActivity);
}
