/*
 * Registers OnboardingViewModel with Dagger by its fully qualified class name. KeyModule
 * contributes the name to a string set, and BindsModule maps that same name to the view model
 * typed as ViewModel.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats KeyModule's literal exactly, linking the name in the set to this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel")
    public abstract ViewModel binds(OnboardingViewModel viewModel);
  }
}
