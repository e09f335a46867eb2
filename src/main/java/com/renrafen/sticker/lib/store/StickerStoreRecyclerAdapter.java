/*
 * Binds the store list to a RecyclerView with a fixed header row at position 0 for the host app,
 * followed by one row per theme, so adapter position p shows data index p-1. Tapping the header
 * runs LoadListAsyncTask, and the callbacks this adapter implements either open the pack list or
 * pack detail screen, or show an error dialog that finishes the activity. Theme rows show Apply
 * when installed, which opens the theme package's entry activity. Otherwise they show Install,
 * which sends the keyboard package to Google Play and other packages to DownloadAppManager. Each
 * click reports a statistics event with the row's data index, so the header and the first theme
 * both report 0.
 */
package com.renrafen.sticker.lib.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrafen.lib.gpmanager.DownloadAppManager;
import com.renrafen.lib.statistical.StatisticalManager;
import com.renrafen.sticker.lib.AppContext;
import com.renrafen.sticker.lib.LoadListAsyncTask;
import com.renrafen.sticker.lib.R;
import com.renrafen.sticker.lib.StickerPack;
import com.renrafen.sticker.lib.StickerPackDetailsActivity;
import com.renrafen.sticker.lib.StickerPackListActivity;
import com.renrafen.sticker.lib.utils.AppUtils;
import com.renrafen.sticker.lib.utils.StickerConstants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Des:主题介绍主页的适配器
 * <p>
 */

public class StickerStoreRecyclerAdapter extends RecyclerView.Adapter<StickerStoreRecyclerAdapter.ViewHolder>
        implements LoadListAsyncTask.LoadListAsyncTaskCallBack {

    private final String TAG = StickerStoreRecyclerAdapter.class.getName();
    /**
     * View type of the header row, used only for adapter position 0.
     */
    private static final int ITEM_TYPE_FIRST = 0;
    private static final int ITEM_TYPE_NORMAL = 1;

    /**
     * Holds the most recently inflated header view.
     */
    private View mHeaderView;
    //数据源
    private ArrayList<StickerStore.ThemesBean> mDataLists = new ArrayList<>();
    //当前activity
    private Activity activity;
    /**
     * Kept so the success and error callbacks can cancel the task that called them.
     */
    private LoadListAsyncTask loadListAsyncTask;

    /**
     * Items are copied into the adapter's own list, so later changes to the passed list do not
     * show here.
     */
    public StickerStoreRecyclerAdapter(Activity activity, ArrayList<StickerStore.ThemesBean> mDataLists) {
        this.mDataLists.addAll(mDataLists);
        this.activity = activity;
    }

    /**
     * 加载更多数据刷新
     */
    //*****************************************************************
    public void addData(int position, ArrayList<StickerStore.ThemesBean> addData) {
        // Always appends at the end; position only goes to notifyItemRangeInserted, so it must be
        // the adapter position of the first new row, which with the header is the old data size
        // plus one.
        mDataLists.addAll(addData);
        notifyItemRangeInserted(position, addData.size());
    }

    public void reAddData(int position, ArrayList<StickerStore.ThemesBean> addData) {
        mDataLists.addAll(addData);
        // Appends and redraws every row instead of notifying a range.
        this.notifyDataSetChanged();
    }
    //*****************************************************************


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FIRST) {
            mHeaderView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.sticker_store_item_first, parent, false);
            return new ViewHolder(mHeaderView);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sticker_store_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int dataPosition;
        // Header row: always shows Apply with the host app's label and a fixed image; both the
        // button and the image mask load the host app's packs.
        if (position == 0) {
            dataPosition = 0;
            holder.btnApply.setVisibility(View.VISIBLE);
            holder.btnInstall.setVisibility(View.GONE);
            holder.tvTitle.setText(holder.tvTitle.getContext().getApplicationInfo().labelRes);
            holder.ivContent.setImageResource(R.drawable.store_first_img);
            /**
             * 加载本应用的表情包列表
             */
            holder.btnApply.setOnClickListener(view -> onFirstItemClick());
            holder.ivMasking.setOnClickListener(view -> onFirstItemClick());
        } else {
            // Shift past the header, e.g. adapter position 3 shows mDataLists index 2.
            dataPosition = position - 1;
            Glide.with(holder.ivContent.getContext())
                    .load(mDataLists.get(dataPosition).getPromotion_image())
                    .placeholder(R.drawable.store_loading)//图片加载出来前，显示的图片
                    .error(R.drawable.sticker_error)//图片加载失败后，显示的图片
                    .crossFade()
                    .into(holder.ivContent);
            holder.tvTitle.setText(mDataLists.get(dataPosition).getName());

            // Installed state comes from the flag set by StickerStoreDataConverter.
            if (!mDataLists.get(dataPosition).getIsInstall()) {
                holder.btnApply.setVisibility(View.GONE);
                holder.btnInstall.setVisibility(View.VISIBLE);

                // Listeners are reset on every bind because holders are recycled; each lambda
                // captures this bind's dataPosition.
                holder.btnInstall.setOnClickListener(view -> onInstallClick(mDataLists.get(dataPosition), holder, dataPosition));
                holder.ivMasking.setOnClickListener(view -> onInstallClick(mDataLists.get(dataPosition), holder, dataPosition));

            } else {
                holder.btnApply.setVisibility(View.VISIBLE);
                holder.btnInstall.setVisibility(View.GONE);

                // The button and the image mask trigger the same action, so the whole image is
                // tappable.
                holder.btnApply.setOnClickListener(view -> onApplyClick(mDataLists.get(dataPosition), holder, dataPosition));
                holder.ivMasking.setOnClickListener(view -> onApplyClick(mDataLists.get(dataPosition), holder, dataPosition));
            }
        }
    }


    /**
     * Sends a "click_item_store" event with the data index as a string parameter.
     */
    private void setStatistics(int position) {
        //发生点击统计
        Log.e(TAG, "onBackPressed: click_item_store" + position);
        Map<String, String> params = new HashMap<>();
        params.put("position", position + "");
        StatisticalManager.getInstance().sendDefaultEvent(AppContext.getContext(), "click_item_store", params);
    }

    /**
     * 第一条数据表示本应用，点击后异步加载表情包列表
     */
    private void onFirstItemClick() {
        //发生点击统计
        setStatistics(0);
        // A new task is created per click, since an AsyncTask can run only once.
        loadListAsyncTask = new LoadListAsyncTask(activity, this);
        loadListAsyncTask.execute();

    }

    /**
     * 如果是已经安装的话则跳转到applyActivity界面,采用转换start的方式进行跳转,需要有包名
     *
     * @param data     对应的pojo数据类
     */
    private void onApplyClick(StickerStore.ThemesBean data, ViewHolder holder, int position) {
        //发生点击统计
        setStatistics(position);
        // Opens com.renrafen.sticker.lib.EntryActivity inside the theme's package, so that package
        // must declare this component.
        AppUtils.startApplyedActivity(activity, data.getPackage_name());
    }

    /**
     * 未安装时，键盘应用跳转到Google Play，其他应用交给DownloadAppManager下载
     *
     * @param data     对应的pojo数据类
     */
    private void onInstallClick(StickerStore.ThemesBean data, ViewHolder holder, int position) {
        //发生点击统计
        setStatistics(position);
        String packageName = data.getPackage_name();
        // The keyboard package goes to Google Play with source "amber" and campaign "<host
        // package>:a.keyboard"; every other package is handed to DownloadAppManager with the
        // "store" campaign.
        if (StickerConstants.STICKER_FLOW_EMOJI_KEYBOARD.equals(packageName)) {
            AppUtils.openAppInGooglePlay(AppContext.getContext(), data.getPackage_name(), "amber", AppContext.getContext().getPackageName() + ":" + StickerConstants.STICKER_FLOW_EMOJI_KEYBOARD);
        } else {
            DownloadAppManager.getInstance().downloadApp(AppContext.getContext(), packageName, StickerConstants.STICKER_CAMPAIGN_STORE);
        }
    }


    /**
     * 清空数据源
     */
    public void clearData() {
        // Only empties the list; no change is notified here, so the caller must refresh the
        // RecyclerView.
        if (mDataLists != null && mDataLists.size() != 0) {
            mDataLists.clear();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the data for the header row.
        return mDataLists.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; all later positions are theme rows.
        if (position == 0) {
            return ITEM_TYPE_FIRST;
        }
        return ITEM_TYPE_NORMAL;
    }

    /**
     * Both item layouts are searched for the same five ids, and binding uses all five for both row
     * types.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivContent;
        private ImageView ivMasking;
        private Button btnInstall;
        private Button btnApply;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.mStickerStoreItemTitle);
            btnApply = itemView.findViewById(R.id.mStickerStoreItemApply);
            btnInstall = itemView.findViewById(R.id.mStickerStoreItemInstall);
            ivContent = itemView.findViewById(R.id.mStickerStoreItemImg);
            ivMasking = itemView.findViewById(R.id.mStickerStoreItemImgMasking);
        }
    }

    @Override
    public void onLoadListAsyncTaskError(String error) {
        // Cancels the loader if it is still marked running before showing the dialog.
        if (loadListAsyncTask != null && !loadListAsyncTask.isCancelled()) {
            loadListAsyncTask.cancel(true);
        }

        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(error)
                .setNegativeButton(R.string.finish, (dialog, which) -> activity.finish())
                .show();
    }

    @Override
    public void onLoadListAsyncTaskSuccess(ArrayList<StickerPack> stickerPackList) {
        if (loadListAsyncTask != null && !loadListAsyncTask.isCancelled()) {
            loadListAsyncTask.cancel(true);
        }

        // More than one pack opens the list screen; otherwise the first pack opens directly in the
        // detail screen without an up button.
        if (stickerPackList.size() > 1) {
            Intent intent = new Intent(activity, StickerPackListActivity.class);
            intent.putParcelableArrayListExtra("sticker_pack_list", stickerPackList);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, StickerPackDetailsActivity.class);
            intent.putExtra("show_up_button", false);
            intent.putExtra("sticker_pack", stickerPackList.get(0));
            activity.startActivity(intent);
        }
    }

}
