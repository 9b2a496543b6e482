/*
 * Declares the Hilt entry point in the fragment component; that component implements it to inject
 * QuestionContainerFragment's dependencies.
 */
package com.garmerex.gdpc.fa.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = QuestionContainerFragment.class
)
public interface QuestionContainerFragment_GeneratedInjector {
  /**
   * Called with the fragment to be injected.
   */
  void injectQuestionContainerFragment(QuestionContainerFragment questionContainerFragment);
}
