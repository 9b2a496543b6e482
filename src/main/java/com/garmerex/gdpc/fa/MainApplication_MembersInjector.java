/*
 * Fills the four dependency fields of MainApplication. It captures one provider per field when
 * constructed. injectMembers then reads each provider once, in this order: Repository, Manifest,
 * TopicBadgeDBDao, ContentItemDBDao. It hands each value to a static setter that writes the field
 * directly. The static setters also let code that already holds a value assign a single field
 * without going through the providers.
 */
package com.garmerex.gdpc.fa;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;
import com.garmerex.gdpc.fa.lib.db.TopicBadgeDBDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<Manifest> manifestProvider;

  private final Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider;

  private final Provider<ContentItemDBDao> contentItemDBDaoProvider;

  public MainApplication_MembersInjector(Provider<Repository> repositoryProvider,
      Provider<Manifest> manifestProvider, Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider,
      Provider<ContentItemDBDao> contentItemDBDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.manifestProvider = manifestProvider;
    this.topicBadgeDBDaoProvider = topicBadgeDBDaoProvider;
    this.contentItemDBDaoProvider = contentItemDBDaoProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<Repository> repositoryProvider, Provider<Manifest> manifestProvider,
      Provider<TopicBadgeDBDao> topicBadgeDBDaoProvider,
      Provider<ContentItemDBDao> contentItemDBDaoProvider) {
    return new MainApplication_MembersInjector(repositoryProvider, manifestProvider, topicBadgeDBDaoProvider, contentItemDBDaoProvider);
  }

  /**
   * Calls get() on every provider on each invocation. Whether repeated calls return the same
   * object depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(MainApplication instance) {
    injectRepository(instance, repositoryProvider.get());
    injectManifest(instance, manifestProvider.get());
    injectTopicBadgeDBDao(instance, topicBadgeDBDaoProvider.get());
    injectContentItemDBDao(instance, contentItemDBDaoProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so MainApplication.repository cannot be
   * private. The three setters below follow the same rule.
   */
  public static void injectRepository(MainApplication instance, Repository repository) {
    instance.repository = repository;
  }

  public static void injectManifest(MainApplication instance, Manifest manifest) {
    instance.manifest = manifest;
  }

  public static void injectTopicBadgeDBDao(MainApplication instance,
      TopicBadgeDBDao topicBadgeDBDao) {
    instance.topicBadgeDBDao = topicBadgeDBDao;
  }

  public static void injectContentItemDBDao(MainApplication instance,
      ContentItemDBDao contentItemDBDao) {
    instance.contentItemDBDao = contentItemDBDao;
  }
}
