/*
 * Decides what a back press does. When the app named by PKG is missing, it shows BackDialog, and
 * its button opens that app's store page with a campaign referrer; otherwise the press is reported
 * as unhandled. Opening the store tries a market URI first, then the web URL, then shows an error
 * toast.
 */
package com.renrafen.sticker.lib.back;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.renrafen.sticker.lib.utils.AppUtils;

public final class BackPressedDispatcher {

  private static final String TAG = "BackPressedDispatcher";
  private static final String PKG = "wastickerapps.whatsapp.sticker.emoji.facebook.messenger"
      + ".line.telegram.marilyn.monroe.sexy.girl.chick.blonde";
  private static final String SOURCE = "WhatAppSticker";
  public static final String CAMPAIGN_LIST = "campaign_list";
  public static final String CAMPAIGN_DETAIL = "campaign_detail";
  public static final String CAMPAIGN_STORE = "campaign_store";

  public static boolean onBackPressed(final Activity activity, String campaign) {
    // Where PKG is installed the activity closes; otherwise the exit pop-up offers its download.
    if (AppUtils.isAppInstalled(activity.getPackageManager(), PKG)) {
      return false;
    }
    new BackDialog(activity).setDialogOnclickListener((dialog, which) -> {
      // BackDialog leaves dismissal to its listener, so it is closed here before the store is
      // opened.
      dialog.dismiss();
      downloadApp(activity, PKG, campaign);
    }).show();
    // True tells the caller the press was consumed by showing the dialog.
    return true;
  }

  private static void downloadApp(Context context, String pkg, String campaign) {
    // A null campaign becomes empty, so the referrer ends in utm_campaign%3D with nothing after it
    // rather than the text null.
    campaign = campaign == null ? "" : campaign;
    // %3D and %26 are the encoded forms of = and &, so the whole UTM pair stays inside one
    // referrer parameter; with CAMPAIGN_STORE it ends in %26utm_campaign%3Dcampaign_store.
    String referrer = "&referrer=utm_source%3D" + SOURCE + "%26utm_campaign%3D" + campaign;
    try {
      Uri uri = Uri.parse("market://details?id=" + pkg + referrer);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // NEW_TASK is needed because the method accepts any Context, and starting an activity from a
      // non-activity context requires it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      try {
        String webUrl = "https://play.google.com/store/apps/details?id=" + pkg + referrer;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } catch (Exception e2) {
        Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
      }
    }
  }
}
