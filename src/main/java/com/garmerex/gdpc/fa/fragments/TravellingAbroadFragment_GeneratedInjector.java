/*
 * Declares the Hilt entry point in the fragment component; that component implements it to fill
 * TravellingAbroadFragment's injected fields.
 */
package com.garmerex.gdpc.fa.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = TravellingAbroadFragment.class
)
public interface TravellingAbroadFragment_GeneratedInjector {
  /**
   * Called with the fragment to be filled.
   */
  void injectTravellingAbroadFragment(TravellingAbroadFragment travellingAbroadFragment);
}
