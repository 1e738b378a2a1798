/*
 * Shows a newest-first feed of ShareTuYaInfo records from a Bmob query, with a banner ad. initView
 * loads the first ten records and adds a scroll listener that asks for the next ten at the end of
 * the list. isLoadingMore gates that listener so only one scroll-triggered page request runs at a
 * time. Each resume after the first fetches only the newest record and prepends it when it is not
 * already on top. The back key closes the enlarged allImage before anything else happens.
 */
package com.seldano.led.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.led.R;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.ui.adapter.HuaZhanAdapter;
import com.seldano.led.utils.SharePreUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class HuaZhanActivity extends BaseActivity {

    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.allImage)
    ImageView allImage;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    @Bind(R.id.all)
    RelativeLayout bannerLayout;

    /**
     * Every change made to infos below is followed by a notify call on this adapter.
     */
    private HuaZhanAdapter adapter;
    /**
     * Starts true so the first scroll to the end may request a page; the listener clears it and
     * initData's callback sets it again.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<ShareTuYaInfo> infos = new ArrayList<>();
    /**
     * Counts onResume calls so the refresh skips the first one, which follows initView's own
     * initial load.
     */
    private int countResume = 0;
    private BannerView banner;


    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public String getBarTitle() {
        return "画展";
    }

    @Override
    public boolean isback() {
        return true;
    }

    @Override
    public boolean isRight() {
        return false;
    }

    @Override
    public int getDrawableId() {
        return 0;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_huazhan;
    }

    @Override
    public void initView() {
        // Hidden in initData's callback, which runs whether the query succeeds, fails or returns
        // nothing.
        showDialogLoading("正在加载...");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HuaZhanAdapter(this, infos, allImage,appBarLayout);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                // Fires only while scrolling down with the last row visible. Example: ten rows
                // loaded, last visible position 9, total 10, so the next page is requested with
                // skip 10 and limit 10, the 11th to 20th newest records.
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    // If a page comes back empty, this flag is never set back to true, so no more
                    // pages load for as long as the screen lives; a failed page lets the next
                    // scroll try again.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        initData(false, totalItemCount, 10);
                    }
                }
            }
        });
        initData(false, 0, 10);

        initAds();
    }

    /**
     * Builds a banner that refreshes every 30 seconds. It is added to bannerLayout only when
     * SharePreUtil says ads are visible, but loadAD runs either way.
     */
    void initAds() {
        Log.d("MainTabActivity", "Permission finish");


        banner = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        //设置轮播时间
        banner.setRefresh(30);
        //设置广告监听器
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i("AD_DEMO", "BannerNoAD，eCode=" + adError.getErrorMsg());
            }

            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });
        if (SharePreUtil.isAdsVisible(this)) {
            Log.d("MainTabActivity", "ads show");
            //添加到布局
            bannerLayout.addView(banner);
        }

        //加载广告
        banner.loadAD();

        Log.d("MainTabActivity", "onFinish");

    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which comes right after initView's first page; later resumes ask
        // only for the single newest record with skip 0 and limit 1.
        if (countResume > 0) {
            initData(true, 0, 1);
        }
        countResume++;
    }

    /**
     * When isFirst is true, the single newest record goes to addFirstItem. Otherwise the page is
     * appended to infos. Results that are empty or null change nothing except hiding the loading
     * dialog; a failed page also reopens the load-more gate.
     */
    private void initData(final boolean isFirst, final int skip, int limit) {

        BmobQuery<ShareTuYaInfo> query = new BmobQuery<>();
        query.setLimit(limit);
        query.setSkip(skip);
        query.include("user");
        // The minus prefix sorts by creation time descending, so skip counts from the newest
        // record; include("user") fetches the linked user object with each record.
        query.order("-createdAt");
        query.findObjects(new FindListener<ShareTuYaInfo>() {
            @Override
            public void done(List<ShareTuYaInfo> list, BmobException e) {
                hideDialogLoading();
                if (e == null && list != null && list.size() > 0) {
                    if (isFirst) {
                        addFirstItem(list);
                    } else {
                        // Reopens the gate for the next scroll-triggered page.
                        isLoadingMore = true;
                        if (list != null && list.size() < 10) {
                            isFinished = false;
                            Log.d("XiuzhaoActivity", "xiao yu 10");
                        }
                        // Appends after the existing rows, which matches the skip the scroll
                        // listener passed, the current item count.
                        infos.addAll(list);
                        adapter.notifyDataSetChanged();

                    }
                } else if (e != null && !isFirst) {
                    // Only failed pages reopen the gate; a failed single-record refresh is
                    // ignored.
                    isLoadingMore = true;
                }
            }
        });

    }

    private void addFirstItem(List<ShareTuYaInfo> list) {
        ShareTuYaInfo tempinfo = list.get(0);
        // Prepends only when the fetched record's objectId differs from the current first row, so
        // resumes with nothing new leave the list unchanged.
        if (infos.isEmpty() || !tempinfo.getObjectId().equals(infos.get(0).getObjectId())) {
            // Copying, clearing, adding the new record and re-adding the copy puts the new record
            // at index 0 and shifts every other row down by one, which is the change
            // notifyItemInserted(0) reports.
            List<ShareTuYaInfo> templist = new ArrayList<>(infos);
            infos.clear();
            infos.add(tempinfo);
            infos.addAll(templist);
            adapter.notifyItemInserted(0);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

    }

    /**
     * Builds an exit prompt with three buttons: one opens the app's store page, one only
     * dismisses, and one dismisses and finishes the activity.
     */
    private void showHaopingDialog() {

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitle("提示");
        dialog.setContentText("您确定退出吗？");

        dialog.setConfirmButton("去好评", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismiss();

                // The market URI needs an app that handles it; startActivity throws
                // ActivityNotFoundException when none is installed, and the catch turns that into
                // a toast.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(HuaZhanActivity.this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.setCancelButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });

        dialog.setNeutralButton("确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the enlarged image is showing, back only hides it and returns true to consume the
        // event; otherwise the event goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && allImage.getVisibility() == View.VISIBLE) {
            allImage.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
