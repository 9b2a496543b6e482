/*
 * Sets SelectLocationFragment's manifest field from a Manifest provider. create wraps the
 * provider, injectMembers takes one value per call, and the static setter writes it into the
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
public final class SelectLocationFragment_MembersInjector implements MembersInjector<SelectLocationFragment> {
  // Asked once per injectMembers call; whether instances are shared depends on the binding's
  // scope.
  private final Provider<Manifest> manifestProvider;

  public SelectLocationFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<SelectLocationFragment> create(Provider<Manifest> manifestProvider) {
    return new SelectLocationFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(SelectLocationFragment instance) {
    // If the provider throws, the field is never written.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.SelectLocationFragment.manifest")
  public static void injectManifest(SelectLocationFragment instance, Manifest manifest) {
    // Direct assignment with no null check; the field must be visible to this package.
    instance.manifest = manifest;
  }
}
