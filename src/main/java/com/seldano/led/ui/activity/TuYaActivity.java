/*
 * Shows a two-column grid of TuYaInfo records fetched page by page with BmobQuery, newest first,
 * and adds a banner ad to the all layout. onCreate binds views, then initView attaches the adapter
 * to the shared infos list and starts the first ten-row query behind a progress dialog. Scrolling
 * down to the last item requests the next page, using the current item count as skip, while
 * isLoadingMore keeps a second request from starting. Each non-empty page is appended to infos,
 * and the adapter is told to redraw.
 */
package com.seldano.led.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.led.R;
import com.seldano.led.bean.TuYaInfo;
import com.seldano.led.ui.adapter.TuYaAdapter;
import com.seldano.led.utils.SharePreUtil;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TuYaActivity extends AppCompatActivity implements View.OnClickListener{
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private TuYaAdapter adapter;
    private boolean isLoadingMore=true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<TuYaInfo> infos= new ArrayList<>();
    SweetAlertDialog pDialog;
    private int countResume = 0;
    private BannerView banner;

    @Bind(R.id.all)
    RelativeLayout bannerLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya);
        ButterKnife.bind(this);
        // The activity is its own click listener, and onClick acts only on the back id.
        back.setOnClickListener(this);
        rightBtn.setVisibility(View.GONE);
        title.setText("涂鸦");
        initView();
        initAds();
    }

    void initAds(){
        Log.d("MainTabActivity","Permission finish");
        banner = new BannerView(this, ADSize.BANNER,"YOUR_GDT_APP_ID","YOUR_GDT_BANNER_POS_ID");
        banner.setRefresh(30);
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
        // The banner is added to the layout only when SharePreUtil reports ads as visible, but
        // loadAD below runs either way.
        if ( SharePreUtil.isAdsVisible(TuYaActivity.this)){
            Log.d("MainTabActivity","ads show");
            bannerLayout.addView(banner);
        }
        banner.loadAD();
        Log.d("MainTabActivity","onFinish");
    }

    public void initView(){
        final GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TuYaAdapter(this,infos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 10 items loaded, reaching position 9 while dy > 0 requests skip
                // 10, limit 10; scrolling up (dy <= 0) never triggers a load.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisibleItem >= totalItemCount -1 && dy > 0) {
                    Log.d("RingIngActivity","loading more...."+isLoadingMore);
                    if (isLoadingMore){
                        // Cleared before the query so further scroll events do not start duplicate
                        // requests. done sets it back when a non-empty page arrives or a page
                        // fails, so only after an empty page no more loads start.
                        isLoadingMore = false;
                        Log.d("RingIngActivity","loading more....");
                        initData(false,totalItemCount,10);
                    }
                }
            }
        });
        // Shown before the first query; done dismisses it on every response, including errors.
        showDialogLoading("正在加载...");
        initData(false,0,10);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        super.onDestroy();
    }

    private void initData(boolean isFirst, int skip, int limit){
        BmobQuery<TuYaInfo> query = new BmobQuery<>();
        query.setLimit(limit);
        query.setSkip(skip);
        // Sorting by descending createdAt makes skip/limit paging walk from the newest record to
        // the oldest.
        query.order("-createdAt");
        query.findObjects(new FindListener<TuYaInfo>() {
            @Override
            public void done(List<TuYaInfo> list, BmobException e) {
                // Runs before the result is checked, so the dialog is dismissed on success, on
                // error and on an empty list alike.
                hideDialogLoading();
                if (e==null&&list!=null&&list.size()>0)
                {
                    isLoadingMore = true;
                    if(list!=null&&list.size()<10){
                        isFinished = false;  //加载完成
                        Log.d("XiuzhaoActivity","xiao yu 10");
                    }
                    // Appends to the same list instance the adapter was built with, so
                    // notifyDataSetChanged is enough to show the new rows.
                    infos.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (e != null) {
                    isLoadingMore = true;
                }
            }
        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    public void showDialogLoading(String title){
        // Each call replaces the stored reference, so hideDialogLoading can only dismiss the most
        // recent dialog.
        pDialog =  new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        // Three dots are added to the text passed in, so the text from initView ends up with six.
        pDialog.setTitleText(title+"...");
        pDialog.setCancelable(false);
        pDialog.show();
    }
    public void hideDialogLoading(){
        if (pDialog!=null){
            pDialog.dismiss();
        }
    }
}
