/*
 * Stand-in for the maker's analytics service, which is not available here. It logs each event and
 * its params under the tag "StatisticalManager" instead of sending them.
 */
package com.renrafen.lib.statistical;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class StatisticalManager {

  private static final String TAG = "StatisticalManager";
  private static final StatisticalManager INSTANCE = new StatisticalManager();

  public static StatisticalManager getInstance() {
    return INSTANCE;
  }

  public void sendDefaultEvent(Context context, String eventName) {
    sendDefaultEvent(context, eventName, null);
  }

  public void sendDefaultEvent(Context context, String eventName, Map<String, String> params) {
    Log.i(TAG, params == null ? eventName : eventName + " " + params);
  }
}
