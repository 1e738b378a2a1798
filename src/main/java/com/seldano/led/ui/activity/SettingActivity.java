/*
 * Settings screen: onCreate binds views through ButterKnife, hides the header's right button and
 * sets the title, and taps on back, advice, comment and share all go through a single onClick that
 * switches on view id. The binder below attaches the click listeners, so those four ids are the
 * only ones onClick receives; the other bound rows get no handler here.
 */
package com.seldano.led.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldano.led.R;

public class SettingActivity extends AppCompatActivity {


    private int color;
    private String content="";
    private int direction = 0;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.image_one)
    ImageView imageOne;
    @Bind(R.id.my_sajiao)
    RelativeLayout mySajiao;
    @Bind(R.id.image_two)
    ImageView imageTwo;
    @Bind(R.id.my_mengzhao)
    RelativeLayout myMengzhao;
    @Bind(R.id.image_three)
    ImageView imageThree;
    @Bind(R.id.my_advice)
    RelativeLayout myAdvice;
    @Bind(R.id.image_four)
    ImageView imageFour;
    @Bind(R.id.my_comment)
    RelativeLayout myComment;
    @Bind(R.id.image_five)
    ImageView imageFive;
    @Bind(R.id.setting_show_kaiguan)
    ImageView settingShowKaiguan;
    @Bind(R.id.my_setting_xiu)
    RelativeLayout mySettingXiu;
    @Bind(R.id.image_six)
    ImageView imageSix;
    @Bind(R.id.share_to_ta_show)
    ImageView shareToTaShow;
    @Bind(R.id.my_setting_share_show)
    RelativeLayout mySettingShareShow;
    @Bind(R.id.image_sev)
    ImageView imageSev;
    @Bind(R.id.my_share)
    RelativeLayout myShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must come after setContentView, since binding looks the annotated ids up in the inflated
        // layout; touching title or rightBtn before this would hit null fields.
        ButterKnife.bind(this);
        title.setText("设置");
        rightBtn.setVisibility(View.GONE);
    }

    @OnClick({R.id.back, R.id.my_advice, R.id.my_comment, R.id.my_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.my_advice:
                Intent intent = new Intent(this, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.my_comment:
                try {
                    // The market: URI is built from this app's own package name, so a store app
                    // that handles that scheme opens this app's detail page; when no app can
                    // handle it, startActivity throws and the catch below shows a toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "软件可能还没在相应应用商店上线，上线后再好评吧", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.my_share:
                try {
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    share_intent.setType("text/plain");//设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_SUBJECT, "LED闪光屏");//添加分享内容标题
                    share_intent.putExtra(Intent.EXTRA_TEXT, "我正在使用LED闪光屏，很好玩，一起来玩吧");//添加分享内容
                    //创建分享的Dialog
                    share_intent = Intent.createChooser(share_intent, "分享至");
                    startActivity(share_intent);

                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }
}
