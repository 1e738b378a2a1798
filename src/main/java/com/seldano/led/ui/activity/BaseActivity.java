/*
 * Base screen that builds a shared title bar from subclass hooks: onCreate hides the window title,
 * sets the subclass layout, binds views and calls initView, then initTitleBar takes the title
 * text, back visibility and right button icon from the abstract methods. The activity itself
 * handles title bar clicks, finishing on back, and gives subclasses analytics session tracking, a
 * blocking progress dialog and short toasts.
 */
package com.seldano.led.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.led.R;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener {
    public Activity context;
    public String title = "";
    public TextView titleTv,right_btn;
    private ProgressBar progressBar;

    public SweetAlertDialog pDialog;
    @Override
    protected void onCreate(
            Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // initView runs before initTitleBar, so the title bar is not yet configured when initView
        // runs.
        initView();
        initTitleBar();
    }

    public abstract int getLayout();

    public abstract void initView(); // 必须实现

    public abstract boolean isback(); // 是否显示返回按钮

    public abstract String getBarTitle(); // 标题栏文字

    public abstract boolean isRight(); // 标题栏右边按钮是否显示

    public abstract boolean isProgress();

    public abstract int getDrawableId(); // 标题栏右边按钮图标

    /**
     * Every layout returned by getLayout must contain views with the ids title, back and
     * right_btn, or these lookups return null and the calls on them fail.
     */
    public void initTitleBar() {
        // 标题栏文字
        titleTv = findViewById(R.id.title);
        titleTv.setText(getBarTitle());
        // 标题栏左边按钮
        ImageButton back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(this);
        if (!this.isback()) {
            back_btn.setVisibility(View.INVISIBLE);
        }
        // 标题栏右边按钮
        ImageButton right_btn = findViewById(R.id.right_btn);
        right_btn.setOnClickListener(this);
        if (isRight()) {
            right_btn.setImageResource(getDrawableId());
            right_btn.setVisibility(View.VISIBLE);
        } else {
            right_btn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        // A subclass that overrides onClick for its right button must call super to keep the back
        // button working.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    // 弹出对话框
    public void showDialogLoading(String content) {
        // Each call creates a new dialog and overwrites pDialog, so hideDialogLoading dismisses
        // only the latest one; content "Loading" gives the title "Loading...".
        pDialog = new SweetAlertDialog(BaseActivity.this,
                SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText(content+"...");
        pDialog.setCancelable(false);
        pDialog.show();
    }
    // 隐藏对话框
    public void hideDialogLoading() {
        if (pDialog!=null){
            pDialog.dismiss();
        }
    }
    // 消息提示
    public void topToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
}
