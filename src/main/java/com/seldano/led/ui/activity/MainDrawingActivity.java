/*
 * Runs a full-screen drawing screen built around a MyDrawableView whose stroke settings live in
 * one DrawableViewConfig, seeded from values stored through SharePreUtil. Two entry points lead to
 * the same actions. The bound toolbar views go through onClick, and the ContextMenuDialogFragment
 * items go through onMenuItemClick. Those actions open the color and size dialogs, which change
 * the shared config or the view background, and also toggle the isYingguang flag, undo, clear and
 * save. Saving first checks the storage permission, writes the view's bitmap through AppUtils,
 * then offers to upload the file with Bmob as a ShareTuYaInfo record. A banner ad is attached at
 * the end of setup when SharePreUtil allows it.
 */
package com.seldano.led.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.led.R;
import com.seldano.led.adapter.GridAdapter;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.ui.view.MyDrawableView;
import com.seldano.led.utils.AppUtils;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.xw.repo.BubbleSeekBar;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.panavtec.drawableview.DrawableViewConfig;

/**
 * Implements both context-menu listener interfaces so that initMenuFragment can register this
 * activity as the fragment's click and long-click handler.
 */
public class MainDrawingActivity extends AppCompatActivity implements OnMenuItemClickListener,
        OnMenuItemLongClickListener {

    /**
     * Stays null until ButterKnife.bind runs in onCreate, so nothing may touch it before that
     * call.
     */
    @Bind(R.id.paintView)
    MyDrawableView drawableView;

    private FragmentManager fragmentManager;
    private ContextMenuDialogFragment mMenuDialogFragment;

    /**
     * Mirrors the last value passed to drawableView.setYingGuang so that both toggle paths flip it
     * the same way; it starts false with no call made, so the first toggle turns the effect on.
     */
    private boolean isYingguang=false;
    private boolean isSave=false;
    private BannerView banner;
    public static Bitmap bmp;
    @Bind(R.id.back)
    ImageButton backIB;
    @Bind(R.id.clear)
    TextView clear;
    @Bind(R.id.revoke)
    TextView revoke;
    @Bind(R.id.paint_color)
    TextView paintColor;
    @Bind(R.id.paint_size)
    TextView paintSize;
    @Bind(R.id.bg_color)
    TextView bgColor;
    @Bind(R.id.flo_switch)
    TextView floSwitch;
    @Bind(R.id.save_image)
    TextView saveImage;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.all)
    RelativeLayout bannerLayout;

    /**
     * Created once in initDrawableView and then changed in place by the size and color dialogs,
     * which never call setConfig again; those dialogs depend on onCreate having built it first.
     */
    private DrawableViewConfig config;
    /**
     * Only read as the picker's starting color and never reassigned here, so the extended picker
     * always opens at white.
     */
    private int currentBackgroundColor=Color.WHITE;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags are set before setContentView so the layout is inflated into an already
        // full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_draw_led);
        // Must run before initDrawableView, initAds and the back listener, since it fills
        // drawableView, backIB and bannerLayout.
        ButterKnife.bind(this);

        initDrawableView(drawableView);
        initItems();
        initAllScreen();
        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fragmentManager = getSupportFragmentManager();
        initMenuFragment();

        // Every creation starts from the R.color.wh background; the canvas color index stored by
        // showColorDialog is not read here.
        drawableView.setBackgroundColor(getResources().getColor(R.color.wh));

       // Runs last because it adds the banner to bannerLayout, which only exists after binding.
       initAds();
    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        super.onDestroy();
    }
    /**
     * Builds and loads the banner; a no-ad result is only logged.
     */
    void initAds(){
        Log.d("MainTabActivity", "Permission finish");
        banner = new BannerView(this, ADSize.BANNER, "YOUR_AD_APP_ID", "YOUR_BANNER_POS_ID");
        banner.setRefresh(30);
        banner.setADListener(new AbstractBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i(
                        "AD_DEMO",
                        "BannerNoAD，eCode=" + error.getErrorMsg());
            }
            @Override
            public void onADReceiv() {
                Log.i("AD_DEMO", "ONBannerReceive");
            }
        });


        /* 发起广告请求，收到广告数据后会展示数据    */
        if (SharePreUtil.isAdsVisible(this)){
            Log.d("MainTabActivity", "ads show");
            // The banner is attached to the bound layout only when the stored ads flag allows it.
            bannerLayout.addView(banner);
        }
        // The load is requested whether or not the banner was attached to a layout.
        banner.loadAD();
        Log.d("MainTabActivity", "onFinish");

    }
    /**
     * The full-screen control hands the drawing to DrawLedAllScreenActivity through bmp.
     */
    private void initAllScreen() {
        findViewById(R.id.all_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bmp = drawableView.obtainBitmap();
                startActivity(new Intent(MainDrawingActivity.this, DrawLedAllScreenActivity.class));
            }
        });
    }

    private void initItems() {

    }

    /**
     * Opens a seek bar that starts at the stored size, changes the live stroke width while it
     * moves, and stores the final width and closes when the finger lifts.
     */
    private void showSizeDialog(){
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setContentHolder(new ViewHolder(R.layout.dialog_content_progress))
                .setGravity(Gravity.CENTER)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setExpanded(false)
                .create();
        BubbleSeekBar sizeBar = dialog.getHolderView().findViewById(R.id.size_bar);
        sizeBar.setProgress(SharePreUtil.getHuabiSize(this));
        sizeBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int i, float v) {
                // Each movement is applied to the config at once, so the new width takes effect
                // before release, but it is stored only in getProgressOnActionUp.
                config.setStrokeWidth(v);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int i, float v) {
                dialog.dismiss();
                Toast.makeText(MainDrawingActivity.this,"画笔大小设置成功",Toast.LENGTH_SHORT).show();
                // The float progress is stored, and getHuabiSize feeds it back to both setProgress
                // and initDrawableView's stroke width.
                SharePreUtil.setHuabiSize(v,MainDrawingActivity.this);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v) {

            }
        });
        dialog.show();

    }
    /**
     * Shows a five-column grid of preset colors; isHuabi decides whether a pick sets the stroke
     * color or the canvas background, and the footer opens the free-form picker instead.
     */
    private void showColorDialog(final boolean isHuabi){
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if (isHuabi){
                            Toast.makeText(MainDrawingActivity.this,"画笔颜色设置成功~",Toast.LENGTH_SHORT).show();
                            // The grid position indexes Constants.colors, which holds color
                            // resource ids; for example, tapping position 2 stores 2 and applies
                            // getColor(Constants.colors[2]). The stored value is the index, not
                            // the color.
                            int colorRes = Constants.colors[position];
                            SharePreUtil.setHuabiColor(position,MainDrawingActivity.this);
                            config.setStrokeColor(getResources().getColor(colorRes));
                        }else {
                            Toast.makeText(MainDrawingActivity.this,"画布背景颜色设置成功~",Toast.LENGTH_SHORT).show();
                            int colorRes = Constants.colors[position];
                            // Stores the background index the same way as the stroke index, so the
                            // two share Constants.colors as their index range.
                            SharePreUtil.setCanvasColor(position,MainDrawingActivity.this);
                            drawableView.setBackgroundColor(
                                    getResources().getColor(colorRes));
                        }
                        dialog.dismiss();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.more)
                .setExpanded(false)
                .create();
        // The footer closes the grid before opening the picker so that only one dialog is visible.
        View view = dialog.getFooterView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showMoreColor(isHuabi);
            }
        });
        dialog.show();
    }

    /**
     * Applies the picked color only when the positive button is pressed. Unlike the grid, nothing
     * is stored, so after a restart the stroke color comes back from the stored grid index.
     */
    private void showMoreColor(final boolean isHuabi){
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("更多颜色")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    // Left empty, so moving around the wheel changes nothing until confirmation.
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("确定", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        if (isHuabi){
                            config.setStrokeColor(selectedColor);
                        }else {
                            drawableView.setBackgroundColor(selectedColor);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }
    /**
     * Sizes the canvas to the full display, sets zoom limits of 1.0 to 1.5, and takes the stroke
     * color and width from the stored preferences. The parameter shadows the bound field but
     * refers to the same view when called from onCreate.
     */
    private void initDrawableView(MyDrawableView drawableView) {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

            config = new DrawableViewConfig();
            // The stored color index must lie inside Constants.colors; an out-of-range value would
            // throw ArrayIndexOutOfBoundsException here during onCreate.
            config.setStrokeColor(getResources().getColor(Constants.colors[SharePreUtil.getHuabiColor(this)]));
            config.setShowCanvasBounds(true); // If the view is bigger than canvas, with this the user will see the bounds (Recommended)
            config.setStrokeWidth(SharePreUtil.getHuabiSize(this));
            config.setMinZoom(1.0f);
            config.setMaxZoom(1.5f);
            config.setCanvasHeight(height);
            config.setCanvasWidth(width);

            // Existing paths are cleared before the new config is attached, so the view starts
            // empty.
            drawableView.clear();
            drawableView.setConfig(config);
    }



    /**
     * Converts dp to pixels with half-up rounding for positive values; for example, 3dp at density
     * 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5, and 10dp at density 2.0 gives 20.5, which
     * truncates to 20.
     */
    public int dip2px( float dpValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The order of insertion fixes the positions 0 to 6 that onMenuItemClick switches on, so
     * reordering or inserting entries requires changing that switch as well.
     */
    private List<MenuObject> getMenuObjects() {

        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject huabiColor = new MenuObject("画笔颜色");
        huabiColor.setResource(R.mipmap.ic_huabi_color);
        menuObjects.add(huabiColor);

        MenuObject huabiSize = new MenuObject("画笔大小");
       huabiSize.setResource(R.mipmap.ic_size);
        menuObjects.add(huabiSize);

        MenuObject beijingColor = new MenuObject( "背景颜色");
        beijingColor.setResource(R.mipmap.ic_beijing_color);
        menuObjects.add(beijingColor);

        MenuObject yingguang = new MenuObject("荧光开关");
        yingguang.setResource(R.mipmap.ic_yingguang);
        menuObjects.add(yingguang);

        MenuObject cexiao = new MenuObject("撤销");
        cexiao.setResource(R.mipmap.ic_cexiao);
        menuObjects.add(cexiao);

        MenuObject clear = new MenuObject("清屏");
        clear.setResource(R.mipmap.ic_qingping);
        menuObjects.add(clear);

        MenuObject save = new MenuObject("保存图片");
       save.setResource(R.mipmap.ic_baocun);
        menuObjects.add(save);

        return menuObjects;
    }

    /**
     * Builds the menu fragment once with the toolbar height as its action bar size and lets a tap
     * outside close it; item clicks come back to this activity.
     */
    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        menuParams.setClosableOutside(true);
        menuParams.setFitsSystemWindow(true);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
        mMenuDialogFragment.setItemLongClickListener(this);
    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        // Positions follow getMenuObjects: 0 is the stroke color grid, 1 the size dialog, 2 the
        // background grid, 3 the toggle, 4 undo, 5 clear and 6 save. The same actions are repeated
        // by view id in onClick.
        switch (position){
            case 0:
                showColorDialog(true);
                break;
            case 1:
                showSizeDialog();
                break;
            case 2:
                showColorDialog(false);
                break;
            case 3:
                if (!isYingguang){
                    drawableView.setYingGuang(true);
                    isYingguang=true;
                    Toast.makeText(this,"荧光效果已经打开",Toast.LENGTH_SHORT).show();
                }else {
                    drawableView.setYingGuang(false);
                    isYingguang=false;
                    Toast.makeText(this,"荧光效果已经关闭",Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                drawableView.undo();
                break;
            case 5:
                drawableView.clear();
                break;
            case 6:
                // A path count below 1 means nothing is drawn, whether nothing was drawn yet or
                // everything was undone or cleared; the early return skips saving entirely.
                if (drawableView.getPathsSize()<1){
                    Toast.makeText(this,"请先绘画，才可以保存",Toast.LENGTH_SHORT).show();
                    return;
                }
                isSave=true;
                toSaveToSdcard();
                break;
        }


    }
    /**
     * Returns the path AppUtils wrote the view's bitmap to; both callers treat null as no file and
     * show no dialog.
     */
    String save(){
        return AppUtils.saveToSdcard(drawableView.obtainBitmap());
    }
    /**
     * Without the write permission it only sends a request, and the save then resumes in
     * listener.onSucceed, so both branches end with save followed by showSaveDialog.
     */
    private void toSaveToSdcard() {
        if(!AndPermission.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//如果没有权限
            requestPS();
        }else {
            String path = save();
            if (path!=null){
                showSaveDialog(path);
            }
        }
    }
    /**
     * Receives the outcome of requestPS only through the forwarding in onRequestPermissionsResult.
     * A denial opens AndPermission's settings dialog with request code 1000 instead of saving.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
            String path = save();
            if (path!=null){
                showSaveDialog(path);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            AndPermission.defaultSettingDialog(MainDrawingActivity.this, 1000)
                    .setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置")
                    .show();
        }
    };
    /**
     * Uses request code 100 for the storage request; the result reaches the system callback below,
     * not the listener directly.
     */
    private void requestPS(){
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Without this forwarding the listener would never be called and a first-time save would
        // silently stop after the permission prompt.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * Confirms the save; the button set through setCancelButton runs toShare with the saved path,
     * and the confirm button only dismisses.
     */
    private void showSaveDialog(final String path){

        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("成功保存在jianbihua文件夹下，分享到画展上~")
                .setCancelButton("分享", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                toShare(path);
                sweetAlertDialog.dismiss();
            }
        }).setConfirmButton("取消", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();
    }

    /**
     * Long presses on menu items are accepted but do nothing.
     */
    @Override
    public void onMenuItemLongClick(View clickedView, int position) {

    }

    /**
     * Shares in two steps: it uploads the file, and only after a successful upload saves a
     * ShareTuYaInfo that points to it. The current user is attached only when one is returned. If
     * the upload reports an error, nothing further runs and the failure toast appears.
     */
    private void toShare(String path){
        final ShareTuYaInfo info = new ShareTuYaInfo();
        SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        if (user!=null){
            info.setUser(user);
        }
        final BmobFile file = new BmobFile(new File(path));
        file.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
                if (e == null){
                    // The record gets the BmobFile only after its upload has finished, so the
                    // saved record refers to an already stored file.
                    info.setPath(file);
                    info.save(new SaveListener<String>() {
                        @Override
                        public void done(String s, BmobException e) {
                            if (e==null){
                                Toast.makeText(MainDrawingActivity.this,"恭喜您，分享到画展了~",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(MainDrawingActivity.this,"悲剧啦，分享失败~",Toast.LENGTH_SHORT).show();
                            }
                            Log.d("DrawActivity", "save reponse:" + s);
                        }
                    });
                }else {
                    Toast.makeText(MainDrawingActivity.this,"悲剧啦，分享失败~",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the seven bound toolbar views by id and repeats the menu positions 0 to 6 except the
     * menu order, so a change to one action must be made in both switches.
     */
    @OnClick({R.id.clear, R.id.revoke, R.id.paint_color, R.id.paint_size, R.id.bg_color, R.id.flo_switch, R.id.save_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                drawableView.clear();
                break;
            case R.id.revoke:
                drawableView.undo();
                break;
            case R.id.paint_color:
                showColorDialog(true);
                break;
            case R.id.paint_size:
                showSizeDialog();
                break;
            case R.id.bg_color:
                showColorDialog(false);
                break;
            case R.id.flo_switch:
                if (!isYingguang){
                    drawableView.setYingGuang(true);
                    isYingguang=true;
                    Toast.makeText(this,"荧光效果已经打开",Toast.LENGTH_SHORT).show();
                }else {
                    drawableView.setYingGuang(false);
                    isYingguang=false;
                    Toast.makeText(this,"荧光效果已经关闭",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.save_image:
                // Uses the same empty-drawing guard as menu position 6, returning before isSave or
                // any permission request.
                if (drawableView.getPathsSize()<1){
                    Toast.makeText(this,"请先绘画，才可以保存",Toast.LENGTH_SHORT).show();
                    return;
                }
                isSave=true;
                toSaveToSdcard();
                break;

        }
    }
}
