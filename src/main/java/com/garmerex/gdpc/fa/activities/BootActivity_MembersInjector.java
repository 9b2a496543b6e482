/*
 * Fills a BootActivity's repository and bundlesService fields under Dagger's MembersInjector
 * contract. The constructor, or create, stores one Provider per dependency. injectMembers then
 * asks each provider for a value and passes it to a static setter, repository before
 * bundlesService. The static setters can also be called directly with ready objects, skipping the
 * providers.
 */
package com.garmerex.gdpc.fa.activities;

import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootActivity_MembersInjector implements MembersInjector<BootActivity> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<DownloadBundleManager> bundlesServiceProvider;

  public BootActivity_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bundlesServiceProvider = bundlesServiceProvider;
  }

  public static MembersInjector<BootActivity> create(
      Provider<Repository> repositoryProvider,
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    return new BootActivity_MembersInjector(repositoryProvider, bundlesServiceProvider);
  }

  @Override
  public void injectMembers(BootActivity instance) {
    // The providers are asked again on every injectMembers call, so each activity gets whatever
    // its provider returns at that moment.
    injectRepository(instance, repositoryProvider.get());
    injectBundlesService(instance, bundlesServiceProvider.get());
  }

  public static void injectRepository(BootActivity instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectBundlesService(BootActivity instance,
      DownloadBundleManager bundlesService) {
    instance.bundlesService = bundlesService;
  }
}
