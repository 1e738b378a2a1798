/*
 * Signs an existing user in. onClick checks the two fields in order, shows a non-cancellable
 * progress dialog and sends the credentials through the backend user's login. The login callback
 * hides the dialog and then either closes the screen or reports the error. Back closes the screen,
 * and register swaps it for the registration screen. The dialog field is shared between
 * showDialogLoading and hideDialogLoading, so each show relies on the hide in the callback to
 * remove it.
 */
package com.seldano.led.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.seldano.led.R;
import com.seldano.led.bean.SajiaoUser;

/**
 * Sign-in screen: username and password, each refused on its field when empty; the register entry
 * leads to RegisterActivity, which signs the new user in itself.
 */
public class LoginActivity extends AppCompatActivity {

    @Bind(R.id.back)
    ImageButton back;
    @Bind(R.id.username_et)
    EditText usernameEt;
    @Bind(R.id.relativeLayout_username)
    TextInputLayout relativeLayoutUsername;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.relativeLayout_password)
    TextInputLayout relativeLayoutPassword;

    /**
     * Holds only the newest dialog: showing again replaces the reference, so hide dismisses that
     * one alone.
     */
    private SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding searches the views it inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.login, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;
            case R.id.login:
                String username = usernameEt.getText().toString();
                String password = passwordEt.getText().toString();
                // The username is checked first, so an empty password is flagged only once a
                // username is given; clearing the error on the other branch removes a stale
                // message left by an earlier tap.
                if (TextUtils.isEmpty(username)) {
                    relativeLayoutUsername.setErrorEnabled(true);
                    relativeLayoutUsername.setError("用户名不能为空");
                    toast("用户名不能为空~");
                    return;
                } else {
                    relativeLayoutUsername.setErrorEnabled(false);
                }
                if (TextUtils.isEmpty(password)) {
                    relativeLayoutPassword.setErrorEnabled(true);
                    relativeLayoutPassword.setError("密码不能为空");
                    toast("密码不能为空~");
                    return;
                } else {
                    relativeLayoutPassword.setErrorEnabled(false);
                }
                showDialogLoading("正在登录...");
                SajiaoUser user = new SajiaoUser();
                user.setUsername(username);
                user.setPassword(password);
                // Runs asynchronously. Any non-null exception, not only bad credentials, gets the
                // same wrong-password toast and leaves the screen open.
                user.login(new SaveListener<SajiaoUser>() {
                    @Override
                    public void done(SajiaoUser user, BmobException e) {
                        hideDialogLoading();
                        if (e == null) {
                            toast("登录成功，欢迎回来~");
                            finish();
                        } else {
                            toast("用户名或密码错误~");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    private void toast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showDialogLoading(String content) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.colorPrimary));
        pDialog.setTitleText(content);
        // Not cancellable, so the user cannot dismiss it and tap login again while a request is
        // pending.
        pDialog.setCancelable(false);
        pDialog.show();
    }

    public void hideDialogLoading() {
        // Guards a hide that comes before any show.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
