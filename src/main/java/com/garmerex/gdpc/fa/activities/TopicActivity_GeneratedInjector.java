/*
 * Declares the one call through which a TopicActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface TopicActivity_GeneratedInjector {
  void injectTopicActivity(TopicActivity topicActivity);
}
