/*
 * Fills two fields of LearnTabFragment, manifest and repository, from separate providers. create
 * hands both providers to the constructor. injectMembers pulls one value from each and writes them
 * through the static setters, manifest first. Either setter can also be called alone.
 */
package com.garmerex.gdpc.fa.fragments.tabs;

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
public final class LearnTabFragment_MembersInjector implements MembersInjector<LearnTabFragment> {
  // Supplies the Manifest; asked once per injectMembers call.
  private final Provider<Manifest> manifestProvider;

  // Supplies the Repository; asked once per injectMembers call.
  private final Provider<Repository> repositoryProvider;

  public LearnTabFragment_MembersInjector(Provider<Manifest> manifestProvider,
      Provider<Repository> repositoryProvider) {
    this.manifestProvider = manifestProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LearnTabFragment> create(Provider<Manifest> manifestProvider,
      Provider<Repository> repositoryProvider) {
    return new LearnTabFragment_MembersInjector(manifestProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LearnTabFragment instance) {
    // Manifest is set before repository, so a failure in repositoryProvider.get() leaves manifest
    // set and repository unset.
    injectManifest(instance, manifestProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.tabs.LearnTabFragment.manifest")
  public static void injectManifest(LearnTabFragment instance, Manifest manifest) {
    // Plain field assignment with no null check.
    instance.manifest = manifest;
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.tabs.LearnTabFragment.repository")
  public static void injectRepository(LearnTabFragment instance, Repository repository) {
    // Plain field assignment with no null check.
    instance.repository = repository;
  }
}
