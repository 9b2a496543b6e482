/*
 * Declares the one call through which an OnboardingActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
