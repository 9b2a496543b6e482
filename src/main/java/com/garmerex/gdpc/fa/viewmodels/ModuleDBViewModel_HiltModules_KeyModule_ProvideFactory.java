/*
 * Wraps ModuleDBViewModel_HiltModules.KeyModule's string in a Factory<String>, with one instance
 * shared by all callers.
 */
package com.garmerex.gdpc.fa.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleDBViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ModuleDBViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class is loaded lazily, creating INSTANCE once; each create call after
    // that returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides rejects a null from the module by throwing, and returns the string
    // otherwise.
    return Preconditions.checkNotNullFromProvides(ModuleDBViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ModuleDBViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ModuleDBViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
