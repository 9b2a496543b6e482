/*
 * Exposes the TopicViewModel name string from KeyModule as a Dagger Factory of String, and a null
 * result from KeyModule is rejected by checkNotNullFromProvides.
 */
package com.garmerex.gdpc.fa.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, held in a nested class that the JVM initializes once, on first
    // access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TopicViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
