/*
 * Supplies PlanViewModel instances to Dagger from providers for a ManifestOrigin, a
 * PersonalisedDBDao and a ContentItemDBDao, the same three types the learn tab factory uses.
 * create stores the providers. Each get call resolves all three and passes them to newInstance,
 * which calls the PlanViewModel constructor.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanViewModel_Factory implements Factory<PlanViewModel> {
  private final Provider<ManifestOrigin> manifestProvider;

  /**
   * Resolved only inside get, so the factory can be built before any database object exists.
   */
  private final Provider<PersonalisedDBDao> personalisedDBDaoProvider;

  private final Provider<ContentItemDBDao> contentDaoProvider;

  public PlanViewModel_Factory(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.personalisedDBDaoProvider = personalisedDBDaoProvider;
    this.contentDaoProvider = contentDaoProvider;
  }

  @Override
  public PlanViewModel get() {
    // The manifest, personalised DAO and content DAO are fetched in that order on every call and
    // passed positionally to newInstance.
    return newInstance(manifestProvider.get(), personalisedDBDaoProvider.get(), contentDaoProvider.get());
  }

  public static PlanViewModel_Factory create(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider) {
    return new PlanViewModel_Factory(manifestProvider, personalisedDBDaoProvider, contentDaoProvider);
  }

  public static PlanViewModel newInstance(ManifestOrigin manifest, PersonalisedDBDao personalisedDBDao,
      ContentItemDBDao contentDao) {
    // newInstance takes plain values, so a caller that already holds them can build the view model
    // without any providers.
    return new PlanViewModel(manifest, personalisedDBDao, contentDao);
  }
}
