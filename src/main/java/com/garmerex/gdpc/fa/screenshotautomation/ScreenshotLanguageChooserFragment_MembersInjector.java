/*
 * Populates two fields of a ScreenshotLanguageChooserFragment, manifest and repository, from their
 * providers. injectMembers sets the manifest first and the repository second. The static inject
 * methods let a caller set either field on its own with a value it already holds.
 */
package com.garmerex.gdpc.fa.screenshotautomation;

import com.garmerex.gdpc.fa.lib.bundle.Manifest;
import com.garmerex.gdpc.fa.lib.data.Repository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotLanguageChooserFragment_MembersInjector implements MembersInjector<ScreenshotLanguageChooserFragment> {
  private final Provider<Manifest> manifestProvider;

  private final Provider<Repository> repositoryProvider;

  public ScreenshotLanguageChooserFragment_MembersInjector(Provider<Manifest> manifestProvider,
      Provider<Repository> repositoryProvider) {
    this.manifestProvider = manifestProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ScreenshotLanguageChooserFragment> create(
      Provider<Manifest> manifestProvider, Provider<Repository> repositoryProvider) {
    return new ScreenshotLanguageChooserFragment_MembersInjector(manifestProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ScreenshotLanguageChooserFragment instance) {
    // If the Repository provider throws, the manifest has already been assigned, which leaves the
    // fragment only partly injected.
    injectManifest(instance, manifestProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectManifest(ScreenshotLanguageChooserFragment instance, Manifest manifest) {
    instance.manifest = manifest;
  }

  public static void injectRepository(ScreenshotLanguageChooserFragment instance,
      Repository repository) {
    // This is a plain field assignment. The field needs package or wider access because this class
    // writes it from the same package.
    instance.repository = repository;
  }
}
