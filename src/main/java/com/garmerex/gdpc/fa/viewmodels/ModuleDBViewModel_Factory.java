/*
 * Supplies ModuleDBViewModel instances to Dagger from a single ModuleDBRepository provider. create
 * wraps the provider, and get passes one repository from it to newInstance.
 */
package com.garmerex.gdpc.fa.viewmodels;

import com.garmerex.gdpc.fa.lib.repository.ModuleDBRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModuleDBViewModel_Factory implements Factory<ModuleDBViewModel> {
  private final Provider<ModuleDBRepository> repositoryProvider;

  public ModuleDBViewModel_Factory(Provider<ModuleDBRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ModuleDBViewModel get() {
    // The repository is fetched anew on each get call, so the provider's scope decides whether
    // separate view models share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static ModuleDBViewModel_Factory create(Provider<ModuleDBRepository> repositoryProvider) {
    return new ModuleDBViewModel_Factory(repositoryProvider);
  }

  public static ModuleDBViewModel newInstance(ModuleDBRepository repository) {
    return new ModuleDBViewModel(repository);
  }
}
