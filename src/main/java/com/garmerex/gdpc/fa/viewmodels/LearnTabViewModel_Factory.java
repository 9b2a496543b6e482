/*
 * Supplies LearnTabViewModel instances to Dagger from three providers, for a ManifestOrigin, a
 * PersonalisedDBDao and a ContentItemDBDao. create wraps the providers in a factory. Each get call
 * then takes one value from every provider and passes them to newInstance, which calls the view
 * model constructor in that fixed argument order.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnTabViewModel_Factory implements Factory<LearnTabViewModel> {
  /**
   * Providers are stored unresolved, so the factory itself holds no dependency objects between get
   * calls.
   */
  private final Provider<ManifestOrigin> manifestProvider;

  private final Provider<PersonalisedDBDao> databaseDaoProvider;

  private final Provider<ContentItemDBDao> contentDaoProvider;

  public LearnTabViewModel_Factory(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> databaseDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.databaseDaoProvider = databaseDaoProvider;
    this.contentDaoProvider = contentDaoProvider;
  }

  @Override
  public LearnTabViewModel get() {
    // The three providers are queried on every call, manifest first, and their results go in by
    // position, so a change to the constructor's parameter order must be mirrored here.
    return newInstance(manifestProvider.get(), databaseDaoProvider.get(), contentDaoProvider.get());
  }

  public static LearnTabViewModel_Factory create(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> databaseDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider) {
    return new LearnTabViewModel_Factory(manifestProvider, databaseDaoProvider, contentDaoProvider);
  }

  public static LearnTabViewModel newInstance(ManifestOrigin manifest,
      PersonalisedDBDao databaseDao, ContentItemDBDao contentDao) {
    return new LearnTabViewModel(manifest, databaseDao, contentDao);
  }
}
