/*
 * Picks a screen-width bucket for choosing background images, and reorders store themes so
 * installed ones come first.
 */
package com.renrafen.sticker.lib.utils;

import android.content.Context;
import android.view.WindowManager;

import com.renrafen.sticker.lib.store.StickerStore;

import java.util.LinkedList;
import java.util.List;

public final class StickerStoreUtils {


    private static final String TAG = StickerStoreUtils.class.getName();

    /**
     * 利用windows设置，根据屏幕宽度获取不同的档位，以便获取不同的图片背景图
     *
     * @return
     */
    public static final int getWidthDimen(Context context) {
        // Stays 0 when the width is below 375 or the window lookup throws.
        int dimen = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // 以像素为单位
            int width = wm.getDefaultDisplay().getWidth();

            // Width in pixels picks the bucket, e.g. 1080 is at least 720 but below 1125, giving
            // 2; 1242 or wider gives 4.
            if (width >= 1242) {
                dimen = 4;
            } else if (width >= 1125) {
                dimen = 3;
            } else if (width >= 720) {
                dimen = 2;
            } else if (width >= 375) {
                dimen = 1;
            }

        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return dimen;
    }

    /**
     * 已安装的排在前面，未安装的排在后面
     *
     * @param mData
     * @return
     */
    public static final StickerStore sortDatas(StickerStore mData) {
        // A stable split: order inside each group is kept, e.g. [A not installed, B installed, C
        // installed] becomes [B, C, A].
        List<StickerStore.ThemesBean> newArray = new LinkedList<>();
        List<StickerStore.ThemesBean> install = new LinkedList<>();
        List<StickerStore.ThemesBean> uninstall = new LinkedList<>();
        for (int i = 0; i < mData.getThemes().size(); i++) {
            StickerStore.ThemesBean themesBean = mData.getThemes().get(i);
            if (themesBean.getIsInstall()) {
                install.add(themesBean);
            } else {
                uninstall.add(themesBean);
            }
        }

        newArray.addAll(install);
        newArray.addAll(uninstall);
        // Replaces the themes of the passed object and returns that same object.
        mData.setThemes(newArray);
        return mData;
    }

}
