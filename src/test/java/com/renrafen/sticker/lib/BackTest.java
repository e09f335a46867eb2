/*
 * Checks the two outcomes of back in the store. While this app's own package is known to the
 * package manager, back finishes the store. Once the package is removed, back shows a BackDialog,
 * logs "pv_exit_pop_up" and keeps the store open. The dialog's download button then closes it and
 * starts a market link for this package.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;

import com.renrafen.sticker.lib.back.BackDialog;
import com.renrafen.sticker.lib.host.StoreHost;
import com.renrafen.sticker.lib.store.StickerStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackTest extends StoreTestBase {

  @Test
  public void backClosesTheStoreWhereTheAppIsInstalled() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    store.onBackPressed();
    assertTrue(store.isFinishing());
  }

  @Test
  public void backShowsThePopUpWhoseDownloadOpensGooglePlay() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    // Removing this app's package is what switches back from finishing to the dialog.
    shadowOf(app.getPackageManager()).removePackage(app.getPackageName());
    store.onBackPressed();
    // Runs the posted work so that the dialog is actually shown.
    shadowOf(Looper.getMainLooper()).idle();

    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof BackDialog && dialog.isShowing());
    // The width is four fifths of the system display width with integer division, e.g. 1080 / 5 *
    // 4 = 864.
    assertEquals(Resources.getSystem().getDisplayMetrics().widthPixels / 5 * 4, dialog.getWindow().getAttributes().width);
    assertTrue(events().contains("pv_exit_pop_up"));
    assertFalse(store.isFinishing());

    dialog.findViewById(R.id.downloadBtn).performClick();
    assertFalse(dialog.isShowing());
    // The referrer is URL-encoded: %3D stands for = and %26 for &.
    assertEquals("market://details?id=" + app.getPackageName() + "&referrer=utm_source%3DWhatAppSticker%26utm_campaign%3Dcampaign_store",
        shadowOf(store).getNextStartedActivity().getDataString());
  }
}
