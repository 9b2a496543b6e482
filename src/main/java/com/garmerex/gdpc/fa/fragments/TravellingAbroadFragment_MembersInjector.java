/*
 * Sets TravellingAbroadFragment's manifest field from a provider. The field's type is
 * ManifestOrigin, not Manifest, so the component must bind ManifestOrigin. create wraps the
 * provider, and injectMembers pulls one value per call and stores it through the static setter.
 */
package com.garmerex.gdpc.fa.fragments;

import com.garmerex.gdpc.fa.lib.bundle.ManifestOrigin;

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
public final class TravellingAbroadFragment_MembersInjector implements MembersInjector<TravellingAbroadFragment> {
  // Despite its name, this provider yields ManifestOrigin values; it is asked once per
  // injectMembers call.
  private final Provider<ManifestOrigin> manifestProvider;

  public TravellingAbroadFragment_MembersInjector(Provider<ManifestOrigin> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<TravellingAbroadFragment> create(
      Provider<ManifestOrigin> manifestProvider) {
    return new TravellingAbroadFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(TravellingAbroadFragment instance) {
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment.manifest")
  public static void injectManifest(TravellingAbroadFragment instance,
      ManifestOrigin manifest) {
    // Plain assignment with no null check.
    instance.manifest = manifest;
  }
}
