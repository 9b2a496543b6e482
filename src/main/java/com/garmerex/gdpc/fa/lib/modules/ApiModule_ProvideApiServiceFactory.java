/*
 * Supplies the ApiService from the ApiModule singleton and rejects a null result. Because the
 * factory needs no inputs, create() returns one shared instance instead of building a new factory.
 */
package com.garmerex.gdpc.fa.lib.modules;

import com.garmerex.gdpc.fa.lib.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  @Override
  public ApiService get() {
    return provideApiService();
  }

  public static ApiModule_ProvideApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiService provideApiService() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApiService());
  }

  /**
   * The holder class is first loaded when create() runs, and the JVM initializes it only once even
   * under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideApiServiceFactory INSTANCE = new ApiModule_ProvideApiServiceFactory();
  }
}
