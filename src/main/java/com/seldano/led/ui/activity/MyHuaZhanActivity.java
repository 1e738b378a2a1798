/*
 * Lists the signed-in user's own shared drawings, newest first, in a RecyclerView fed by pages of
 * query results from Bmob. initView requests a first page of 10, and a scroll listener asks for
 * the next page once the last row is visible. isLoadingMore acts as a latch that lets one page
 * request run at a time, and the query callback reopens it. On each resume after the first, a
 * one-item query fetches the newest record, and addFirstItem puts it in front if it is new. Back
 * hides allImage first when it is visible.
 */
package com.seldano.led.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.seldano.led.R;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.ui.adapter.HuaZhanAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHuaZhanActivity extends BaseActivity {
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.allImage)
    ImageView allImage;
    @Bind(R.id.appbar)
    AppBarLayout appBarLayout;
    private HuaZhanAdapter adapter;
    /**
     * A true value means a page request may start. It is set false when a request is sent and true
     * again when a page arrives or a request fails.
     */
    private boolean isLoadingMore = true;
    private boolean isloading = false;
    private boolean isFinished = false;
    private ArrayList<ShareTuYaInfo> infos = new ArrayList<>();
    /**
     * Counts onResume calls; only the second and later ones run the newest-item refresh.
     */
    private int countResume = 0;

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public String getBarTitle() {
        return "我的画展";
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
        // The first query callback hides this dialog, whether the query succeeds or fails.
        showDialogLoading("正在加载...");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HuaZhanAdapter(this, infos, allImage, appBarLayout);
        recyclerView.setAdapter(adapter);
        //加入上拉加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                //向下滑动且已到最后一个可见的ITEM时才加载
                if (lastVisibleItem >= totalItemCount - 1 && dy > 0) {
                    Log.d("RingIngActivity", "loading more...." + isLoadingMore);
                    // Without this latch every scroll event at the bottom would send another
                    // query. With 10 rows loaded, the request uses skip 10 and limit 10 to fetch
                    // rows 11 to 20.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        Log.d("RingIngActivity", "loading more....");
                        //加载更多功能的代码
                        initData(false, totalItemCount, 10);
                    }
                }
            }
        });

        initData(false, 0, 10);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (countResume > 0) {
            // Asks for just the newest record (skip 0, limit 1) with isFirst true, so the result
            // goes to addFirstItem instead of being appended.
            initData(true, 0, 1);
        }
        countResume++;
    }

    /**
     * 第一次请求和加载更多都需要
     *
     * @param isFirst 是否第一次请求
     */
    private void initData(final boolean isFirst, int skip, int limit) {

        // Restricts results to the current user, orders them by createdAt descending, and uses
        // include so the user's fields come back with each record.
        BmobQuery<ShareTuYaInfo> query = new BmobQuery<>();
        query.setLimit(limit);
        query.setSkip(skip);
        query.include("user");
        query.addWhereEqualTo("user", BmobUser.getCurrentUser(SajiaoUser.class));
        query.order("-createdAt");
        query.findObjects(new FindListener<ShareTuYaInfo>() {
            @Override
            public void done(List<ShareTuYaInfo> list, BmobException e) {
                hideDialogLoading();
                // An empty page leaves isLoadingMore false, so scrolling will not request again
                // after it; a failed page lets the next scroll try again.
                if (e == null && list != null && list.size() > 0) {
                    if (isFirst) {
                        addFirstItem(list);
                    } else {
                        isLoadingMore = true;
                        if (list != null && (list.size() < 10)) {
                            isFinished = false;
                            Log.d("XiuzhaoActivity", "xiao yu 10");
                        }

                        // Appending page by page and then doing a full notify keeps infos in the
                        // server's newest-first order.
                        infos.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (e != null && !isFirst) {
                        isLoadingMore = true;
                    }
                    // The empty-state toast shows only when nothing has ever been loaded, so an
                    // empty final page after earlier pages stays silent.
                    if (infos.isEmpty()) {
                        Toast.makeText(MyHuaZhanActivity.this, "暂时还没有自己的画展哦", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

    }

    /**
     * Compares objectIds with the current top row. If infos starts with A and the query returns A,
     * nothing changes; if it returns B, B is put in front and the list scrolls to it.
     */
    private void addFirstItem(List<ShareTuYaInfo> list) {
        ShareTuYaInfo tempinfo = list.get(0);
        if (infos.isEmpty() || !tempinfo.getObjectId().equals(infos.get(0).getObjectId())) {
            // The copy is taken before clear, because re-adding from infos itself would add
            // nothing once it is cleared.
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
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed to hide allImage while it is shown, so only a later press reaches the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && allImage.getVisibility() == View.VISIBLE) {
            allImage.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
