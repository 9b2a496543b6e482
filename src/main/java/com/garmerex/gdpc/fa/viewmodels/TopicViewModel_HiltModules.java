/*
 * Registers TopicViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule adds it to a String-keyed map of ViewModel, and KeyModule adds the same name string
 * to a set of strings.
 */
package com.garmerex.gdpc.fa.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopicViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garmerex.gdpc.fa.viewmodels.TopicViewModel")
    public abstract ViewModel binds(TopicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garmerex.gdpc.fa.viewmodels.TopicViewModel"; 
    }
  }

  private TopicViewModel_HiltModules() {
  }
}
