/*
 * Sets ProfileTabFragment's manifest field from a Manifest provider. create wraps the provider,
 * injectMembers takes one value per call, and the static setter writes it into the fragment.
 */
package com.garmerex.gdpc.fa.fragments.tabs;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;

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
public final class ProfileTabFragment_MembersInjector implements MembersInjector<ProfileTabFragment> {
  // Asked once per injectMembers call; whether fragments share one Manifest depends on the
  // binding's scope.
  private final Provider<Manifest> manifestProvider;

  public ProfileTabFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<ProfileTabFragment> create(Provider<Manifest> manifestProvider) {
    return new ProfileTabFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(ProfileTabFragment instance) {
    // If the provider throws, the field is never written.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.tabs.ProfileTabFragment.manifest")
  public static void injectManifest(ProfileTabFragment instance, Manifest manifest) {
    // Direct assignment, no null check; the field cannot be private for this to compile.
    instance.manifest = manifest;
  }
}
