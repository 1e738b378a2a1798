/*
 * Registers a new account, which must carry an avatar, through a gallery pick with crop, a file
 * upload, a sign-up and then a login. Picking an image sets avatarPath and isSuccess in
 * takeSuccess. Tapping next checks the three text fields in order, requires that image, shows a
 * blocking dialog and starts uploadImage. Each step hands off to the next from its completion
 * callback: upload success calls sendUser, sign-up success calls login, and login success finishes
 * the activity. Each failure after the dialog appears shows a toast and dismisses the dialog.
 */
package com.seldano.led.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

import com.bumptech.glide.Glide;
import com.seldano.led.R;
import com.seldano.led.bean.SajiaoUser;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class RegisterActivity extends TakePhotoActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.next)
    TextView send;
    @Bind(R.id.zhuceontit)
    RelativeLayout zhuceontit;
    @Bind(R.id.username_et)
    EditText usernameEt;
    @Bind(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;
    @Bind(R.id.re_password_et)
    EditText rePasswordEt;
    @Bind(R.id.relativeLayout_re_password)
    TextInputLayout relativeLayoutRePassword;
    @Bind(R.id.avatar)
    ImageView avatar;

    /**
     * Stays empty until an image is picked. Together with isSuccess it decides whether
     * registration may start.
     */
    private String avatarPath = "";
    private boolean isSuccess = false;
    /**
     * Captured at the tap on next and read by the upload callback when it calls sendUser.
     */
    private String username;
    private String password;
    private SweetAlertDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        // Binding must follow setContentView, since the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.avatar, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.avatar:
                TakePhoto takePhoto = getTakePhoto();
                // Each pick gets a fresh file URI, which is passed as the crop output target.
                Uri imageUri = getUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                break;
            case R.id.next:
                username = usernameEt.getText().toString();
                password = passwordEt.getText().toString();
                String repassword = rePasswordEt.getText().toString();
                // Checks stop at the first failure. For example, with username a, password x and
                // repeat y, the username and password errors are cleared, the repeat field shows
                // its error, a toast appears and nothing is sent.
                if (TextUtils.isEmpty(username)) {
                    relativeLayoutUsername.setErrorEnabled(true);
                    relativeLayoutUsername.setError("用户名不能为空");
                    toast("出错了","用户名不能为空~");
                    return;
                } else {
                    relativeLayoutUsername.setErrorEnabled(false);
                }
                if (TextUtils.isEmpty(password)) {
                    relativeLayoutPassword.setErrorEnabled(true);
                    relativeLayoutPassword.setError("密码不能为空");
                    toast("出错了","密码不能为空~");
                    return;
                } else {
                    relativeLayoutPassword.setErrorEnabled(false);
                }
                if (!password.equals(repassword)) {
                    relativeLayoutRePassword.setErrorEnabled(true);
                    relativeLayoutRePassword.setError("两次输入密码不一致");
                    toast("出错了","两次输入密码不一致~");
                    return;
                } else {
                    relativeLayoutRePassword.setErrorEnabled(false);
                }
                // Only takeSuccess sets these two values, so registration cannot start until at
                // least one pick has succeeded.
                if (TextUtils.isEmpty(avatarPath) || !isSuccess) {
                    toast("出错了","请上传头像~");
                    return;
                } else {
                    showDialogLoading("正在注册...");
                    uploadImage(avatarPath);
                }
                break;
            default:
                break;
        }
    }

    public Uri getUri() {
        // The name uses the current time in milliseconds, so each pick gets its own file under
        // temp in external storage. Only the parent folders are created here.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        return Uri.fromFile(file);
    }

    public CropOptions getCropOptions() {
        // Asks for a square 1:1 crop made in the library's own crop screen.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The preview is loaded from the same path that is uploaded later.
        isSuccess = true;
        TImage image = result.getImage();
        avatarPath = image.getOriginalPath();
        Glide.with(this).load(avatarPath).into(avatar);
    }

    /**
     * 上传图片
     *
     * @param path 文件路径
     */
    private void uploadImage(String path) {
        final BmobFile bmobFile = new BmobFile(new File(path));
        // The upload runs asynchronously, and the dialog stays up until a callback in this chain
        // dismisses it.
        bmobFile.uploadblock(new UploadFileListener() {

            @Override
            public void done(BmobException e) {
                if (e == null) {
                    // bmobFile is the object that was just uploaded, so the new user points at the
                    // stored file.
                    sendUser(password, username, bmobFile);
                } else {
                    hideDialogLoading();
                    toast("失败了","注册失败了~~");
                }
            }
        });


    }

    private void sendUser(String pass, String user, BmobFile bmobFile) {
        final SajiaoUser newUser = new SajiaoUser();
        newUser.setPassword(pass);
        newUser.setAvatarPath(bmobFile);
        newUser.setUsername(user);
        // This fixed value is written into every account created on this screen.
        newUser.setUserFrom("zhuce");
        newUser.signUp(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser s, BmobException e) {
                if (e == null) {
                    // A successful sign-up is followed by a separate login with the same
                    // credentials, and the dialog stays open until that login completes.
                    login(user,pass);
                } else {
                    toast("注册失败", "用户名已经存在了哦~");
                    hideDialogLoading();
                }
            }
        });
    }

    private void login(String user,String pass){
        final SajiaoUser bmobUser = new SajiaoUser();
        bmobUser.setUsername(user);
        bmobUser.setPassword(pass);
        bmobUser.login(new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser bmobUser, BmobException e) {

                if (e == null) {
                    Log.d("RegisterActivity", bmobUser.getObjectId());
                    Toast.makeText(RegisterActivity.this, "恭喜您，注册成功!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // The account already exists at this point, only the login failed.
                    toast("登录失败", "注册成功了，请去登录~");
                }
                // Runs on both branches, so the dialog is dismissed whether or not the login
                // worked.
                hideDialogLoading();
            }
        });
    }

    private void toast(String title, String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showDialogLoading(String content) {
        // Each call creates a new dialog and replaces the reference that hideDialogLoading later
        // dismisses. The dialog cannot be cancelled, so the user cannot close it while the request
        // is running.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText(content + "...");
        pDialog.setCancelable(false);
        pDialog.show();

    }

    public void hideDialogLoading() {
        // The null check covers a call made before any dialog has been shown.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

}
