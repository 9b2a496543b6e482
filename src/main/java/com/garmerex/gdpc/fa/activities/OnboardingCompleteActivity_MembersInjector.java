/*
 * Gives an OnboardingCompleteActivity its bundlesService, a DownloadBundleManager, through
 * Dagger's MembersInjector contract. The provider is stored at construction and is only asked for
 * a value inside injectMembers. The value is then written by a static setter that assigns the
 * activity's field directly, and callers may also use that setter on its own.
 */
package com.garmerex.gdpc.fa.activities;

import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingCompleteActivity_MembersInjector implements MembersInjector<OnboardingCompleteActivity> {
  private final Provider<DownloadBundleManager> bundlesServiceProvider;

  public OnboardingCompleteActivity_MembersInjector(
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    this.bundlesServiceProvider = bundlesServiceProvider;
  }

  public static MembersInjector<OnboardingCompleteActivity> create(
      Provider<DownloadBundleManager> bundlesServiceProvider) {
    return new OnboardingCompleteActivity_MembersInjector(bundlesServiceProvider);
  }

  @Override
  public void injectMembers(OnboardingCompleteActivity instance) {
    // The provider is queried on each call, so this one injector can serve many activity
    // instances.
    injectBundlesService(instance, bundlesServiceProvider.get());
  }

  public static void injectBundlesService(OnboardingCompleteActivity instance,
      DownloadBundleManager bundlesService) {
    instance.bundlesService = bundlesService;
  }
}
