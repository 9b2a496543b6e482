/*
 * Registers ModuleDBViewModel with Dagger by its fully qualified class name. KeyModule contributes
 * the name to a string set, and BindsModule puts the view model, as a ViewModel, into a map under
 * that same name.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ModuleDBViewModel_HiltModules {
  private ModuleDBViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.ModuleDBViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key matches KeyModule's literal exactly, so the set entry and the map entry refer to
     * one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.ModuleDBViewModel")
    public abstract ViewModel binds(ModuleDBViewModel viewModel);
  }
}
