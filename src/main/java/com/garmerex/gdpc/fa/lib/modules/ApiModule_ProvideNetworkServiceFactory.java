/*
 * Supplies the NetworkService from the ApiModule singleton. With no inputs, one shared factory
 * from create() serves all callers, and every get() still invokes the module method again.
 */
package com.garmerex.gdpc.fa.lib.modules;

import com.garmerex.gdpc.fa.lib.api.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  @Override
  public NetworkService get() {
    return provideNetworkService();
  }

  public static ApiModule_ProvideNetworkServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkService provideNetworkService() {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideNetworkService());
  }

  /**
   * The nested holder delays creating the shared factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final ApiModule_ProvideNetworkServiceFactory INSTANCE = new ApiModule_ProvideNetworkServiceFactory();
  }
}
