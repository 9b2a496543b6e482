/*
 * Fills the manifest field of an already-built MessageHandlingService. injectMembers fetches a
 * Manifest from the provider at call time and writes it straight into the instance.
 */
package com.garmerex.gdpc.fa.lib.services;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageHandlingService_MembersInjector implements MembersInjector<MessageHandlingService> {
  private final Provider<Manifest> manifestProvider;

  public MessageHandlingService_MembersInjector(Provider<Manifest> manifestProvider) {
    this.manifestProvider = manifestProvider;
  }

  public static MembersInjector<MessageHandlingService> create(
      Provider<Manifest> manifestProvider) {
    return new MessageHandlingService_MembersInjector(manifestProvider);
  }

  @Override
  public void injectMembers(MessageHandlingService instance) {
    injectManifest(instance, manifestProvider.get());
  }

  public static void injectManifest(MessageHandlingService instance, Manifest manifest) {
    // This is a direct field write, so the field cannot be private. Each injection overwrites any
    // earlier value.
    instance.manifest = manifest;
  }
}
