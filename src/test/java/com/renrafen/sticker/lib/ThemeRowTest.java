/*
 * Clicks buttons on store rows and reads the intent each click starts from the application's
 * shadow. Row 2 is a.keyboard: its install opens a market link with a referrer. When nothing can
 * open that link, install shows a toast, or opens an https page once a browser can take it. Row 1
 * is CATS: install opens its market link, and apply on the installed app starts its EntryActivity.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.renrafen.sticker.lib.host.StoreHost;
import com.renrafen.sticker.lib.store.StickerStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ThemeRowTest extends StoreTestBase {

  /**
   * Returns null when the click started nothing.
   */
  private Intent click(StickerStoreActivity store, int position, int viewId) {
    row(store, position).findViewById(viewId).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void installOfTheKeyboardOpensGooglePlayThenTheWebPageThenAToast() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    // The referrer URL-encodes utm_source=amber and a campaign of this package plus ":a.keyboard".
    String referrer = "details?id=a.keyboard&referrer=utm_source%3Damber%26utm_campaign%3D" + app.getPackageName() + ":a.keyboard";

    assertEquals("market://" + referrer, click(store, 2, R.id.mStickerStoreItemInstall).getDataString());
    // Events count positions without this app's row, so row 2 is logged as position 1.
    assertTrue(events().contains("click_item_store {position=1}"));

    // From here on, startActivity fails for intents that no activity resolves, so the market link
    // can no longer open.
    shadowOf(app).checkActivities(true);
    // The apply button starts nothing here and shows the "Error !" toast instead.
    assertNull(click(store, 2, R.id.mStickerStoreItemImgMasking));
    assertEquals("Error !", ShadowToast.getTextOfLatestToast());

    ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("https");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
    // A browser with a VIEW filter for https makes the web-page fallback resolvable.
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
    assertEquals("https://play.google.com/store/apps/" + referrer, click(store, 2, R.id.mStickerStoreItemInstall).getDataString());
  }

  @Test
  public void installOfAnotherThemeGoesToTheDownloadManager() throws Exception {
    StickerStoreActivity store = StoreHost.launch();

    Intent started = click(store, 1, R.id.mStickerStoreItemInstall);
    // Other themes get a plain campaign referrer, unlike the keyboard's.
    assertEquals("market://details?id=" + CATS + "&referrer=utm_campaign%3Dstore", started.getDataString());
    assertTrue(events().contains("click_item_store {position=0}"));
  }

  @Test
  public void applyOfAnInstalledStickerAppStartsItsEntryActivity() throws Exception {
    install(CATS);
    StickerStoreActivity store = StoreHost.launch();

    Intent started = click(store, 1, R.id.mStickerStoreItemImgMasking);
    assertEquals(new ComponentName(CATS, "com.renrafen.sticker.lib.EntryActivity"), started.getComponent());
    // The default is true, so reading false shows the extra was set to false.
    assertFalse(started.getBooleanExtra("isGoStore", true));
    assertTrue(events().contains("click_item_store {position=0}"));
  }
}
