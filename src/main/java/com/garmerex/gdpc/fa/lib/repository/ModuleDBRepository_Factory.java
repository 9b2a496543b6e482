/*
 * Creates ModuleDBRepository instances by calling the constructor with a ContentItemDBDao taken
 * from the provider, so every get() yields a new repository object.
 */
package com.garmerex.gdpc.fa.lib.repository;

import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleDBRepository_Factory implements Factory<ModuleDBRepository> {
  private final Provider<ContentItemDBDao> contentItemDBDaoProvider;

  public ModuleDBRepository_Factory(Provider<ContentItemDBDao> contentItemDBDaoProvider) {
    this.contentItemDBDaoProvider = contentItemDBDaoProvider;
  }

  @Override
  public ModuleDBRepository get() {
    return newInstance(contentItemDBDaoProvider.get());
  }

  public static ModuleDBRepository_Factory create(
      Provider<ContentItemDBDao> contentItemDBDaoProvider) {
    return new ModuleDBRepository_Factory(contentItemDBDaoProvider);
  }

  /**
   * Static entry point for callers that already hold a DAO. It builds the object directly with its
   * constructor rather than through a module method.
   */
  public static ModuleDBRepository newInstance(ContentItemDBDao contentItemDBDao) {
    return new ModuleDBRepository(contentItemDBDao);
  }
}
