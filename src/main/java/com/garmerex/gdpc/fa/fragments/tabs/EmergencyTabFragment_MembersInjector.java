/*
 * Sets EmergencyTabFragment's manifest field from a Manifest provider. create wraps the provider,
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
public final class EmergencyTabFragment_MembersInjector implements MembersInjector<EmergencyTabFragment> {
  // Asked once per injectMembers call; whether instances are shared depends on the binding's
  // scope.
  private final Provider<Manifest> manifestProvider;

  public EmergencyTabFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<EmergencyTabFragment> create(
      Provider<Manifest> manifestProvider) {
    return new EmergencyTabFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(EmergencyTabFragment instance) {
    // If the provider throws, the field stays unset.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.tabs.EmergencyTabFragment.manifest")
  public static void injectManifest(EmergencyTabFragment instance, Manifest manifest) {
    // Direct assignment, no null check; the field must be visible to this package.
    instance.manifest = manifest;
  }
}
