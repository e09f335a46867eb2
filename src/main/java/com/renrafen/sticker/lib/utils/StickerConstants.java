/*
 * String constants that tag where a request came from.
 */
package com.renrafen.sticker.lib.utils;

/*****************
 * 用于保存一些静态字段，便于区分来源
 *
 ******************/
public class StickerConstants {


    /**
     * 在whatsapp里面的表情包还需要带有 source和campaign统计
     */
    public static final String STICKER_SOURCE ="CyneTra";
    public static final String STICKER_CAMPAIGN_STORE ="store";
    /**
     * The adapter compares theme package names with this to send that package to Google Play.
     */
    public static final String STICKER_FLOW_EMOJI_KEYBOARD ="a.keyboard";

}
