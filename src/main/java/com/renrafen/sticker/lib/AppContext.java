package com.renrafen.sticker.lib;

import android.app.Application;
import android.content.Context;

/**
 * The application. It keeps the application context for code that has no activity at hand.
 */
public class AppContext extends Application {

  private static Context sContext;

  @Override
  public void onCreate() {
    super.onCreate();
    sContext = getApplicationContext();
  }

  /**
   * Null until the application has been created.
   */
  public static Context getContext() {
    return sContext;
  }
}
