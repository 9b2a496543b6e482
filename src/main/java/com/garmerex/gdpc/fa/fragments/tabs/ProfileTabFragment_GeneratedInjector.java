/*
 * Declares the Hilt entry point in the fragment component; that component implements it to fill
 * ProfileTabFragment's injected fields.
 */
package com.garmerex.gdpc.fa.fragments.tabs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ProfileTabFragment.class
)
public interface ProfileTabFragment_GeneratedInjector {
  /**
   * Called with the tab fragment to be filled.
   */
  void injectProfileTabFragment(ProfileTabFragment profileTabFragment);
}
