/*
 * Wraps QuestionContainerViewModel_HiltModules.KeyModule's string in a Factory<String> and shares
 * a single instance of that factory.
 */
package com.garmerex.gdpc.fa.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuestionContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder's static field is set when the holder class first loads, so every create call
    // returns one and the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null from the module fail immediately with an exception; a
    // non-null string is returned as is.
    return Preconditions.checkNotNullFromProvides(QuestionContainerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QuestionContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
