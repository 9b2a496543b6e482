/*
 * Sets EmergencyContentFragment's manifest field from a Manifest provider. create wraps the
 * provider, injectMembers pulls one value per call, and the static setter writes it into the
 * fragment.
 */
package com.garmerex.gdpc.fa.fragments;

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
public final class EmergencyContentFragment_MembersInjector implements MembersInjector<EmergencyContentFragment> {
  // Queried on every injectMembers call; whether each fragment gets the same Manifest depends on
  // the binding's scope.
  private final Provider<Manifest> manifestProvider;

  public EmergencyContentFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<EmergencyContentFragment> create(
      Provider<Manifest> manifestProvider) {
    return new EmergencyContentFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(EmergencyContentFragment instance) {
    // A provider that throws here leaves the field unset.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.EmergencyContentFragment.manifest")
  public static void injectManifest(EmergencyContentFragment instance, Manifest manifest) {
    // Direct field write, so the field cannot be private; null is stored unchanged.
    instance.manifest = manifest;
  }
}
