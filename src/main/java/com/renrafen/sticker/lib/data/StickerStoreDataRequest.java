package com.renrafen.sticker.lib.data;

import android.content.Context;
import android.net.Uri;

import com.renrafen.sticker.lib.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the store's pages from the store server.
 */
public final class StickerStoreDataRequest {

  private static final int TIMEOUT_MILLIS = 15000;

  /**
   * The store URL setting with the page index as its "page" query parameter.
   */
  public static String getStickerStoreUrl(Context context, int index) {
    return Uri.parse(context.getString(R.string.sticker_store_url)).buildUpon()
        .appendQueryParameter("page", String.valueOf(index)).build().toString();
  }

  /**
   * Fetches the url off the main thread. The body goes to onSuccess on HTTP 200; any other status
   * or failure calls onError. onComplete follows either way. The callbacks run on the request's
   * thread.
   */
  public static void downloadData(final String url, final ICallBack<String> callBack) {
    new Thread(() -> {
      HttpURLConnection connection = null;
      try {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
          callBack.onSuccess(readBody(connection.getInputStream()));
        } else {
          callBack.onError();
        }
      } catch (Exception e) {
        callBack.onError();
      } finally {
        if (connection != null) {
          connection.disconnect();
        }
        callBack.onComplete();
      }
    }).start();
  }

  private static String readBody(InputStream in) throws IOException {
    try (InputStream input = in) {
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int read; (read = input.read(buffer)) != -1; ) {
        body.write(buffer, 0, read);
      }
      return body.toString("UTF-8");
    }
  }
}
