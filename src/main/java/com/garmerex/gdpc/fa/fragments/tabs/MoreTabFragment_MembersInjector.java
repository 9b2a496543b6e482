/*
 * Sets MoreTabFragment's manifest field from a Manifest provider. create wraps the provider,
 * injectMembers pulls one value per call, and the static setter stores it in the fragment.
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
public final class MoreTabFragment_MembersInjector implements MembersInjector<MoreTabFragment> {
  // Queried on each injectMembers call; sharing depends on the binding's scope.
  private final Provider<Manifest> manifestProvider;

  public MoreTabFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<MoreTabFragment> create(Provider<Manifest> manifestProvider) {
    return new MoreTabFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(MoreTabFragment instance) {
    // A throwing provider leaves the field untouched.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.tabs.MoreTabFragment.manifest")
  public static void injectManifest(MoreTabFragment instance, Manifest manifest) {
    // Direct field write with no null check; the field must be visible to this package.
    instance.manifest = manifest;
  }
}
