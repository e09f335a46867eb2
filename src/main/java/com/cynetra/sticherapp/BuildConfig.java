package com.cynetra.sticherapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "wastickerapps.whatsapp.sticker.emoji.facebook.messenger.line.telegram.marilyn.monroe.sexy.girl.chick.blonde";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "2.0.6";
  public static final String CONTENT_PROVIDER_AUTHORITY = "wastickerapps.whatsapp.sticker.emoji.facebook.messenger.line.telegram.marilyn.monroe.sexy.girl.chick.blonde.stickercontentprovider";
}
