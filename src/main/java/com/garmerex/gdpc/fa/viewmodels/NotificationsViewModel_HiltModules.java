/*
 * Registers NotificationsViewModel with Dagger under its fully qualified class name. KeyModule
 * adds that name to a set of strings, and BindsModule binds the view model as a ViewModel in a map
 * keyed by the same name.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.NotificationsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey literal is identical to the one KeyModule provides, which pairs the two
     * registrations.
     */
    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel viewModel);
  }
}
