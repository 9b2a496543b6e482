/*
 * Supplies TopicViewModel instances to Dagger from two providers, one for a ManifestOrigin and one
 * for a ContentItemDBDao. The providers are only stored at construction; get resolves both and
 * passes them to newInstance, which is the single place that calls the TopicViewModel constructor.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicViewModel_Factory implements Factory<TopicViewModel> {
  private final Provider<ManifestOrigin> manifestProvider;

  private final Provider<ContentItemDBDao> databaseDaoProvider;

  public TopicViewModel_Factory(Provider<ManifestOrigin> manifestProvider,
      Provider<ContentItemDBDao> databaseDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.databaseDaoProvider = databaseDaoProvider;
  }

  @Override
  public TopicViewModel get() {
    // Each call resolves the manifest provider, then the DAO provider, and returns a new view
    // model.
    return newInstance(manifestProvider.get(), databaseDaoProvider.get());
  }

  public static TopicViewModel_Factory create(Provider<ManifestOrigin> manifestProvider,
      Provider<ContentItemDBDao> databaseDaoProvider) {
    return new TopicViewModel_Factory(manifestProvider, databaseDaoProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the view model without providers.
   */
  public static TopicViewModel newInstance(ManifestOrigin manifest,
      ContentItemDBDao databaseDao) {
    return new TopicViewModel(manifest, databaseDao);
  }
}
