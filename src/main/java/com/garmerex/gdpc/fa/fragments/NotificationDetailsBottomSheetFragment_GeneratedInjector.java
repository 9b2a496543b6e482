/*
 * Declares the Hilt entry point in the fragment component; that component implements it to fill
 * the injected fields of NotificationDetailsBottomSheetFragment.
 */
package com.garmerex.gdpc.fa.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = NotificationDetailsBottomSheetFragment.class
)
public interface NotificationDetailsBottomSheetFragment_GeneratedInjector {
  /**
   * Receives the bottom sheet fragment whose fields are to be set.
   */
  void injectNotificationDetailsBottomSheetFragment(
      NotificationDetailsBottomSheetFragment notificationDetailsBottomSheetFragment);
}
