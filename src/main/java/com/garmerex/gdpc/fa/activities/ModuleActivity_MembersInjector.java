/*
 * Supplies a ModuleActivity with its manifest and its ContentItemDBDao through Dagger's
 * MembersInjector contract. Two providers are stored when the object is built. injectMembers
 * resolves them, manifest first, and assigns the results through static setters that write the
 * activity's fields directly. The setters can also be used on their own, for example to put
 * prepared objects in place.
 */
package com.garmerex.gdpc.fa.activities;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.db.ContentItemDBDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModuleActivity_MembersInjector implements MembersInjector<ModuleActivity> {
  private final Provider<Manifest> manifestProvider;

  private final Provider<ContentItemDBDao> databaseDaoProvider;

  public ModuleActivity_MembersInjector(Provider<Manifest> manifestProvider,
      Provider<ContentItemDBDao> databaseDaoProvider) {
    this.manifestProvider = manifestProvider;
    this.databaseDaoProvider = databaseDaoProvider;
  }

  public static MembersInjector<ModuleActivity> create(Provider<Manifest> manifestProvider,
      Provider<ContentItemDBDao> databaseDaoProvider) {
    return new ModuleActivity_MembersInjector(manifestProvider, databaseDaoProvider);
  }

  @Override
  public void injectMembers(ModuleActivity instance) {
    // Nothing is resolved before this call, so creating the injector does not require the manifest
    // or the DAO to exist yet.
    injectManifest(instance, manifestProvider.get());
    injectDatabaseDao(instance, databaseDaoProvider.get());
  }

  public static void injectManifest(ModuleActivity instance, Manifest manifest) {
    instance.manifest = manifest;
  }

  public static void injectDatabaseDao(ModuleActivity instance, ContentItemDBDao databaseDao) {
    instance.databaseDao = databaseDao;
  }
}
