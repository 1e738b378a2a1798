/*
 * Shows the signed-in user's avatar, display name and level, or a login prompt when nobody is
 * signed in, and sends taps on its rows to other screens. onResume reloads the current user into
 * the user field each time the screen comes to the front. onClick checks that same field through
 * isLogin, so the gated actions use the state read at the last resume. When user is null, actions
 * that need an account open the login screen instead.
 */
package com.seldano.led.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldano.led.R;
import com.seldano.led.bean.SajiaoUser;

public class PersonActivity extends BaseActivity {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.nickname)
    TextView nickname;
    @Bind(R.id.level)
    TextView level;
    @Bind(R.id.first)
    RelativeLayout first;
    @Bind(R.id.my_sajiao)
    RelativeLayout mySajiao;
    @Bind(R.id.my_mengzhao)
    RelativeLayout myMengzhao;
    @Bind(R.id.my_advice)
    RelativeLayout myAdvice;
    @Bind(R.id.my_comment)
    RelativeLayout myComment;

    /**
     * Null means no signed-in user. It is set only in onResume and read by isLogin.
     */
    private SajiaoUser user;

    @Override
    public boolean isProgress() {
        return false;
    }

    @Override
    public String getBarTitle() {
        return "设置";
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
        return R.layout.activity_person;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the user here rather than once at creation refreshes the screen on return from
        // screens this one opens, such as login.
        user = SajiaoUser.getCurrentUser(SajiaoUser.class);
        if (user == null) {
            initNoLogin();
        } else {
            // Both the file object and its URL can be absent; the avatar is only loaded when a
            // non-empty URL exists, otherwise the default image is shown.
            if ((user.getAvatarPath() != null) && (!TextUtils.isEmpty(user.getAvatarPath().getUrl()))) {
                Glide.with(context).load(user.getAvatarPath().getUrl()).into(avatar);
            } else {
                avatar.setImageResource(R.mipmap.nan_circle_avatar);
            }
            // A null or empty nickname falls back to the username, so a user who never set one
            // still sees a name.
            if (!TextUtils.isEmpty(user.getNickName())) {
                nickname.setText(user.getNickName());
            } else {
                nickname.setText(user.getUsername());
            }

            level.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets all three views, because they keep whatever an earlier signed-in resume put in them.
     */
    private void initNoLogin() {
        nickname.setText("点击去登录");
        avatar.setImageResource(R.mipmap.nan_circle_avatar);
        level.setVisibility(View.GONE);
    }

    @OnClick({R.id.first, R.id.my_sajiao, R.id.my_mengzhao, R.id.my_advice,
            R.id.my_comment, R.id.avatar})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The avatar and the first row fall through to one branch, which opens the edit screen
        // only for a signed-in user.
        switch (view.getId()) {
            case R.id.avatar:
            case R.id.first:
                if (isLogin()) {
                    Intent intent = new Intent(this, ModifyPersonActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.my_advice:
                Intent intent1 = new Intent(this, AdviceActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_comment:
                // startActivity throws when no installed app handles the market URI. The catch
                // turns that into a top toast instead of a crash.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent in = new Intent(Intent.ACTION_VIEW, uri);
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(in);
                } catch (Exception e) {
                    topToast("软件可能还没在相应应用商店上线，上线后再好评吧");
                }

                break;
            case R.id.my_mengzhao:
                if (isLogin()) {
                    Intent intent = new Intent(this, MyHuaZhanActivity.class);
                    // Launches the screen with a true isPerson extra for it to read.
                    intent.putExtra("isPerson", true);
                    startActivity(intent);
                }


                break;
            case R.id.my_sajiao:
                // prompts for login when no user is signed in
                isLogin();
                break;
            default:
                break;
        }
    }


    /**
     * Returns true when a user was loaded at the last resume. Otherwise it shows a short toast,
     * starts the login screen and returns false, so callers act only on true.
     */
    private boolean isLogin() {
        boolean flag = false;
        if (user == null) {
            Toast.makeText(this, "请登录~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            flag = true;
        }
        return flag;
    }
}
