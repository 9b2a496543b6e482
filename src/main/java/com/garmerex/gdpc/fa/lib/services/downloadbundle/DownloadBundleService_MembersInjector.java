/*
 * Sets the downloadBundleManager field on an already-constructed DownloadBundleService.
 * injectMembers asks the provider for a manager at call time, so the value depends on when
 * injection runs, not on when this injector was built.
 */
package com.garmerex.gdpc.fa.lib.services.downloadbundle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadBundleService_MembersInjector implements MembersInjector<DownloadBundleService> {
  private final Provider<DownloadBundleManager> downloadBundleManagerProvider;

  public DownloadBundleService_MembersInjector(
      Provider<DownloadBundleManager> downloadBundleManagerProvider) {
    this.downloadBundleManagerProvider = downloadBundleManagerProvider;
  }

  public static MembersInjector<DownloadBundleService> create(
      Provider<DownloadBundleManager> downloadBundleManagerProvider) {
    return new DownloadBundleService_MembersInjector(downloadBundleManagerProvider);
  }

  @Override
  public void injectMembers(DownloadBundleService instance) {
    injectDownloadBundleManager(instance, downloadBundleManagerProvider.get());
  }

  public static void injectDownloadBundleManager(DownloadBundleService instance,
      DownloadBundleManager downloadBundleManager) {
    // The field is assigned directly, and calling this again replaces the earlier manager.
    instance.downloadBundleManager = downloadBundleManager;
  }
}
