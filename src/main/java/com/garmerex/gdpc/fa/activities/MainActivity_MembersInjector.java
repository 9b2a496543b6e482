/*
 * Assigns a MainActivity's repository, downloadBundleManager and manifest fields under Dagger's
 * MembersInjector contract. create and the constructor only store the three providers and resolve
 * nothing. injectMembers asks each provider for a value in a fixed order (repository, download
 * manager, manifest) and writes it through the matching static setter. The setters assign the
 * activity's fields directly, so those fields cannot be private and must stay reachable from this
 * package.
 */
package com.garmerex.gdpc.fa.activities;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<DownloadBundleManager> downloadBundleManagerProvider;

  private final Provider<Manifest> manifestProvider;

  public MainActivity_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<DownloadBundleManager> downloadBundleManagerProvider,
      Provider<Manifest> manifestProvider) {
    this.repositoryProvider = repositoryProvider;
    this.downloadBundleManagerProvider = downloadBundleManagerProvider;
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Repository> repositoryProvider,
      Provider<DownloadBundleManager> downloadBundleManagerProvider,
      Provider<Manifest> manifestProvider) {
    return new MainActivity_MembersInjector(repositoryProvider, downloadBundleManagerProvider, manifestProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // If one provider's get throws, the fields before it are already set and the ones after it
    // stay untouched.
    injectRepository(instance, repositoryProvider.get());
    injectDownloadBundleManager(instance, downloadBundleManagerProvider.get());
    injectManifest(instance, manifestProvider.get());
  }

  public static void injectRepository(MainActivity instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectDownloadBundleManager(MainActivity instance,
      DownloadBundleManager downloadBundleManager) {
    instance.downloadBundleManager = downloadBundleManager;
  }

  /**
   * Each setter overwrites the field, so calling injectMembers twice replaces all three references
   * with fresh provider results.
   */
  public static void injectManifest(MainActivity instance, Manifest manifest) {
    instance.manifest = manifest;
  }
}
