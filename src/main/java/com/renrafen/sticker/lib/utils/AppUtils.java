/*
 * Static helpers for package checks and for launching other apps. They check whether a package is
 * installed and enabled, start an app or a theme package's EntryActivity, install an APK, and open
 * a Play listing with a referrer. Further helpers read the top task's package, recognize sticker
 * apps by a package-name marker, and set up the status bar. The store code uses isStickerApp in
 * the converter, and startApplyedActivity and openAppInGooglePlay in the adapter.
 */
package com.renrafen.sticker.lib.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renrafen.sticker.lib.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class AppUtils {

    private static final String TAG = AppUtils.class.getName();

    public static final String PACKAGE_NAME_GOOGLE_PLAY = "com.android.vending";

    /**
     * Returns false both when the package is missing, since NameNotFoundException is caught, and
     * when it is installed but disabled.
     */
    public static boolean isAppInstalled(PackageManager packageManager, String packageName) {
        boolean installed = false;
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                installed = applicationInfo.enabled;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return installed;
    }

    public static void startApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static void startApplyedActivity(Context context, String packageName) {
        Intent startCyneTra = new Intent();
        // Explicit component in the target package, so the launch works only if that package
        // declares this activity.
        startCyneTra.setComponent(new ComponentName(packageName, "com.renrafen.sticker.lib.EntryActivity"));
        startCyneTra.putExtra("isGoStore", false);
        context.startActivity(startCyneTra);
    }

    public static void installApp(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri,
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * open app in Google Play, falling back to the web page
     */
    public static void openAppInGooglePlay(@NonNull Context context, @NonNull String packageName, @NonNull String utm_source, @NonNull String utm_campaign) {
        // The referrer value is percent-encoded, e.g. source "amber" and campaign "x:y" give
        // "&referrer=utm_source%3Damber%26utm_campaign%3Dx:y", which decodes to
        // utm_source=amber&utm_campaign=x:y.
        String referrer = "&referrer=" + (
                ("utm_source%3D" + (utm_source == null ? "" : utm_source)) +
                        "%26utm_campaign%3D" + (utm_campaign == null ? "" : utm_campaign)
        );

        // The market: scheme is tried first; if starting it throws, the same listing opens as a
        // web URL, and if that also throws a toast is shown.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName + referrer);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                String uriStr = "https://play.google.com/store/apps/details?id=" + packageName + referrer;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(context, "Error !", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * 获取桌面默认当前应用名称
     *
     * @param context
     * @return
     */
    public static String getAppPackageName(Context context) {
        ActivityManager mActivityManager;
        //每一项RunningTaskInfo记录一个运行中的任务栈信息
        List<ActivityManager.RunningTaskInfo> runningTaskList;
        ActivityManager.RunningTaskInfo runningTaskInfo;
        ComponentName component;
        //获取Android设备中正在运行的Activity
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //getRunningTasks（）方法最多可获取的任务数
        runningTaskList = mActivityManager.getRunningTasks(1);
        runningTaskInfo = runningTaskList.get(0);
        //栈顶Activity的组件信息
        component = runningTaskInfo.topActivity;
        //最终获取到的当前运行在前台的应用包名
        Log.e("Apputils", "当前应用:" + component.getPackageName());
        return component.getPackageName();
    }

    /**
     * 判断包名是否包含sticker应用的包名标识，如果包含，说明安装进去的就是sticker包裹的应用
     * <p>
     * 因此可以在菜单进行跳转
     *
     * @param packageName
     * @return
     */
    public static boolean isStickerApp(String packageName) {
        // Case-insensitive substring match, so the marker may appear anywhere in the package name.
        if (packageName.toLowerCase(Locale.ENGLISH)
                .contains("wastickerapps.whatsapp.sticker.emoji.facebook.messenger.line.telegram")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 设置沉浸式状态栏
     */
    public static void setInmmersiveStatusBar(Activity activity) {
        final WeakReference<Activity> mActivity = new WeakReference<>(activity);

        // Only on Lollipop and later is the layout drawn under the status bar and the bar colored
        // with colorAccent; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mActivity.get().getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mActivity.get().getWindow().setStatusBarColor(mActivity.get().getResources()
                    .getColor(R.color.colorAccent));
        }
    }
}
