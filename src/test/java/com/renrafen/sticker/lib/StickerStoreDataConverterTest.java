/*
 * Passes four themes through StickerStoreDataConverter.convert and records package:installed for
 * each theme it keeps. The test expects this app and the installed com.example.notes to be
 * dropped, and CATS to be kept and marked installed. a.keyboard stays, marked not installed.
 */
package com.renrafen.sticker.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.renrafen.sticker.lib.store.StickerStore;
import com.renrafen.sticker.lib.store.StickerStoreDataConverter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerStoreDataConverterTest extends StoreTestBase {

  @Test
  public void dropsThisAppAndInstalledOtherAppsAndMarksInstalledStickerAppsWhateverTheCase() {
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    // Only the upper-case form is installed, so CATS counts as installed only if the match ignores
    // case.
    install(CATS.toUpperCase());
    install("com.example.notes");
    List<StickerStore.ThemesBean> themes = new ArrayList<>();
    for (String packageName : new String[] {CATS, app.getPackageName(), "com.example.notes", "a.keyboard"}) {
      StickerStore.ThemesBean theme = new StickerStore.ThemesBean();
      theme.setPackage_name(packageName);
      themes.add(theme);
    }

    List<String> shown = new ArrayList<>();
    for (StickerStore.ThemesBean theme : new StickerStoreDataConverter().convert(themes, activity, 0)) {
      shown.add(theme.getPackage_name() + ":" + theme.getIsInstall());
    }
    assertEquals(Arrays.asList(CATS + ":true", "a.keyboard:false"), shown);
  }
}
