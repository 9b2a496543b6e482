/*
 * Builds a DownloadBundleManager from a Repository. Each get() pulls a Repository from its
 * provider and passes it to the ApiModule singleton's provider method, whose result must not be
 * null.
 */
package com.garmerex.gdpc.fa.lib.modules;

import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideDownloadBundlesManagerFactory implements Factory<DownloadBundleManager> {
  private final Provider<Repository> repositoryProvider;

  public ApiModule_ProvideDownloadBundlesManagerFactory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadBundleManager get() {
    // Nothing is cached here, so each get() runs the module method again with whatever Repository
    // the provider yields.
    return provideDownloadBundlesManager(repositoryProvider.get());
  }

  public static ApiModule_ProvideDownloadBundlesManagerFactory create(
      Provider<Repository> repositoryProvider) {
    return new ApiModule_ProvideDownloadBundlesManagerFactory(repositoryProvider);
  }

  public static DownloadBundleManager provideDownloadBundlesManager(Repository repository) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideDownloadBundlesManager(repository));
  }
}
