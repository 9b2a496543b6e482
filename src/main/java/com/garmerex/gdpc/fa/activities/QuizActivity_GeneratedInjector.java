/*
 * Declares the one call through which a QuizActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface QuizActivity_GeneratedInjector {
  void injectQuizActivity(QuizActivity quizActivity);
}
