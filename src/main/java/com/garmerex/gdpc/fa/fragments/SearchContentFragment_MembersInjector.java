/*
 * Sets SearchContentFragment's manifest field from a Manifest provider. create wraps the provider,
 * injectMembers pulls one value per call, and the static setter stores it in the fragment.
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
public final class SearchContentFragment_MembersInjector implements MembersInjector<SearchContentFragment> {
  // Queried on each injectMembers call; sharing across fragments depends on the binding's scope.
  private final Provider<Manifest> manifestProvider;

  public SearchContentFragment_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<SearchContentFragment> create(Provider<Manifest> manifestProvider) {
    return new SearchContentFragment_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(SearchContentFragment instance) {
    // A failing provider leaves the field untouched.
    injectManifest(instance, manifestProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.SearchContentFragment.manifest")
  public static void injectManifest(SearchContentFragment instance, Manifest manifest) {
    // Writes the field directly, so it must be visible to this package; null is kept as is.
    instance.manifest = manifest;
  }
}
