/*
 * Resolves the ManifestOrigin for the app: each get() reads the Context provider and hands that
 * Context to ApiModule's provider method. The static provideManifestOrigin lets code that already
 * holds a Context skip the Provider wrapper.
 */
package com.garmerex.gdpc.fa.lib.modules;

import android.content.Context;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideManifestOriginFactory implements Factory<ManifestOrigin> {
  private final Provider<Context> appContextProvider;

  public ApiModule_ProvideManifestOriginFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ManifestOrigin get() {
    return provideManifestOrigin(appContextProvider.get());
  }

  public static ApiModule_ProvideManifestOriginFactory create(
      Provider<Context> appContextProvider) {
    return new ApiModule_ProvideManifestOriginFactory(appContextProvider);
  }

  public static ManifestOrigin provideManifestOrigin(Context appContext) {
    // A null result from the module fails fast with a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideManifestOrigin(appContext));
  }
}
