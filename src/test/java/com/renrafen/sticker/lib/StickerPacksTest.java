/*
 * Tests how the store's first row leads to this app's own packs. The store's adapter acts as the
 * LoadListAsyncTask callback. With the two packs from contents.json it opens the pack list; with
 * one pack it goes straight to the details; on an error it shows a dialog. Robolectric only
 * records the started intents, so each next activity is built by hand from its intent.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrafen.sticker.lib.host.StoreHost;
import com.renrafen.sticker.lib.store.StickerStoreActivity;
import com.renrafen.sticker.lib.store.StickerStoreRecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;

public class StickerPacksTest extends StoreTestBase {

  /**
   * The cast assumes the store's RecyclerView uses StickerStoreRecyclerAdapter.
   */
  private StickerStoreRecyclerAdapter adapter(StickerStoreActivity store) {
    return (StickerStoreRecyclerAdapter) list(store).getAdapter();
  }

  /**
   * Reads the DISPLAY_HOME_AS_UP bit that setDisplayHomeAsUpEnabled sets.
   */
  private static boolean showsUp(StickerPackDetailsActivity details) {
    return (details.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
  }

  @Test
  public void theFirstRowListsThisAppsPacksAndOpensTheirDetails() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    // Row 0 is this app; its apply button starts the background asset load, so the looper is
    // pumped until an intent is recorded.
    row(store, 0).findViewById(R.id.mStickerStoreItemApply).performClick();
    StoreHost.waitFor(() -> shadowOf(store).peekNextStartedActivity() != null);
    assertTrue(events().contains("click_item_store {position=0}"));

    Intent listIntent = shadowOf(store).getNextStartedActivity();
    // setup() runs create, start and resume, so onCreate reads the recorded intent.
    StickerPackListActivity packList = Robolectric.buildActivity(StickerPackListActivity.class, listIntent).setup().get();
    ListView packs = packList.findViewById(R.id.sticker_pack_list);
    // The assets' contents.json holds two packs, the second named "Squares".
    assertEquals(2, packs.getCount());
    assertEquals("Squares", packs.getItemAtPosition(1));

    // Position 1 picks the second pack; the view can be null because the listener uses only the
    // position.
    packs.performItemClick(null, 1, 1);
    Intent detailsIntent = shadowOf(packList).getNextStartedActivity();
    StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class, detailsIntent).setup().get();
    assertEquals("Squares", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
    assertEquals("Sticker Studio", ((TextView) details.findViewById(R.id.pack_publisher)).getText().toString());
    // Three image views, one per sticker file, whether or not each image loaded.
    assertEquals(3, ((LinearLayout) details.findViewById(R.id.sticker_images)).getChildCount());
    assertTrue(showsUp(details));
    shadowOf(details).clickMenuItem(android.R.id.home);
    assertTrue(details.isFinishing());
  }

  @Test
  public void onePackOpensItsDetailsWithoutTheUpButton() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    StickerPack pack = new StickerPack();
    pack.identifier = "circles";
    pack.name = "Circles";
    pack.stickers.add("1.png");
    // Calling the callback directly with one pack bypasses the asset file.
    adapter(store).onLoadListAsyncTaskSuccess(new ArrayList<>(Collections.singletonList(pack)));

    Intent intent = shadowOf(store).getNextStartedActivity();
    assertEquals(StickerPackDetailsActivity.class.getName(), intent.getComponent().getClassName());
    StickerPackDetailsActivity details = Robolectric.buildActivity(StickerPackDetailsActivity.class, intent).setup().get();
    assertEquals("Circles", ((TextView) details.findViewById(R.id.pack_name)).getText().toString());
    // The store's intent leaves the up button off, unlike the list's.
    assertFalse(showsUp(details));
  }

  @Test
  public void aLoadErrorShowsTheMessageAndFinishClosesTheStore() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    // The error path is likewise entered directly, with any message.
    adapter(store).onLoadListAsyncTaskError("contents.json is missing");
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(store.getString(R.string.error), shadowOf(dialog).getTitle().toString());
    // The message is shown exactly as it was passed in.
    assertEquals("contents.json is missing", shadowOf(dialog).getMessage().toString());
    // The negative button finishes the store.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(store.isFinishing());
  }
}
