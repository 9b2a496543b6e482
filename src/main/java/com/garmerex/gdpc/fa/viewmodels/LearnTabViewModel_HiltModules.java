/*
 * Registers LearnTabViewModel with Dagger under its fully qualified class name. KeyModule adds
 * that name to a set of strings, and BindsModule maps the same string to the view model, typed as
 * ViewModel.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LearnTabViewModel_HiltModules {
  private LearnTabViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.LearnTabViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same literal that KeyModule returns, which ties the set entry to this map
     * entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.LearnTabViewModel")
    public abstract ViewModel binds(LearnTabViewModel viewModel);
  }
}
