/*
 * Declares the one call through which a PlanActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface PlanActivity_GeneratedInjector {
  void injectPlanActivity(PlanActivity planActivity);
}
