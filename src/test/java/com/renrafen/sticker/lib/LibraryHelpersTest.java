/*
 * A single test steps through the AppUtils and StickerStoreUtils helpers, setting Robolectric
 * shadows before each one. It covers starting an app by package, the install intent for an apk,
 * the package of the top task, the width dimen for three display widths, and the sort order of
 * themes.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import com.renrafen.sticker.lib.store.StickerStore;
import com.renrafen.sticker.lib.store.StickerStoreActivity;
import com.renrafen.sticker.lib.utils.AppUtils;
import com.renrafen.sticker.lib.utils.StickerStoreUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LibraryHelpersTest extends StoreTestBase {

  @Test
  public void helpersGiveWhatTheirCommentsSay() {
    // Starting this app's own package resolves to its launcher, StickerStoreActivity.
    AppUtils.startApp(app, app.getPackageName());
    assertEquals(StickerStoreActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    Uri apk = Uri.parse("file:///sdcard/cats.apk");
    AppUtils.installApp(app, apk);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(apk, install.getData());
    // The standard MIME type for an apk.
    assertEquals("application/vnd.android.package-archive", install.getType());

    ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
    task.topActivity = new ComponentName(CATS, "com.renrafen.sticker.lib.EntryActivity");
    // With CATS's activity on top of the only task, the helper is expected to report CATS rather
    // than this app.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    assertEquals(CATS, AppUtils.getAppPackageName(app));

    List<Integer> dimens = new ArrayList<>();
    for (int width : new int[] {1080, 1440, 360}) {
      // The display width is changed before each call; in order, 1080 gives 2, 1440 gives 4 and
      // 360 gives 0.
      shadowOf(((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setWidth(width);
      dimens.add(StickerStoreUtils.getWidthDimen(app));
    }
    assertEquals(Arrays.asList(2, 4, 0), dimens);

    StickerStore store = new StickerStore();
    store.setThemes(new ArrayList<>());
    for (String name : new String[] {"a", "B", "c", "D"}) {
      StickerStore.ThemesBean theme = new StickerStore.ThemesBean();
      theme.setName(name);
      // Upper-case names count as installed, so B and D are installed.
      theme.setIsInstall(Character.isUpperCase(name.charAt(0)));
      store.getThemes().add(theme);
    }
    List<String> sorted = new ArrayList<>();
    for (StickerStore.ThemesBean theme : StickerStoreUtils.sortDatas(store).getThemes()) {
      sorted.add(theme.getName());
    }
    // Installed themes come first and each group keeps its input order, so a, B, c, D becomes B,
    // D, a, c.
    assertEquals(Arrays.asList("B", "D", "a", "c"), sorted);
  }
}
