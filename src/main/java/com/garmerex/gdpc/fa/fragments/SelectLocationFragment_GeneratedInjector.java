/*
 * Declares the Hilt entry point in the fragment component; that component implements it to fill
 * SelectLocationFragment's injected fields.
 */
package com.garmerex.gdpc.fa.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SelectLocationFragment.class
)
public interface SelectLocationFragment_GeneratedInjector {
  /**
   * Called with the fragment to be filled.
   */
  void injectSelectLocationFragment(SelectLocationFragment selectLocationFragment);
}
