/*
 * Fills DownloadFallbackFragment's bundlesService field with a DownloadBundleManager taken from a
 * provider. A component builds this class through create and then calls injectMembers for each
 * fragment. That call asks the provider for one value and passes it to the static setter, which
 * writes the field directly.
 */
package com.garmerex.gdpc.fa.fragments;

import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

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
public final class DownloadFallbackFragment_MembersInjector implements MembersInjector<DownloadFallbackFragment> {
  // Asked once per injectMembers call, so whether fragments share one manager depends on how the
  // binding is scoped.
  private final Provider<DownloadBundleManager> bundlesServiceProvider;

  public DownloadFallbackFragment_MembersInjector(
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    this.bundlesServiceProvider = bundlesServiceProvider;
  }

  public static MembersInjector<DownloadFallbackFragment> create(
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    return new DownloadFallbackFragment_MembersInjector(bundlesServiceProvider);
  }

  @Override
  public void injectMembers(DownloadFallbackFragment instance) {
    injectBundlesService(instance, bundlesServiceProvider.get());
  }

  @InjectedFieldSignature("com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment.bundlesService")
  public static void injectBundlesService(DownloadFallbackFragment instance,
      DownloadBundleManager bundlesService) {
    // Stores the value as given, with no null check; the field must be visible to this package for
    // this assignment to compile.
    instance.bundlesService = bundlesService;
  }
}
