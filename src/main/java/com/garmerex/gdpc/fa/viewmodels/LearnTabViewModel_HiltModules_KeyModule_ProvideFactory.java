/*
 * Exposes the string from LearnTabViewModel_HiltModules.KeyModule as a Factory<String>, backed by
 * one shared instance.
 */
package com.garmerex.gdpc.fa.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnTabViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LearnTabViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first access, so every create call returns the same single
    // factory object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; otherwise the string passes
    // through unchanged.
    return Preconditions.checkNotNullFromProvides(LearnTabViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LearnTabViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearnTabViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
