/*
 * Supplies ProfileViewModel instances to Dagger from four providers, for a ManifestOrigin, a
 * PersonalisedDBDao, a ContentItemDBDao and a TopicBadgeDBDao. create stores the providers without
 * calling them. Each get call resolves all four and passes them to newInstance, which calls the
 * ProfileViewModel constructor in that order. The first three match the plan and learn tab
 * factories, and the badge DAO is the extra one.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao;
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ManifestOrigin> manifestProvider;

  private final Provider<PersonalisedDBDao> personalisedDBDaoProvider;

  private final Provider<ContentItemDBDao> contentDaoProvider;

  /**
   * The badge DAO provider is held like the others and is queried last in get.
   */
  private final Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider;

  public ProfileViewModel_Factory(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider,
      Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.personalisedDBDaoProvider = personalisedDBDaoProvider;
    this.contentDaoProvider = contentDaoProvider;
    this.topicBadgeDBDaoProvider = topicBadgeDBDaoProvider;
  }

  @Override
  public ProfileViewModel get() {
    // All four providers are asked on every get call, in field order. If one throws, the later
    // ones are never reached and no view model is built.
    return newInstance(manifestProvider.get(), personalisedDBDaoProvider.get(), contentDaoProvider.get(), topicBadgeDBDaoProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ManifestOrigin> manifestProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider,
      Provider<ContentItemDBDao> contentDaoProvider,
      Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider) {
    return new ProfileViewModel_Factory(manifestProvider, personalisedDBDaoProvider, contentDaoProvider, topicBadgeDBDaoProvider);
  }

  public static ProfileViewModel newInstance(ManifestOrigin manifest,
      PersonalisedDBDao personalisedDBDao, ContentItemDBDao contentDao,
      TopicBadgeDBDao topicBadgeDBDao) {
    // The arguments go to the constructor by position, so reordering the constructor's parameters
    // means changing this call and get together.
    return new ProfileViewModel(manifest, personalisedDBDao, contentDao, topicBadgeDBDao);
  }
}
