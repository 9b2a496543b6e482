/*
 * Assembles the Repository from four inputs: the app Context, ApiService, NetworkService and
 * Manifest. On each get() the factory pulls one value from every provider and passes them to
 * ApiModule's provider method, whose result must be non-null. The ApiService, NetworkService and
 * Manifest it takes are the same types the sibling ApiModule factories in this package produce,
 * and the Manifest factory also takes a Context.
 */
package com.garmerex.gdpc.fa.lib.modules;

import android.content.Context;

import com.garmerex.gdpc.fa.lib.api.ApiService;
import com.garmerex.gdpc.fa.lib.api.NetworkService;
import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideRepositoryFactory implements Factory<Repository> {
  private final Provider<Context> appContextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<Manifest> manifestProvider;

  public ApiModule_ProvideRepositoryFactory(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<NetworkService> networkServiceProvider,
      Provider<Manifest> manifestProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public Repository get() {
    // Java evaluates arguments left to right, so the Context provider is queried first, and a
    // provider that throws stops the later ones from being queried.
    return provideRepository(appContextProvider.get(), apiServiceProvider.get(), networkServiceProvider.get(), manifestProvider.get());
  }

  public static ApiModule_ProvideRepositoryFactory create(Provider<Context> appContextProvider,
      Provider<ApiService> apiServiceProvider, Provider<NetworkService> networkServiceProvider,
      Provider<Manifest> manifestProvider) {
    return new ApiModule_ProvideRepositoryFactory(appContextProvider, apiServiceProvider, networkServiceProvider, manifestProvider);
  }

  public static Repository provideRepository(Context appContext, ApiService apiService,
      NetworkService networkService, Manifest manifest) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideRepository(appContext, apiService, networkService, manifest));
  }
}
