/*
 * Supplies NotificationsViewModel instances to Dagger from a Repository provider and a
 * DeletedNotificationsDBDao provider. create stores both providers. Each get call reads one value
 * from each provider, repository first, and passes the pair to newInstance, which calls the view
 * model constructor directly.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.data.Repository;
import com.garmerex.gdpc.fa.lib.db.DeletedNotificationsDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Repository> repositoryProvider;

  /**
   * Kept as a provider like the repository, so nothing is resolved until get runs.
   */
  private final Provider<DeletedNotificationsDBDao> deletedNotificationsDBDaoProvider;

  public NotificationsViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<DeletedNotificationsDBDao> deletedNotificationsDBDaoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deletedNotificationsDBDaoProvider = deletedNotificationsDBDaoProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Both providers are asked on every get call, so each view model receives whatever the
    // providers hand out at that moment rather than values captured when the factory was built.
    return newInstance(repositoryProvider.get(), deletedNotificationsDBDaoProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<DeletedNotificationsDBDao> deletedNotificationsDBDaoProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider, deletedNotificationsDBDaoProvider);
  }

  public static NotificationsViewModel newInstance(Repository repository,
      DeletedNotificationsDBDao deletedNotificationsDBDao) {
    // Arguments go to the constructor by position, repository first and DAO second, matching the
    // order used in get.
    return new NotificationsViewModel(repository, deletedNotificationsDBDao);
  }
}
