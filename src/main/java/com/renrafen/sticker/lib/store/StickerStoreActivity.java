/*
 * Lists store entries page by page in a RecyclerView and loads more when the user reaches the end
 * of the list. Each response is parsed with fastjson into StickerStore and passed through
 * StickerStoreDataConverter. showData then creates, extends or replaces the adapter and advances
 * the PageingBean counters. A package receiver sets pakIsChanged and reloads the first page
 * whenever an app is added or removed, so the next showData replaces the list. Back presses go to
 * BackPressedDispatcher first.
 */
package com.renrafen.sticker.lib.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.sticker.lib.R;
import com.renrafen.sticker.lib.back.BackPressedDispatcher;
import com.renrafen.sticker.lib.data.ICallBack;
import com.renrafen.sticker.lib.data.PageingBean;
import com.renrafen.sticker.lib.data.StickerStoreDataRequest;
import com.renrafen.sticker.lib.utils.AppUtils;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class StickerStoreActivity extends AppCompatActivity {

  private String TAG = StickerStoreActivity.class.getName();
  private RecyclerView mRecyclerView;
  private StickerStore stickerStore = new StickerStore();
  /**
   * Static and replaced on every onCreate; it stays null until an activity has been created, so
   * getHandler returns null before that.
   */
  private static Handler sHandler;
  private SmartRefreshLayout mRefreshLayout = null;
  private ProgressBar progressBar;
  //活动页数据适配器
  private StickerStoreRecyclerAdapter mAdapter = null;

  final PageingBean BEAN = new PageingBean();
  final StickerStoreDataConverter CONVERTER = new StickerStoreDataConverter();
  private PackageReceiver packageReceiver;
  /**
   * Written by the receiver, then read and cleared inside showData's UI-thread block; volatile
   * makes the write visible across threads.
   */
  private volatile boolean pakIsChanged = false;

  public static Handler getHandler() {
    return sHandler;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.sticker_store);
    AppUtils.setInmmersiveStatusBar(this);
    // Bound to the main looper, so posted requests start on the UI thread.
    sHandler = new Handler(Looper.getMainLooper());

    initView();
    StatisticalManager.getInstance().sendDefaultEvent(this, "pv_store");
    initData();
  }

  private void initView() {
    mRecyclerView = findViewById(R.id.myList);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    progressBar = findViewById(R.id.entry_activity_progress);

    mRefreshLayout = findViewById(R.id.refreshLayout);

    mRefreshLayout.setPrimaryColors(getResources().getColor(R.color.colorAccent), getResources().getColor(R.color.colorAccent));
    // A zero header height leaves only the load-more footer in use.
    mRefreshLayout.setHeaderHeight(0f);
    mRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreData();
        // Ends the footer animation after 1500 ms, whenever the posted request actually answers.
        mRefreshLayout.finishLoadMore(1500);
      }
    });



  }

  private void initData() {
    packageReceiver = new PackageReceiver(StickerStoreActivity.this);
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
    intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
    // Package broadcasts carry package: data URIs, so without this scheme the filter would match
    // none of them.
    intentFilter.addDataScheme("package");
    //动态注册
    registerReceiver(packageReceiver, intentFilter);
    loadFirstPage();
  }

  private void loadFirstPage() {
    // Clears an earlier no-more flag so load-more works again after a reload.
    mRefreshLayout.setNoMoreData(false);
    progressBar.setVisibility(View.VISIBLE);
    final StickerStoreActivity activity = this;
    // Requests page 0. The show methods switch to the UI thread themselves, so these callbacks may
    // run on any thread.
    sHandler.post(() -> StickerStoreDataRequest.downloadData(StickerStoreDataRequest.getStickerStoreUrl(activity, 0), new ICallBack<String>() {
      @Override
      public void onSuccess(String s) {

        activity.CONVERTER.clearData();
        StickerStore stickerStore = JSON.parseObject(s, StickerStore.class);
        ArrayList<StickerStore.ThemesBean> beans = activity.CONVERTER.convert(stickerStore.getThemes(), activity, 0);
        // An empty converted list ends paging through showNoMoreData instead of calling showData.
        if (beans.size() == 0) {
          activity.showNoMoreData();
        } else {
          activity.showData(beans);
        }
      }

      @Override
      public void onError() {
        activity.showErrorMessage();
      }

      @Override
      public void onFailure(String errMsg) {
        activity.showErrorMessage();
      }

      @Override
      public void onComplete() {

      }
    }));
  }

  private void loadMoreData() {

    // The index is read when loading starts and fixes the URL; the page number passed to convert
    // is read again when the answer arrives.
    final int index = BEAN.getPageIndex();
    CONVERTER.clearData();
    final StickerStoreActivity activity = this;
    sHandler.post(() -> StickerStoreDataRequest.downloadData(StickerStoreDataRequest.getStickerStoreUrl(activity, index), new ICallBack<String>() {
      @Override
      public void onSuccess(String s) {
        StickerStore stickerStore = JSON.parseObject(s, StickerStore.class);
        ArrayList<StickerStore.ThemesBean> beans = activity.CONVERTER.convert(stickerStore.getThemes(), activity, activity.BEAN.getPageIndex());
        if (beans.size() == 0) {
          activity.showNoMoreData();
        } else {
          activity.showData(beans);
        }
      }

      @Override
      public void onError() {
        activity.showErrorMessage();
      }

      @Override
      public void onFailure(String errMsg) {
        activity.showErrorMessage();
      }

      @Override
      public void onComplete() {

      }
    }));
  }

  public void showData(final ArrayList<StickerStore.ThemesBean> beans) {
    // All adapter and PageingBean changes happen inside this UI-thread block.
    runOnUiThread(() -> {
      // On the first batch, the adapter is created with these beans, and its item count becomes
      // the insert point for the next batch.
      if (mAdapter == null) {
        mAdapter = new StickerStoreRecyclerAdapter(this, beans);
        mRecyclerView.setAdapter(mAdapter);
        //初始化BEAN
        BEAN.setCurrentCount(mAdapter.getItemCount()).addIndex();
      } else {
        // After a package change the whole list is replaced, not extended.
        if (pakIsChanged) {
          mAdapter.clearData();
          mAdapter.reAddData(0, beans);
          // Paging is reset to index 0 and then advanced, so the next load-more follows the
          // reloaded first page.
          BEAN.setCurrentCount(mAdapter.getItemCount()).setPageIndex(0).addIndex();
          pakIsChanged = false;
        } else {
          // Appends at the stored count: if the adapter held 10 items, the new batch goes in at
          // position 10, and the count becomes the new total.
          mAdapter.addData(BEAN.getCurrentCount(), beans);
          BEAN.setCurrentCount(mAdapter.getItemCount());
          BEAN.addIndex();
        }
      }
      progressBar.setVisibility(View.GONE);
    });
  }

  final void showNoMoreData() {
    runOnUiThread(() -> {
      // Disables further load-more until loadFirstPage clears the flag.
      mRefreshLayout.setNoMoreData(true);
      Toast.makeText(this, "No more", Toast.LENGTH_SHORT).show();

    });
  }

  final void showErrorMessage() {
    runOnUiThread(() -> {
      progressBar.setVisibility(View.GONE);
      // Hides the spinner and offers a single button that finishes the activity.
      new AlertDialog.Builder(this)
              .setPositiveButton(R.string.finish, (dialog, which) -> finish())
              .setMessage(R.string.load_err).show();
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the registration in initData; the null check covers a destroy before initData ran.
    if (packageReceiver != null) {
      unregisterReceiver(packageReceiver);
    }
  }

  /**
   * An inner class, so onReceive sets the enclosing activity's flag and calls its loadFirstPage
   * directly.
   */
  public class PackageReceiver extends BroadcastReceiver {
    StickerStoreActivity activity;

    public PackageReceiver(StickerStoreActivity activity_) {
      WeakReference<StickerStoreActivity> weak = new WeakReference<>(activity_);
      activity = weak.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {

      String action = intent.getAction();
      if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
        // Set before reloading so the coming showData replaces the list instead of appending to
        // it.
        pakIsChanged = true;
        loadFirstPage();
        Log.d(TAG, "onReceive: 收到广播");
        return;
      }
    }
  }

  @Override
  public void onBackPressed() {
    // A true result means the exit dialog was shown and the press is consumed.
    if (BackPressedDispatcher.onBackPressed(this, BackPressedDispatcher.CAMPAIGN_STORE)) {
      return;
    }
    super.onBackPressed();
  }
}
