/*
 * Supplies QuizViewModel instances to Dagger from four providers: a ManifestOrigin and DAOs for
 * content items, topic badges and personalised data. The constructor and the static create only
 * store the providers, so nothing is resolved until get runs. get then pulls one value from each
 * provider and hands them to newInstance, the single place that calls the QuizViewModel
 * constructor.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;
import com.garmerex.gdpc.fa.lib.db.PersonalisedDBDao;
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<ManifestOrigin> manifestProvider;

  private final Provider<ContentItemDBDao> contentItemDBDaoProvider;

  private final Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider;

  private final Provider<PersonalisedDBDao> personalisedDBDaoProvider;

  public QuizViewModel_Factory(Provider<ManifestOrigin> manifestProvider,
      Provider<ContentItemDBDao> contentItemDBDaoProvider,
      Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.contentItemDBDaoProvider = contentItemDBDaoProvider;
    this.topicBadgeDBDaoProvider = topicBadgeDBDaoProvider;
    this.personalisedDBDaoProvider = personalisedDBDaoProvider;
  }

  @Override
  public QuizViewModel get() {
    // Every call resolves all four providers in field order and builds a new view model; whether
    // the DAO objects are shared across calls depends on how those providers are scoped.
    return newInstance(manifestProvider.get(), contentItemDBDaoProvider.get(), topicBadgeDBDaoProvider.get(), personalisedDBDaoProvider.get());
  }

  public static QuizViewModel_Factory create(Provider<ManifestOrigin> manifestProvider,
      Provider<ContentItemDBDao> contentItemDBDaoProvider,
      Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider,
      Provider<PersonalisedDBDao> personalisedDBDaoProvider) {
    return new QuizViewModel_Factory(manifestProvider, contentItemDBDaoProvider, topicBadgeDBDaoProvider, personalisedDBDaoProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the view model without going
   * through providers.
   */
  public static QuizViewModel newInstance(ManifestOrigin manifest,
      ContentItemDBDao contentItemDBDao, TopicBadgeDBDao topicBadgeDBDao,
      PersonalisedDBDao personalisedDBDao) {
    return new QuizViewModel(manifest, contentItemDBDao, topicBadgeDBDao, personalisedDBDao);
  }
}
