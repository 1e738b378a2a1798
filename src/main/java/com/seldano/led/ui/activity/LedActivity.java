/*
 * Lets the user type text and preview it on a SecondLEDView, with pickers for scroll direction,
 * speed, text colour and background colour. Each choice is saved through SharePreUtil and
 * reapplied on the next launch. onCreate binds the views, restores every setting in initSetting,
 * then asks for phone and storage permissions; the banner ad is created only when that permission
 * flow finishes. The full-screen button hands the typed text to LedAllScreenActivity, which reads
 * the same saved settings itself.
 */
package com.seldano.led.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seldano.led.R;
import com.seldano.led.adapter.GridAdapter;
import com.seldano.led.ui.view.SecondLEDView;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class LedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Indexed by the same position as speedList, so both arrays must keep seven entries in
     * matching order; the chosen entry is multiplied by 100 before setSpeed. Example: position 0
     * is labelled 50km/h and gives setSpeed(300), position 6 is 5km/h and gives setSpeed(9000), so
     * the number grows as the label's speed falls.
     */
    public static int[] speedValue = new int[]{3, 10, 20, 30, 50, 70, 90};
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    @Bind(R.id.all)
    RelativeLayout bannerLayout;
    private SecondLEDView ledView;
    private ArrayList<String> infos = new ArrayList<>();
    private EditText ledContent_et;
    /**
     * The position in this list is the value passed to setDirection, while the label text is what
     * gets saved; initSetting maps the saved text back to 0, 1 or 2.
     */
    private String[] directionList = new String[]{"向左", "居中", "向右"};
    private String[] speedList = new String[]{"50km/h", "30km/h", "25km/h", "20km/h", "15km/h", "10km/h", "5km/h"};
    private TextView directionValueTv;
    private TextView speedValueTv;
    private ImageView fontcolorValue;
    private ImageView bgColorValue;
    /**
     * Stays null until the permission flow's onFinish builds it, hence the null check in
     * onDestroy.
     */
    private BannerView banner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_led_zimu);
        // Must run before the title, back and rightBtn lines below, which use the bound fields.
        ButterKnife.bind(this);
        title.setText("文字LED");
        rightBtn.setVisibility(View.GONE);
        back.setOnClickListener(this);

        ledView = findViewById(R.id.ledView);
        // The saved font-colour index selects a colour resource from Constants.colors; initSetting
        // shows the swatch for the same index from GridAdapter.colors.
        ledView.setLEDTextColor(getResources().getColor(Constants.colors[SharePreUtil.getFontColor(this)]));
        ledContent_et = findViewById(R.id.editText_led_content);
        // Every edit pushes the whole current text to the preview; the text itself is not saved.
        ledContent_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                ledView.setLEDContent(content);
            }
        });

        // initSetting reads ledView, so ledView must be assigned before this call.
        initSetting();
        showPermission();
    }

    private void showPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_PHONE_STATE, "电话权限", R.drawable.permission_ic_phone));

        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限", R.drawable.permission_ic_storage));

        // The ad is set up only in onFinish; onClose, onDeny and onGuarantee just log and create
        // no banner.
        HiPermission.create(this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onClose() {
                        Log.d("MainTabActivity", "onClose");
                    }

                    @Override
                    public void onFinish() {
                        Log.d("MainTabActivity", "Permission finish");


                        banner = new BannerView(LedActivity.this, ADSize.BANNER, "YOUR_GDT_APP_ID_LED", "YOUR_GDT_BANNER_POS_ID_LED");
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
                        // The banner is attached only when ads are visible, but loadAD below runs
                        // either way.
                        if (SharePreUtil.isAdsVisible(LedActivity.this)) {
                            Log.d("MainTabActivity", "ads show");
                            //添加到布局
                            bannerLayout.addView(banner);
                        }

                        //加载广告
                        banner.loadAD();

                        Log.d("MainTabActivity", "onFinish");

                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        Log.d("MainTabActivity", "onDeny");
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Log.d("MainTabActivity", "onGuarantee");
                    }
                });
    }

    private void initSetting() {
        findViewById(R.id.direction).setOnClickListener(this);
        findViewById(R.id.speed).setOnClickListener(this);
        findViewById(R.id.fontSize).setOnClickListener(this);
        findViewById(R.id.ledbg).setOnClickListener(this);

        // direction
        directionValueTv = findViewById(R.id.direction_value);
        directionValueTv.setText(SharePreUtil.getDirectionValue(this));
        String directionString = SharePreUtil.getDirectionValue(this);
        // Any saved text other than the first two labels maps to direction 2.
        if (directionString.equals("向左")) {
            ledView.setDirection(0);
        } else if (directionString.equals("居中")) {
            ledView.setDirection(1);
        } else {
            ledView.setDirection(2);
        }

        //speed
        speedValueTv = findViewById(R.id.speed_value);
        // The speed index is saved as a string; new Integer parses it, throwing
        // NumberFormatException if it is not numeric, and a value outside 0 to 6 would be out of
        // range for both speedList and speedValue.
        int position = new Integer(SharePreUtil.getSpeedValue(this));
        speedValueTv.setText(speedList[position]);
        ledView.setSpeed(speedValue[position] * 100);
        //fontcolor
        fontcolorValue = findViewById(R.id.fontcolor_value);
        //bgcolor
        bgColorValue = findViewById(R.id.bgcolor_value);

        // GridAdapter.colors supplies swatch drawables indexed the same way as Constants.colors,
        // so the two arrays must stay aligned.
        fontcolorValue.setImageResource(GridAdapter.colors[SharePreUtil.getFontColor(this)]);
        bgColorValue.setImageResource(GridAdapter.colors[SharePreUtil.getBGColor(this)]);
        // The background colour is applied only when one has been saved, while the swatch above is
        // shown from getBGColor regardless.
        if (SharePreUtil.hasBGColor(this)) {
            ledView.setBackgroundColor(getResources().getColor(Constants.colors[SharePreUtil.getBGColor(this)]));
        }


        findViewById(R.id.all_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = ledContent_et.getText().toString();
                // Empty text only shows a toast; otherwise the text goes to LedAllScreenActivity
                // under the content extra, which that activity reads back by the same key.
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(LedActivity.this, "请输入需要显示的LED内容", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(LedActivity.this, LedAllScreenActivity.class);
                    intent.putExtra("content", content);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.direction:
                showDirectionDialog();
                break;
            case R.id.speed:
                showSpeedDialog();
                break;
            // The fontSize row opens the colour picker for text and ledbg the one for background;
            // both share showFontColorDialog.
            case R.id.fontSize:
                showFontColorDialog(true);
                break;
            case R.id.ledbg:
                showFontColorDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * isFont picks which swatch, saved preference and preview colour a grid choice updates; the
     * clicked position indexes GridAdapter.colors for the swatch and Constants.colors for the
     * preview.
     */
    private void showFontColorDialog(final boolean isFont) {
        // GridHolder(5) lays the colour swatches out in five columns.
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        int drawableRes = GridAdapter.colors[position];
                        if (isFont) {
                            fontcolorValue.setImageResource(drawableRes);
                            SharePreUtil.setFontColor(position, LedActivity.this);
                            ledView.setLEDTextColor(getResources().getColor(Constants.colors[position]));

                        } else {
                            bgColorValue.setImageResource(drawableRes);
                            ledView.setBackgroundColor(getResources().getColor(Constants.colors[position]));
                            SharePreUtil.setBGColor(position, LedActivity.this);
                        }
                        dialog.dismiss();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();
    }


    private void showSpeedDialog() {

        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, speedList))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String ss = speedList[position];
                        speedValueTv.setText(ss);
                        ledView.setSpeed(speedValue[position] * 100);
                        // Saved as the index in string form, which is what initSetting and
                        // LedAllScreenActivity parse back.
                        SharePreUtil.setSpeedValue(String.valueOf(position), LedActivity.this);
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();
    }

    void showDirectionDialog() {


        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, directionList))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        String ss = directionList[position];
                        directionValueTv.setText(ss);
                        // Saves the label text, not the position, so renaming a label in
                        // directionList would leave previously saved values mapping to direction
                        // 2.
                        SharePreUtil.setDirectionValue(ss, LedActivity.this);
                        dialog.dismiss();
                        ledView.setDirection(position);
                    }
                })
                .setGravity(Gravity.CENTER)
                .setExpanded(false)
                .create();
        dialog.show();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen to Umeng analytics; paired with the MobclickAgent.onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Null when the permission flow never reached onFinish.
        if (banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
