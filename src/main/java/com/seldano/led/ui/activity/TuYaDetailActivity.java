/*
 * Shows a screen-sized drawing canvas over an image loaded from the "path" intent extra, and lets
 * the user paint, change pen color, pen size and canvas color, undo, clear and save. The add
 * button opens a context menu, and the item's position chooses the action in onMenuItemClick. The
 * color and size dialogs edit the one DrawableViewConfig built in initDrawableView and store
 * choices through SharePreUtil. Saving captures the whole window once write-storage permission is
 * held, sometimes only after the permission callback. It then offers to upload the file and record
 * it as a ShareTuYaInfo.
 */
package com.seldano.led.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.seldano.led.R;
import com.seldano.led.adapter.GridAdapter;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.ui.view.TuYaDrawableView;
import com.seldano.led.utils.AppUtils;
import com.seldano.led.utils.Constants;
import com.seldano.led.utils.SharePreUtil;
import com.jaydenxiao.guider.HighLightGuideView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.xw.repo.BubbleSeekBar;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.panavtec.drawableview.DrawableViewConfig;

/**
 * Menu items arrive through onMenuItemClick; the View.OnClickListener method is empty, and the two
 * buttons get their own anonymous listeners in onCreate.
 */
public class TuYaDetailActivity extends AppCompatActivity implements View.OnClickListener, OnMenuItemClickListener {
    /**
     * These stay null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.paintView) TuYaDrawableView drawableView;
    @Bind(R.id.back) ImageButton backIB;
    @Bind(R.id.add) ImageButton addIB;
    private FragmentManager fragmentManager;
    private ContextMenuDialogFragment mMenuDialogFragment;
    private boolean isYingguang = false;
    private boolean isSave = false;
    private String path = "";
    private String title = "";
    /**
     * Read only as the starting color of the full color picker.
     */
    private int currentBackgroundColor = Color.WHITE;
    public static Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuya_detail);
        // path is the image source handed to Glide further down.
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        // Binding must come before initDrawableView and the listener setup, because both
        // dereference the bound views.
        ButterKnife.bind(this);
        // Besides configuring the canvas, this sets the width and height fields that scaleBitmap
        // reads later in the Glide callback.
        initDrawableView(drawableView);
        initItems();
        initAllScreen();
        backIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // fragmentManager must be set before the add button's listener can run.
        fragmentManager = getSupportFragmentManager();
        initMenuFragment();
        addIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is shown only when no fragment with its tag is present, so repeated
                // taps do not show the same fragment instance twice.
                if(fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null){
                    mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
                }
            }
        });
        drawableView.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Glide loads asynchronously, and the callback hands the scaled bitmap and the screen size
        // to the canvas. It expects the loaded resource to be a BitmapDrawable for the cast.
        Glide.with(this).load(path).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                BitmapDrawable bd = (BitmapDrawable) resource;
                Bitmap bm = bd.getBitmap();
                drawableView.setBitmap(scaleBitmap(bm),width,height);
            }
        });
        // The highlight guide over the add button appears once; the flag is cleared right away, so
        // later visits skip it.
        if(SharePreUtil.isTuyaToast(this)){
            HighLightGuideView.builder(this)
                    .addHighLightGuidView(addIB,R.mipmap.tuya_toast)
                    .setHighLightStyle(2)
                    .show();
            SharePreUtil.setTuyaToast(false,this);
        }
    }
    /**
     * Screen size in pixels, set in initDrawableView; it is also used as the canvas size.
     */
    private int width;
    private int height;
    /**
     * Shows again the two buttons that save hides; the message's what value is ignored, so any
     * message does this.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backIB.setVisibility(View.VISIBLE);
            addIB.setVisibility(View.VISIBLE);
        }
    };
    @Override
    protected void onDestroy() {
        // Dropping pending messages keeps the delayed restore in save from touching views after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Scales the image uniformly to half the screen height, so the aspect ratio is kept; a null
     * bitmap returns null.
     */
    private Bitmap scaleBitmap(Bitmap origin) {
        if (origin == null) {
            return null;
        }
        // These locals shadow the screen-size fields, which is why the scale reads this.height.
        int width = origin.getWidth();
        int height = origin.getHeight();
        // scale so the image takes half of the screen height
        float scale = (this.height * 0.5f) / height;

        Matrix matrix = new Matrix();
        // Example: screen height 1920 and a 600x800 image give scale 960/800 = 1.2, so the result
        // is 720x960.
        matrix.preScale(scale, scale);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (newBM.equals(origin)) {
            return newBM;
        }
        return newBM;
    }

    private void initAllScreen() {


    }

    private void initItems() {


    }
    /**
     * Opens a pen-size dialog holding a BubbleSeekBar that starts at the stored size.
     */
    private void showSizeDialog() {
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
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Changes the shared config during the drag, so the stroke width follows the bar
                // before anything is stored.
                config.setStrokeWidth(progressFloat);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // Only on release is the size stored in SharePreUtil and the dialog closed.
                dialog.dismiss();
                Toast.makeText(TuYaDetailActivity.this, "画笔大小设置成功", Toast.LENGTH_SHORT).show();
                SharePreUtil.setHuabiSize(progressFloat,TuYaDetailActivity.this);
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }
        });
        dialog.show();
    }
    /**
     * Shows a grid of preset colors; isHuabi true targets the pen stroke, false targets the canvas
     * background.
     */
    private void showColorDialog(final boolean isHuabi) {
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(new GridAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        if(isHuabi){
                            Toast.makeText(TuYaDetailActivity.this, "画笔颜色设置成功~", Toast.LENGTH_SHORT).show();
                            // Constants.colors holds color resource ids, resolved through
                            // getResources; the stored value is the grid position, not the color.
                            int colorRes = Constants.colors[position];
                            SharePreUtil.setHuabiColor(position,TuYaDetailActivity.this);
                            config.setStrokeColor(getResources().getColor(colorRes));
                        }else {
                            Toast.makeText(TuYaDetailActivity.this, "画布背景颜色设置成功~", Toast.LENGTH_SHORT).show();
                            int colorRes = Constants.colors[position];
                            SharePreUtil.setCanvasColor(position,TuYaDetailActivity.this);
                            drawableView.setBackgroundColor(getResources().getColor(colorRes));
                        }
                        dialog.dismiss();
                    }
                })
                .setContentHolder(new GridHolder(5))
                .setGravity(Gravity.CENTER)
                .setFooter(R.layout.more)
                .setExpanded(false)
                .create();
        // The footer closes the grid and opens the full color picker for the same target.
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
     * On confirm the picked color goes to the pen or the background; unlike the grid, this choice
     * is not written to SharePreUtil.
     */
    private void showMoreColor(final boolean isHuabi){
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("更多颜色")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("确定", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        if(isHuabi){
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
     * The same object is given to the canvas, so the dialogs change pen settings by editing it.
     */
    private DrawableViewConfig config;
    /**
     * Sizes the canvas to the full screen and starts the pen from the stored color index and size.
     */
    private void initDrawableView(TuYaDrawableView drawableView) {
        WindowManager wm = getWindowManager() ;
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight() ;
        config = new DrawableViewConfig();
        config.setStrokeColor(getResources().getColor(Constants.colors[SharePreUtil.getHuabiColor(this)]));
        config.setShowCanvasBounds(true); // If the view is bigger than canvas, with this the user will see the bounds
        config.setStrokeWidth(SharePreUtil.getHuabiSize(this));
        // Zoom is limited to between 1x and 1.5x.
        config.setMinZoom(1F);
        config.setMaxZoom(1.5F);
        config.setCanvasHeight(height);
        config.setCanvasWidth(width);
        // Any previous strokes are cleared before the new config is applied.
        drawableView.clear();
        drawableView.setConfig(config);
    }
    /**
     * Converts dp to pixels, rounding half up for positive values; for example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * The order of this list defines the positions seen in onMenuItemClick: 0 color, 1 size, 2
     * undo, 3 clear, 4 save.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject huabiColor = new MenuObject("涂鸦颜色");
        huabiColor.setResource(R.mipmap.ic_huabi_color);
        menuObjects.add(huabiColor);

        MenuObject huabiSize = new MenuObject("画笔大小");
        huabiSize.setResource(R.mipmap.ic_size);
        menuObjects.add(huabiSize);

        MenuObject cexiao = new MenuObject("撤销");
        cexiao.setResource(R.mipmap.ic_cexiao);
        menuObjects.add(cexiao);

        MenuObject clear = new MenuObject("清除涂鸦");
        clear.setResource(R.mipmap.ic_qingping);
        menuObjects.add(clear);

        MenuObject save = new MenuObject("保存涂鸦");
        save.setResource(R.mipmap.ic_baocun);
        menuObjects.add(save);
        return menuObjects;
    }

    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // A tap outside the menu closes it.
        menuParams.setClosableOutside(true);
        menuParams.setFitsSystemWindow(true);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        // Item clicks come back to this activity's onMenuItemClick.
        mMenuDialogFragment.setItemClickListener(this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onMenuItemClick(View clickedView, int position) {
        switch (position){
            case 0:
                showColorDialog(true);
                break;
            case 1:
                showSizeDialog();
                break;
            case 2:
                drawableView.undo();
                break;
            case 3:
                drawableView.clear();
                break;
            case 4:
                // Saving needs at least one drawn path; otherwise it shows a toast and returns.
                if(drawableView.getPathsSize()<1){
                    Toast.makeText(this, "请先涂鸦，才可以保存", Toast.LENGTH_SHORT).show();
                    return;
                }
                isSave = true;
                toSaveToSdcard();
                break;
            case 5:
                drawableView.clear();
                break;
            case 6:
                if(drawableView.getPathsSize()<1){
                    Toast.makeText(this, "请先涂鸦，才可以保存", Toast.LENGTH_SHORT).show();
                    return;
                }
                isSave = true;
                toSaveToSdcard();
                break;
        }
    }

    /**
     * Hides both buttons, schedules their return after 1000 ms through handler, then captures the
     * decor view's drawing cache and passes that bitmap to AppUtils.saveToSdcard, returning its
     * path.
     */
    String save(){
        backIB.setVisibility(View.GONE);
        addIB.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(1,1000);
        TuYaDetailActivity.this.getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bmp = TuYaDetailActivity.this.getWindow().getDecorView().getDrawingCache();
        return AppUtils.saveToSdcard(bmp);
    }

    private void toSaveToSdcard() {
        // Without the permission, saving moves into the permission callback; with it, saving
        // happens right away.
        if(!AndPermission.hasPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            requestPS();
        }else {
            String path = save();
            // A null path means nothing was saved, so no dialog is shown.
            if(path!=null){
                showSaveDialog(path);
            }
        }
    }
    private void requestPS() {
        // Request code 100; the answer comes back through onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the raw result to AndPermission, which calls listener's success or failure method.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * On success it runs the same save-and-dialog steps as the granted branch of toSaveToSdcard.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            String path = save();
            if(path!=null){
                showSaveDialog(path);
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // On refusal it opens AndPermission's settings dialog with request code 1000.
            AndPermission.defaultSettingDialog(TuYaDetailActivity.this, 1000).setTitle("权限申请失败")
                    .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                    .setPositiveButton("好，去设置").show();
        }
    };


    /**
     * The cancel-slot button carries the share action and starts toShare with the saved path; the
     * confirm-slot button only closes the dialog.
     */
    private void showSaveDialog(final String path) {
        new SweetAlertDialog(TuYaDetailActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("提示")
                .setContentText("成功保存在jianbihua文件夹下，分享到画展上~")
                .setCancelButton("分享", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        toShare(path);
                        sweetAlertDialog.dismiss();
                    }
                })
                .setConfirmButton("取消", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Uploads the saved file, then stores a ShareTuYaInfo that points to it. The user is attached
     * only when someone is logged in. An upload error shows the same message as a failed save.
     */
    private void toShare(String path) {
        final ShareTuYaInfo info = new ShareTuYaInfo();
        SajiaoUser user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        if(user!=null){
            info.setUser(user);
        }
        final BmobFile file = new BmobFile(new File(path));
        file.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
                if(e==null){
                    // The file is attached to the record only after its upload reports no error,
                    // and the record is saved only then.
                    info.setPath(file);
                    info.save(new SaveListener<String>() {
                        @Override
                        public void done(String s, BmobException e) {
                            if(e==null){
                                Toast.makeText(TuYaDetailActivity.this, "恭喜您，分享到画展了~", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(TuYaDetailActivity.this, "悲剧啦，分享失败~", Toast.LENGTH_SHORT).show();
                            }
                            // This log line runs whether the record was saved or not.
                            Log.d("DrawActivity", "save reponse:"+s);
                        }
                    });
                }else {
                    Toast.makeText(TuYaDetailActivity.this, "悲剧啦，分享失败~", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
