/*
 * Registers PlanViewModel with Dagger under its fully qualified class name. KeyModule adds the
 * name to a set of strings, and BindsModule maps the view model, as a ViewModel, under that same
 * string.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlanViewModel_HiltModules {
  private PlanViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.PlanViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key equals the literal KeyModule returns, so the set entry and the map entry name the
     * same class.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.PlanViewModel")
    public abstract ViewModel binds(PlanViewModel viewModel);
  }
}
