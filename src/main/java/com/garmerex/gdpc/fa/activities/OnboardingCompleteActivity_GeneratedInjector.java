/*
 * Declares the one call through which an OnboardingCompleteActivity receives injected
 * dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface OnboardingCompleteActivity_GeneratedInjector {
  void injectOnboardingCompleteActivity(OnboardingCompleteActivity onboardingCompleteActivity);
}
