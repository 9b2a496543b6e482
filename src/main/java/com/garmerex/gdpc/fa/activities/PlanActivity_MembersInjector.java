/*
 * Sets a PlanActivity's manifest field under Dagger's MembersInjector contract. The stored
 * provider is resolved only when injectMembers runs, and the result is assigned through the static
 * injectManifest setter.
 */
package com.garmerex.gdpc.fa.activities;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanActivity_MembersInjector implements MembersInjector<PlanActivity> {
  private final Provider<Manifest> manifestProvider;

  public PlanActivity_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<PlanActivity> create(Provider<Manifest> manifestProvider) {
    return new PlanActivity_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(PlanActivity instance) {
    injectManifest(instance, manifestProvider.get());
  }

  public static void injectManifest(PlanActivity instance, Manifest manifest) {
    // This is a direct field write, so the field must not be private.
    instance.manifest = manifest;
  }
}
