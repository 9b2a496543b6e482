/*
 * Registers QuestionContainerViewModel with Dagger under its fully qualified class name. KeyModule
 * contributes that name to a string set, and BindsModule binds the view model as a ViewModel in a
 * map keyed by the same name.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuestionContainerViewModel_HiltModules {
  private QuestionContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.QuestionContainerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey is identical to KeyModule's literal, so the name in the set resolves to this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.QuestionContainerViewModel")
    public abstract ViewModel binds(QuestionContainerViewModel viewModel);
  }
}
