/*
 * Declares the Hilt entry point in the fragment component; that component implements it to fill
 * SettingsBottomSheetFragment's injected fields.
 */
package com.garmerex.gdpc.fa.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = SettingsBottomSheetFragment.class
)
public interface SettingsBottomSheetFragment_GeneratedInjector {
  /**
   * Called with the bottom sheet fragment to be filled.
   */
  void injectSettingsBottomSheetFragment(SettingsBottomSheetFragment settingsBottomSheetFragment);
}
