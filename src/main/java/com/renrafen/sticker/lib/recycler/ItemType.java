/*
 * Holds two distinct int codes: IMG_BTN is 0x01 and TOP is 0x02.
 */
package com.renrafen.sticker.lib.recycler;

public class ItemType {
  public static final int IMG_BTN = 0x01;
  public static final int TOP = 0x02;

}
