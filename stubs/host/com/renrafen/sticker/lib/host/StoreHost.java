/*
 * Stand-in for the phone that hosts the app, under Robolectric: it starts the store server
 * stand-in and launches the app as a launcher does (Robolectric makes the manifest's Application,
 * then the launcher activity starts), waits for the first page, prints each text on screen and
 * saves a screenshot to target/store.png. Run: mvn -q test -Dtest=StoreHost
 */
package com.renrafen.sticker.lib.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrafen.sticker.lib.R;
import com.renrafen.sticker.lib.store.StickerStoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreHost {

  @Test
  public void start() throws Exception {
    StoreServer server = StoreServer.start(RuntimeEnvironment.getApplication());
    try {
      StickerStoreActivity store = launch();
      long imagesLoaded = System.currentTimeMillis() + 2000;
      waitFor(() -> System.currentTimeMillis() > imagesLoaded);
      View screen = store.getWindow().getDecorView();
      printTexts(screen);
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      // The first drawing starts the images' cross-fade; the second shows its end.
      screen.draw(new Canvas(bitmap));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      screen.draw(new Canvas(bitmap));
      try (OutputStream out = new FileOutputStream("target/store.png")) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot: target/store.png");
    } finally {
      server.stop();
    }
  }

  /**
   * Starts the app's launcher activity and waits until the store has loaded its first page or
   * failed to.
   */
  public static StickerStoreActivity launch() throws ClassNotFoundException {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    StickerStoreActivity store = (StickerStoreActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    View progress = store.findViewById(R.id.entry_activity_progress);
    waitFor(() -> progress.getVisibility() == View.GONE);
    return store;
  }

  /**
   * Runs the main looper, its clock moving on with the real one, until the condition holds, for at
   * most ten seconds.
   */
  public static void waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  private static void printTexts(View view) {
    if (view instanceof TextView && view.isShown()) {
      System.out.println(((TextView) view).getText());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
