/*
 * Registers ProfileViewModel with Dagger by its fully qualified class name. KeyModule puts the
 * name into a string set, and BindsModule maps the same name to the view model typed as ViewModel.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.ProfileViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key matches KeyModule's returned literal character for character, which pairs the two
     * entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel viewModel);
  }
}
