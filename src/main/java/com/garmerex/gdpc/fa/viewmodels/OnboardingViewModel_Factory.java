/*
 * Supplies OnboardingViewModel instances to Dagger from four providers, for a Repository, a
 * PersonalisedDBDao, a DownloadBundleManager and a Manifest. create wraps them in a factory, and
 * get resolves all four on every call before handing them to newInstance. newInstance calls the
 * view model constructor with the same four values in the same order.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao;
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<PersonalisedDBDao> databaseDaoProvider;

  private final Provider<DownloadBundleManager> downloadBundleManagerProvider;

  /**
   * This provider yields a Manifest, while the learn, plan and profile factories take a
   * ManifestOrigin.
   */
  private final Provider<Manifest> manifestProvider;

  public OnboardingViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<PersonalisedDBDao> databaseDaoProvider,
      Provider<DownloadBundleManager> downloadBundleManagerProvider,
      Provider<Manifest> manifestProvider) {
    this.repositoryProvider = repositoryProvider;
    this.databaseDaoProvider = databaseDaoProvider;
    this.downloadBundleManagerProvider = downloadBundleManagerProvider;
    this.manifestProvider = manifestProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Providers are resolved left to right: repository, DAO, download manager, then manifest. A
    // provider that throws stops construction before the later ones are queried.
    return newInstance(repositoryProvider.get(), databaseDaoProvider.get(), downloadBundleManagerProvider.get(), manifestProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<PersonalisedDBDao> databaseDaoProvider,
      Provider<DownloadBundleManager> downloadBundleManagerProvider,
      Provider<Manifest> manifestProvider) {
    return new OnboardingViewModel_Factory(repositoryProvider, databaseDaoProvider, downloadBundleManagerProvider, manifestProvider);
  }

  public static OnboardingViewModel newInstance(Repository repository, PersonalisedDBDao databaseDao,
      DownloadBundleManager downloadBundleManager, Manifest manifest) {
    // Parameter order here must match the constructor; a mismatch between two of the same type
    // would compile but swap the values.
    return new OnboardingViewModel(repository, databaseDao, downloadBundleManager, manifest);
  }
}
