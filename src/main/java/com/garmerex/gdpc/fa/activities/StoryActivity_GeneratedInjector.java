/*
 * Declares the one call through which a StoryActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface StoryActivity_GeneratedInjector {
  void injectStoryActivity(StoryActivity storyActivity);
}
