/*
 * Sets SettingsBottomSheetFragment's repository field from a Repository provider. create wraps the
 * provider, injectMembers pulls one value per call, and the static setter writes it into the
 * fragment.
 */
package com.garmerex.gdpc.fa.fragments;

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
public final class SettingsBottomSheetFragment_MembersInjector implements MembersInjector<SettingsBottomSheetFragment> {
  // Queried on every injectMembers call; whether one Repository is shared depends on how it is
  // bound.
  private final Provider<Repository> repositoryProvider;

  public SettingsBottomSheetFragment_MembersInjector(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingsBottomSheetFragment> create(
      Provider<Repository> repositoryProvider) {
    return new SettingsBottomSheetFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SettingsBottomSheetFragment instance) {
    // A provider that throws leaves the field unset.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment.repository")
  public static void injectRepository(SettingsBottomSheetFragment instance, Repository repository) {
    // Direct field write, so the field cannot be private; the value is stored without a null
    // check.
    instance.repository = repository;
  }
}
