/*
 * Drives the sign-up, sign-in, personal page and profile-edit screens end to end under
 * Robolectric, with TestSupport.emptyBackend called before each test. Each test types into fields
 * and clicks through TestSupport.click. It reads the outcome from the latest toast, a field's
 * error, the finishing flag, the next started activity or the backend's current user. Picture
 * picks are answered by feeding a generated file back as the gallery's result.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.click;
import static com.seldano.led.TestSupport.picture;
import static com.seldano.led.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.ui.activity.AdviceActivity;
import com.seldano.led.ui.activity.LoginActivity;
import com.seldano.led.ui.activity.ModifyPersonActivity;
import com.seldano.led.ui.activity.PersonActivity;
import com.seldano.led.ui.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/**
 * Native graphics mode encodes and decodes pixels for real, which the avatar's size check depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.emptyBackend();
    }

    /**
     * Sets the text directly; the screens read it when the button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks a 300 by 200 picture in the gallery that the activity opened. */
    private void pickPicture(Activity activity) throws Exception {
        // Takes the pick the activity started for a result, so the preceding click must have
        // opened the gallery.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File photo = picture(new File(app.getCacheDir(), "photo.png"), 300, 200, 0xFF4CAF50);
        // Delivered as a successful result whose data is the file's Uri, as a gallery returning
        // the chosen picture would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void registerChecksInOrderThenUploadsTheSquareAvatarSignsUpAndSignsIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Nothing is typed yet, and the username check comes first.
        click(register.findViewById(R.id.next));
        assertEquals("用户名不能为空~", ShadowToast.getTextOfLatestToast());
        assertEquals("用户名不能为空", ((TextInputLayout) register.findViewById(R.id.relativeLayout_username)).getError());
        type(register, R.id.username_et, "xiaohong");
        click(register.findViewById(R.id.next));
        assertEquals("密码不能为空~", ShadowToast.getTextOfLatestToast());
        // The re-entry differs by one character, so only the mismatch check can fail here.
        type(register, R.id.password_et, "abc123");
        type(register, R.id.re_password_et, "abc124");
        click(register.findViewById(R.id.next));
        assertEquals("两次输入密码不一致~", ShadowToast.getTextOfLatestToast());
        type(register, R.id.re_password_et, "abc123");
        click(register.findViewById(R.id.next));
        // Every field now passes; only the missing avatar stops registration.
        assertEquals("请上传头像~", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.avatar));
        pickPicture(register);
        click(register.findViewById(R.id.next));
        assertEquals("恭喜您，注册成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        SajiaoUser me = SajiaoUser.getCurrentUser(SajiaoUser.class);
        assertEquals("xiaohong", me.getUsername());
        assertEquals("zhuce", me.getUserFrom());
        // The 300 by 200 pick is stored as a 200 by 200 avatar, the length of its shorter edge.
        Bitmap avatar = BitmapFactory.decodeStream(new FileInputStream(me.getAvatarPath().getUrl()));
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());

        // Same username, with valid fields and an avatar: the backend refuses it, and the screen
        // stays open for another try.
        RegisterActivity taken = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(taken, R.id.username_et, "xiaohong");
        type(taken, R.id.password_et, "000000");
        type(taken, R.id.re_password_et, "000000");
        click(taken.findViewById(R.id.avatar));
        pickPicture(taken);
        click(taken.findViewById(R.id.next));
        assertEquals("用户名已经存在了哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordThenSignsIn() {
        // The later successful login with 123456 relies on this sign-up's password. The false
        // leaves nobody signed in, as the null check after the failed login shows.
        signUp("xiaoming", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields are empty, but only the username error is expected, since the check stops
        // there.
        click(login.findViewById(R.id.login));
        assertEquals("用户名不能为空", ((TextInputLayout) login.findViewById(R.id.relativeLayout_username)).getError());
        type(login, R.id.username_et, "xiaoming");
        click(login.findViewById(R.id.login));
        assertEquals("密码不能为空", ((TextInputLayout) login.findViewById(R.id.relativeLayout_password)).getError());

        // A wrong password must not leave a half signed-in user behind.
        type(login, R.id.password_et, "654321");
        click(login.findViewById(R.id.login));
        assertEquals("用户名或密码错误~", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(SajiaoUser.getCurrentUser(SajiaoUser.class));

        type(login, R.id.password_et, "123456");
        click(login.findViewById(R.id.login));
        assertTrue(login.isFinishing());
        assertEquals("xiaoming", SajiaoUser.getCurrentUser(SajiaoUser.class).getUsername());

        LoginActivity another = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(another.findViewById(R.id.register));
        assertEquals(RegisterActivity.class.getName(), shadowOf(another).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personPageAsksToSignInThenShowsTheUser() {
        ActivityController<PersonActivity> controller = Robolectric.buildActivity(PersonActivity.class).setup();
        PersonActivity person = controller.get();
        // While signed out, the page shows a sign-in prompt in place of the name and hides the
        // level.
        assertEquals("点击去登录", ((TextView) person.findViewById(R.id.nickname)).getText().toString());
        assertEquals(View.GONE, person.findViewById(R.id.level).getVisibility());
        // Each of these rows needs a user, so while signed out they all open the login screen.
        for (int row : new int[]{R.id.first, R.id.my_sajiao, R.id.my_mengzhao}) {
            click(person.findViewById(row));
            assertEquals(LoginActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        }

        click(person.findViewById(R.id.my_advice));
        assertEquals(AdviceActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        // From here on, starting an intent that no activity resolves throws, so the rating row
        // takes its not-found path and shows the toast.
        shadowOf(app).checkActivities(true);
        click(person.findViewById(R.id.my_comment));
        assertEquals("软件可能还没在相应应用商店上线，上线后再好评吧", ShadowToast.getTextOfLatestToast());

        signUp("xiaoming", true);
        // The page refreshes the user on resume, so pausing and resuming picks up a sign-in made
        // while it was open.
        controller.pause().resume();
        assertEquals("xiaoming", ((TextView) person.findViewById(R.id.nickname)).getText().toString());
        assertEquals(View.VISIBLE, person.findViewById(R.id.level).getVisibility());
    }

    @Test
    public void profileEditRefusesAnEmptyNicknameAndSavesTheNicknameAndAvatar() throws Exception {
        signUp("xiaoming", true);
        ModifyPersonActivity modify = Robolectric.buildActivity(ModifyPersonActivity.class).setup().get();
        // The field opens already filled from the signed-in user.
        assertEquals("xiaoming", ((EditText) modify.findViewById(R.id.modify_nickname)).getText().toString());
        type(modify, R.id.modify_nickname, "");
        click(modify.findViewById(R.id.right_btn));
        assertEquals("昵称不能为空~~", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.modify_nickname, "小红");
        click(modify.findViewById(R.id.right_btn));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // A new page reads the saved nickname, showing it reached the backend user and not just
        // the form.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        assertEquals("小红", ((TextView) person.findViewById(R.id.nickname)).getText().toString());

        // This second edit changes the avatar and the nickname together in one save.
        ModifyPersonActivity avatar = Robolectric.buildActivity(ModifyPersonActivity.class).setup().get();
        click(avatar.findViewById(R.id.modify_avatar));
        pickPicture(avatar);
        type(avatar, R.id.modify_nickname, "小明");
        click(avatar.findViewById(R.id.right_btn));
        assertTrue(avatar.isFinishing());
        SajiaoUser me = SajiaoUser.getCurrentUser(SajiaoUser.class);
        assertEquals("小明", me.getNickName());
        // The stored avatar's url names a local file here; a non-empty file shows that the picked
        // picture was written.
        assertTrue(new File(me.getAvatarPath().getUrl()).length() > 0);
    }
}
