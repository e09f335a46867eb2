/*
 * Six enum keys, with ITEM_TYPE next to names that match ItemType's codes.
 */
package com.renrafen.sticker.lib.recycler;

public enum MultipleFileds {
  ITEM_TYPE, IMG_BTN, ID, NAME, TAG, TOP
}
