/*
 * Drives the store screen against the server started by StoreTestBase and reads its rows through
 * rows(). It checks the first page with each row's install state, loading more pages through
 * SmartRefreshLayout until a page comes back empty, and the error dialog when the server is down.
 * It also checks that a package-added broadcast reloads page one and that paging still works
 * afterwards.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.renrafen.sticker.lib.host.StoreHost;
import com.renrafen.sticker.lib.store.StickerStoreActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class StickerStoreActivityTest extends StoreTestBase {

  @Test
  public void showsThisAppAndTheFirstPageOfThemes() throws Exception {
    // CATS is installed, so its row shows Apply; com.example.notes is installed too and is dropped
    // from the rows.
    install(CATS);
    install("com.example.notes");
    StickerStoreActivity store = StoreHost.launch();

    // Row 0 is always this app, followed by the themes of the first page.
    assertEquals(Arrays.asList("Stickers:Apply", "Cat Stickers:Apply", "Emoji Keyboard:Install"), rows(store));
    assertTrue(events().contains("pv_store"));
    assertEquals(app.getColor(R.color.colorAccent), store.getWindow().getStatusBarColor());
  }

  @Test
  public void loadMoreAppendsTheNextPageUntilAPageIsEmpty() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    SmartRefreshLayout refreshLayout = store.findViewById(R.id.refreshLayout);
    List<String> insertions = insertions(store);

    // true means a load-more was started.
    assertTrue(refreshLayout.autoLoadMore());
    StoreHost.waitFor(() -> list(store).getAdapter().getItemCount() == 7);
    // With nothing installed, Cat Stickers shows Install and Notes is listed: 4 rows, then page 1
    // adds 3.
    assertEquals(Arrays.asList("Stickers:Apply", "Cat Stickers:Install", "Emoji Keyboard:Install", "Notes:Install",
        "Dog Stickers:Install", "Bird Stickers:Install", "Fish Stickers:Install"), rows(store));
    // A single insertion of 3 rows at position 4 means the new page was appended, not swapped in.
    assertEquals(Arrays.asList("4+3"), insertions);

    // Lets two seconds of looper time pass before the next load-more is tried.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertTrue(refreshLayout.autoLoadMore());
    // The following page is empty, which produces the "No more" toast.
    StoreHost.waitFor(() -> "No more".equals(ShadowToast.getTextOfLatestToast()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    // After an empty page, load-more is refused and the count stays at 7.
    assertFalse(refreshLayout.autoLoadMore());
    assertEquals(7, list(store).getAdapter().getItemCount());
  }

  @Test
  public void aStoreThatFailsToLoadShowsTheErrorAndFinishCloses() throws Exception {
    // With the server stopped, the first page request fails.
    server.stop();
    StickerStoreActivity store = StoreHost.launch();

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The message comes from R.string.load_err, and the positive button finishes the store.
    assertEquals(store.getString(R.string.load_err), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(store.isFinishing());
  }

  @Test
  public void anAddedPackageReloadsTheFirstPageAndPagingGoesOn() throws Exception {
    StickerStoreActivity store = StoreHost.launch();
    assertEquals("Cat Stickers:Install", rows(store).get(1));

    install(CATS);
    // The broadcast carries a "package:" URI naming the added package.
    store.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CATS)));
    shadowOf(Looper.getMainLooper()).idle();
    // The reload shows the progress view, so the test waits until it is hidden again.
    StoreHost.waitFor(() -> !store.findViewById(R.id.entry_activity_progress).isShown());
    assertEquals(Arrays.asList("Stickers:Apply", "Cat Stickers:Apply", "Emoji Keyboard:Install", "Notes:Install"), rows(store));
    // Registered after the reload, so only the next page's insertion is recorded.
    List<String> insertions = insertions(store);

    ((SmartRefreshLayout) store.findViewById(R.id.refreshLayout)).autoLoadMore();
    StoreHost.waitFor(() -> list(store).getAdapter().getItemCount() == 7);
    assertEquals(Arrays.asList("Stickers:Apply", "Cat Stickers:Apply", "Emoji Keyboard:Install", "Notes:Install",
        "Dog Stickers:Install", "Bird Stickers:Install", "Fish Stickers:Install"), rows(store));
    // The same 3 rows at position 4 as in the load-more test: after a reload, paging carries on
    // from page 1.
    assertEquals(Arrays.asList("4+3"), insertions);
  }
}
