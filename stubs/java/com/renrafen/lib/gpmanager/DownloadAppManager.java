/*
 * Stand-in for the maker's Play download library, which is not available here. It opens the
 * package's Google Play page with the campaign in the referrer.
 */
package com.renrafen.lib.gpmanager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DownloadAppManager {

  private static final DownloadAppManager INSTANCE = new DownloadAppManager();

  public static DownloadAppManager getInstance() {
    return INSTANCE;
  }

  public void downloadApp(Context context, String packageName, String campaign) {
    Uri uri = Uri.parse("market://details?id=" + packageName + "&referrer=utm_campaign%3D" + campaign);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
