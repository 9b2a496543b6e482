/*
 * Supplies QuestionContainerViewModel instances to Dagger from a single Manifest provider. create
 * wraps the provider, and get passes one manifest from it to newInstance.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionContainerViewModel_Factory implements Factory<QuestionContainerViewModel> {
  private final Provider<Manifest> manifestProvider;

  public QuestionContainerViewModel_Factory(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  @Override
  public QuestionContainerViewModel get() {
    // The manifest is fetched on every get call, so the provider's scope decides whether separate
    // view models share one manifest object.
    return newInstance(manifestProvider.get());
  }

  public static QuestionContainerViewModel_Factory create(
      Provider<Manifest> manifestProvider) {
    return new QuestionContainerViewModel_Factory(manifestProvider);
  }

  public static QuestionContainerViewModel newInstance(Manifest manifest) {
    return new QuestionContainerViewModel(manifest);
  }
}
