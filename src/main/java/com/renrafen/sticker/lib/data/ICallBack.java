/*
 * Generic result callback; StickerStoreActivity treats onError and onFailure alike and leaves
 * onComplete empty.
 */
package com.renrafen.sticker.lib.data;

public interface ICallBack<T> {
  void onSuccess(T s);

  void onError();

  void onFailure(String errMsg);

  void onComplete();

}
