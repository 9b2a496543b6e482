/*
 * Declares the method that injects dependencies into an existing MessageHandlingService instance.
 */
package com.garmerex.gdpc.fa.lib.services;

public interface MessageHandlingService_GeneratedInjector {
  void injectMessageHandlingService(MessageHandlingService messageHandlingService);
}
