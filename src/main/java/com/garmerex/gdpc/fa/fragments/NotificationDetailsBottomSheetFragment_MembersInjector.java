/*
 * Fills two fields of NotificationDetailsBottomSheetFragment, repository and manifest, each from
 * its own provider. create passes both providers to the constructor. injectMembers pulls one value
 * from each and writes them through the two static setters, repository first. The setters can also
 * be called alone to set one field.
 */
package com.garmerex.gdpc.fa.fragments;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDetailsBottomSheetFragment_MembersInjector implements MembersInjector<NotificationDetailsBottomSheetFragment> {
  // Supplies the Repository; each injectMembers call asks it once.
  private final Provider<Repository> repositoryProvider;

  // Supplies the Manifest; each injectMembers call asks it once.
  private final Provider<Manifest> manifestProvider;

  public NotificationDetailsBottomSheetFragment_MembersInjector(
      Provider<Repository> repositoryProvider, Provider<Manifest> manifestProvider) {
    this.repositoryProvider = repositoryProvider;
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<NotificationDetailsBottomSheetFragment> create(
      Provider<Repository> repositoryProvider, Provider<Manifest> manifestProvider) {
    return new NotificationDetailsBottomSheetFragment_MembersInjector(repositoryProvider, manifestProvider);
  }

  @Override
  public void injectMembers(NotificationDetailsBottomSheetFragment instance) {
    // Repository is set before manifest, so if repositoryProvider.get() throws, neither field is
    // written; if manifestProvider.get() throws, repository is already set.
    injectRepository(instance, repositoryProvider.get());
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment.repository")
  public static void injectRepository(NotificationDetailsBottomSheetFragment instance,
      Repository repository) {
    // Plain field assignment with no null check.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment.manifest")
  public static void injectManifest(NotificationDetailsBottomSheetFragment instance,
      Manifest manifest) {
    // Plain field assignment with no null check.
    instance.manifest = manifest;
  }
}
