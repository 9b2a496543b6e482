/*
 * Produces the Manifest from the application Context by passing the Context obtained on each get()
 * to ApiModule's provider method.
 */
package com.garmerex.gdpc.fa.lib.modules;

import android.content.Context;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideManifestFactory implements Factory<Manifest> {
  private final Provider<Context> appContextProvider;

  public ApiModule_ProvideManifestFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Manifest get() {
    return provideManifest(appContextProvider.get());
  }

  public static ApiModule_ProvideManifestFactory create(Provider<Context> appContextProvider) {
    return new ApiModule_ProvideManifestFactory(appContextProvider);
  }

  public static Manifest provideManifest(Context appContext) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Manifest.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideManifest(appContext));
  }
}
