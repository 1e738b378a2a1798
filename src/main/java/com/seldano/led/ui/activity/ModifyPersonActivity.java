/*
 * Lets the signed-in user change their nickname and avatar. initView loads the avatar with Glide
 * from the stored file URL and fills the nickname box from the nickname, or from the username when
 * the nickname is empty. Tapping the avatar row picks a gallery image with a square crop through
 * TakePhoto, and takeSuccess keeps its local path in avatarPath. Saving with a non-empty nickname
 * shows a blocking progress dialog. It then either updates the user directly or, when avatarPath
 * names an existing file, uploads that file first and updates with it; each completion path hides
 * the dialog.
 */
package com.seldano.led.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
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
import cn.bmob.v3.listener.UpdateListener;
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

public class ModifyPersonActivity extends TakePhotoActivity {


    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.modify_avatar)
    RelativeLayout modifyAvatar;
    @Bind(R.id.modify_nickname)
    EditText modifyNickname;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.right_btn)
    ImageButton rightBtn;
    private String username;
    private String password;
    /**
     * Read once in initView and changed in place just before each update call.
     */
    private SajiaoUser user;
    /**
     * Set by takeSuccess. Until then the save's File.exists check on it fails, and the save takes
     * the nickname-only branch.
     */
    private String avatarPath = "";
    private boolean isSuccess = false;
    /**
     * Replaced on every showDialogLoading call, so hideDialogLoading dismisses only the most
     * recent dialog.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_person);
        ButterKnife.bind(this);
        rightBtn.setImageResource(R.mipmap.sajiaopk_publish);

        initView();

    }


    public void initView() {
        user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        // A user who never uploaded has no avatar file, so both the file and its URL are checked
        // before Glide is asked to load anything.
        if (user.getAvatarPath() != null && !TextUtils.isEmpty(user.getAvatarPath().getUrl())) {
            Glide.with(this).load(user.getAvatarPath().getUrl()).into(avatar);
        }

        if (!TextUtils.isEmpty(user.getNickName())) {
            modifyNickname.setText(user.getNickName());
            // Places the cursor after the existing text so typing continues the current name.
            modifyNickname.setSelection(user.getNickName().length());
        } else {
            modifyNickname.setText(user.getUsername());
            modifyNickname.setSelection(user.getUsername().length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, R.id.modify_avatar, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modify_avatar:
                final TakePhoto takePhoto = getTakePhoto();
                // getUri gives each pick a new millisecond-stamped file name, so successive picks
                // do not overwrite one another.
                Uri imageUri = getUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());

                break;
            case R.id.right_btn:
                final String nickName = modifyNickname.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    toast("提示", "昵称不能为空~~");
                } else {
                    showDialogLoading("正在修改");
                    // The avatar is uploaded only when a picked file is actually on disk;
                    // otherwise only the nickname is sent.
                    if (!new File(avatarPath).exists()) {
                        user.setNickName(nickName);
                        user.update(new UpdateListener() {
                            @Override
                            public void done(BmobException e) {
                                hideDialogLoading();
                                if (e == null) {
                                    finish();
                                    Toast.makeText(ModifyPersonActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    toast("失败了", "修改失败喽~");
                                }
                            }
                        });
                    } else {

                        //头像文件存在就先上传
                        final BmobFile file = new BmobFile(new File(avatarPath));

                        // The upload is asynchronous. The nickname and avatar are written into
                        // user only after it succeeds, so a failed upload leaves the user object
                        // unchanged.
                        file.upload(new UploadFileListener() {
                            @Override
                            public void done(BmobException e) {
                                if (e == null) {
                                    // Stores the uploaded file on the user so initView can load it
                                    // by its URL on a later visit.
                                    user.setAvatarPath(file);
                                    user.setNickName(nickName);
                                    user.update(new UpdateListener() {
                                        @Override
                                        public void done(BmobException e) {
                                            hideDialogLoading();
                                            if (e == null) {
                                                finish();
                                                Toast.makeText(ModifyPersonActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                toast("失败了", "修改失败喽~");
                                            }
                                        }
                                    });
                                } else {
                                    hideDialogLoading();
                                    toast("失败了", "修改失败喽~");
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    /**
     * Called by TakePhotoActivity after the crop. The original path becomes avatarPath and is
     * previewed at once, but nothing is uploaded until the right button saves.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        isSuccess = true;
        TImage image = result.getImage();
        avatarPath = image.getOriginalPath();
        Glide.with(this).load(avatarPath).into(avatar);
    }

    /**
     * Builds a file under temp in external storage, named from the current time in milliseconds,
     * and creates the folder first when it is missing.
     */
    public Uri getUri(){
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/"+System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }

    /**
     * Fixes the crop to a 1:1 aspect ratio and uses TakePhoto's own cropper.
     */
    public CropOptions getCropOptions() {

        return new CropOptions.Builder()
                .setAspectX(1)
                .setAspectY(1)
                .setWithOwnCrop(true)
                .create();
    }

    private void toast(String title, String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Non-cancelable so the dialog stays up until a callback calls hideDialogLoading; the title
     * gets an ellipsis appended.
     */
    public void showDialogLoading(String title) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText(title + "...");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
