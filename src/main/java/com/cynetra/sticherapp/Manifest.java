/*
 * Exposes one custom permission name as a compile-time string constant, nested under
 * Manifest.permission.
 */
package com.cynetra.sticherapp;

public final class Manifest
{
        public static final class permission
        {
            /**
             * Value is the application ID followed by ".permission.C2D_MESSAGE".
             */
            public static final String C2D_MESSAGE = "wastickerapps.whatsapp.sticker.emoji.facebook.messenger.line.telegram.marilyn.monroe.sexy.girl.chick.blonde.permission.C2D_MESSAGE";
        }
}
