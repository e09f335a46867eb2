/*
 * Filters the store's theme list down to the entries to show and marks which ones are installed.
 * The app's own package is always dropped. A theme whose package is installed and passes
 * AppUtils.isStickerApp is flagged installed, and one installed but failing that check is dropped.
 * A theme with no installed match is kept as not installed. Results go into the shared dataList,
 * so every call returns the same list object.
 */
package com.renrafen.sticker.lib.store;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.renrafen.sticker.lib.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StickerStoreDataConverter {

    private static final String TAG = StickerStoreDataConverter.class.getSimpleName();
    private Activity activity = null;
    private WeakReference<Activity> activityWeakRef = null;

    /**
     * 转换后的数据
     */
    final ArrayList<StickerStore.ThemesBean> dataList = new ArrayList<>();

    /**
     * 数组转换的主要方法
     *
     * @param data
     */
    public final ArrayList<StickerStore.ThemesBean> convert(List<StickerStore.ThemesBean> data, Activity activity, int pageIndex) {
        activityWeakRef = new WeakReference<>(activity);
        // Cleared first so the result holds only this call's themes; a list returned by an earlier
        // call changes too.
        dataList.clear();
        this.activity = activityWeakRef.get();
        //获取包管理器
        PackageManager pkManager = activity.getPackageManager();
        int dataSize = data.size();
        // Only packages that are installed now; one removed with its data kept is not listed.
        List<PackageInfo> pinfo = pkManager.getInstalledPackages(0);
        if (pinfo == null || data == null) {
            return null;
        }

        for (int i = 0; i < dataSize; i++) {
            Log.e(TAG, "convert: " + i + data.get(i).getPackage_name().equals(activity.getPackageName()));
            // The host app's own entry is never listed.
            if (!data.get(i).getPackage_name().equals(activity.getPackageName())) {
                boolean skip = false;
                for (PackageInfo packageInfo : pinfo) {
                    // Both names are lowercased with an English locale so the match ignores case,
                    // e.g. "Com.A.Sticker" matches "com.a.sticker".
                    String pkName = packageInfo.packageName.toLowerCase(Locale.ENGLISH);
                    String pckName = data.get(i).getPackage_name().toLowerCase(Locale.ENGLISH);
                    /**
                     * 判断是否安装，已安装但不是sticker应用的不加入列表
                     */
                    if (pkName.equals(pckName)) {
                        if (AppUtils.isStickerApp(packageInfo.packageName)) {
                            //说明该主题已经安装了
                            data.get(i).setIsInstall(true);
                        } else {
                            // Installed but not a sticker app, so it is left out; a theme with no
                            // installed match keeps skip false and is listed as not installed.
                            skip = true;
                        }
                        break;
                    }
                }
                if (!skip) {
                    dataList.add(data.get(i));
                }
            }

        }
        // Returns the field itself, not a copy, so clearData or the next convert empties it for
        // the caller.
        return dataList;
    }


    public void clearData() {
        dataList.clear();
    }

}
