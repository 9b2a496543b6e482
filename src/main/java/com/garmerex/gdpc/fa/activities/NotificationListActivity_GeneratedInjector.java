/*
 * Declares the one call through which a NotificationListActivity receives injected dependencies.
 */
package com.garmerex.gdpc.fa.activities;

public interface NotificationListActivity_GeneratedInjector {
  void injectNotificationListActivity(NotificationListActivity notificationListActivity);
}
