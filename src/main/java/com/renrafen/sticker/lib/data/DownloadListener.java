/*
 * Callback contract for a download: onComplete receives a path string, and onError reports
 * failure.
 */
package com.renrafen.sticker.lib.data;

public interface DownloadListener {
  void onComplete(String path);

  void onError();
}
