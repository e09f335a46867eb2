/*
 * Base class for the store tests. JUnit starts a StoreServer before each test and stops it
 * afterwards. The helpers fake installs through the shadow package manager, fetch rows of the
 * store's RecyclerView, record adapter insertions and read logged statistics events. The row
 * helpers scroll and pump the main looper, so they run on the test thread once the store has been
 * launched.
 */
package com.renrafen.sticker.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrafen.sticker.lib.host.StoreHost;
import com.renrafen.sticker.lib.host.StoreServer;
import com.renrafen.sticker.lib.store.StickerStoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test with the store server stand-in on, and reads the store's rows as
 * "title:buttons shown".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StoreTestBase {

  /**
   * The package that the tests install and then expect to see in theme rows and market links.
   */
  static final String CATS = "wastickerapps.whatsapp.sticker.emoji.facebook.messenger.line.telegram.cats";

  final Application app = RuntimeEnvironment.getApplication();
  StoreServer server;

  @Before
  public void startServer() throws Exception {
    server = StoreServer.start(app);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Only the package names are set, which is enough for the package manager to find the package.
   */
  void install(String packageName) {
    PackageInfo packageInfo = new PackageInfo();
    packageInfo.packageName = packageName;
    packageInfo.applicationInfo = new ApplicationInfo();
    packageInfo.applicationInfo.packageName = packageName;
    shadowOf(app.getPackageManager()).installPackage(packageInfo);
  }

  static RecyclerView list(StickerStoreActivity store) {
    return store.findViewById(R.id.myList);
  }

  /**
   * A RecyclerView binds only positions near the screen, so the helper scrolls first and pumps the
   * looper until a holder exists.
   */
  static View row(StickerStoreActivity store, int position) {
    RecyclerView list = list(store);
    list.scrollToPosition(position);
    StoreHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /**
   * Each row becomes its title plus ":Install" and/or ":Apply" for each visible button, e.g. "Cat
   * Stickers:Install".
   */
  static List<String> rows(StickerStoreActivity store) {
    List<String> rows = new ArrayList<>();
    for (int position = 0; position < list(store).getAdapter().getItemCount(); position++) {
      View row = row(store, position);
      // isShown() is true only when the view and all of its ancestors are visible.
      rows.add(((TextView) row.findViewById(R.id.mStickerStoreItemTitle)).getText()
          + (row.findViewById(R.id.mStickerStoreItemInstall).isShown() ? ":Install" : "")
          + (row.findViewById(R.id.mStickerStoreItemApply).isShown() ? ":Apply" : ""));
    }
    return rows;
  }

  /**
   * Records each insertion that the store's adapter reports from now on, as "start+count".
   */
  static List<String> insertions(StickerStoreActivity store) {
    List<String> insertions = new ArrayList<>();
    // The observer stays registered for the rest of the test, and the returned list fills up as
    // insertions happen.
    list(store).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        insertions.add(positionStart + "+" + itemCount);
      }
    });
    return insertions;
  }

  static List<String> events() {
    List<String> events = new ArrayList<>();
    // Events are the messages logged under the "StatisticalManager" tag, such as "click_item_store
    // {position=0}".
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatisticalManager")) {
      events.add(item.msg);
    }
    return events;
  }
}
