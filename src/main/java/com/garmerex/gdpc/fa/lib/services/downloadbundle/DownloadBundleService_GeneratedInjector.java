/*
 * Declares the method that injects dependencies into an existing DownloadBundleService instance.
 */
package com.garmerex.gdpc.fa.lib.services.downloadbundle;

public interface DownloadBundleService_GeneratedInjector {
  void injectDownloadBundleService(DownloadBundleService downloadBundleService);
}
