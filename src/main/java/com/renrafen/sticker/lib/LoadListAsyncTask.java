/*
 * Runs the asset load as an AsyncTask in two phases. doInBackground parses the JSON on a worker
 * thread and, on any failure, stores a message and returns null. onPostExecute then runs on the
 * main thread and sends null to the error callback and a list to the success callback.
 * errorMessage is the only state the two phases share.
 */
package com.renrafen.sticker.lib;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads this app's sticker packs from assets/contents.json off the main thread and hands them to
 * the callback: the packs, or an error message when the file can't be read or holds no pack.
 */
public class LoadListAsyncTask extends AsyncTask<Void, Void, ArrayList<StickerPack>> {

  /**
   * Both error messages below also use this asset name.
   */
  static final String CONTENTS_FILE = "contents.json";

  private final Activity activity;
  private final LoadListAsyncTaskCallBack callBack;
  /**
   * Set only on the paths that return null, and read afterwards by onPostExecute.
   */
  private String errorMessage;

  public LoadListAsyncTask(Activity activity, LoadListAsyncTaskCallBack callBack) {
    this.activity = activity;
    this.callBack = callBack;
  }

  @Override
  protected ArrayList<StickerPack> doInBackground(Void... voids) {
    // Try-with-resources closes the asset stream whether parsing succeeds or throws.
    try (InputStream in = activity.getAssets().open(CONTENTS_FILE)) {
      JSONArray packs = JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONArray("sticker_packs");
      // A missing key and an empty array are reported alike, so the success callback never
      // receives an empty list.
      if (packs == null || packs.isEmpty()) {
        errorMessage = "No sticker pack in " + CONTENTS_FILE;
        return null;
      }
      // Copied into an ArrayList because the callback's signature requires that type.
      return new ArrayList<>(packs.toJavaList(StickerPack.class));
    } catch (Exception e) {
      // Any exception from opening, parsing or mapping lands here; its toString goes into the
      // message.
      errorMessage = "Could not read " + CONTENTS_FILE + ": " + e;
      return null;
    }
  }

  @Override
  protected void onPostExecute(ArrayList<StickerPack> stickerPacks) {
    // A null result is the only signal of failure.
    if (stickerPacks == null) {
      callBack.onLoadListAsyncTaskError(errorMessage);
    } else {
      callBack.onLoadListAsyncTaskSuccess(stickerPacks);
    }
  }

  public interface LoadListAsyncTaskCallBack {
    void onLoadListAsyncTaskError(String error);

    void onLoadListAsyncTaskSuccess(ArrayList<StickerPack> stickerPackList);
  }
}
