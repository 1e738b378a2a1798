/*
 * Fills the emptied backend with uploaded pictures, users and shares, then opens the gallery, the
 * user's own gallery and the doodle template list to check paging, ordering, filtering, and what
 * each row or card shows and opens. The helpers build on each other: uploaded wraps the one cached
 * test picture in a BmobFile and uploads it, save stores a row and then calls idle(), and share
 * combines a user and an uploaded file into a saved ShareTuYaInfo. Rows are reached through the
 * RecyclerView's view holders, so the position asked for must already be laid out.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.click;
import static com.seldano.led.TestSupport.idle;
import static com.seldano.led.TestSupport.picture;
import static com.seldano.led.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UploadFileListener;

import com.lid.lib.LabelTextView;
import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;
import com.seldano.led.bean.TuYaInfo;
import com.seldano.led.ui.activity.HuaZhanActivity;
import com.seldano.led.ui.activity.MyHuaZhanActivity;
import com.seldano.led.ui.activity.TuYaActivity;
import com.seldano.led.ui.activity.TuYaDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File picture;

    @Before
    public void setUp() throws Exception {
        TestSupport.emptyBackend();
        // A fresh 120 by 90 blue PNG in the cache directory backs every upload in a test.
        picture = picture(new File(app.getCacheDir(), "drawing.png"), 120, 90, 0xFF2196F3);
    }

    /**
     * The upload's outcome is not checked; the file is returned to be attached to a row straight
     * away.
     */
    private BmobFile uploaded() {
        BmobFile file = new BmobFile(picture);
        file.upload(new UploadFileListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        return file;
    }

    private void save(BmobObject row) {
        row.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
            }
        });
        idle();
    }

    private void share(SajiaoUser user) {
        ShareTuYaInfo info = new ShareTuYaInfo();
        info.setUser(user);
        info.setPath(uploaded());
        save(info);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String painter(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.nickname)).getText().toString();
    }

    @Test
    public void galleryPagesNewestFirstEnlargesReportsAndTakesANewShareOnResume() {
        // Twelve shares by painters 画家0 to 画家11 are saved in that order, so the newest is 画家11.
        for (int i = 0; i < 12; i++) {
            share(signUp("画家" + i, false));
        }
        ActivityController<HuaZhanActivity> controller = Robolectric.buildActivity(HuaZhanActivity.class).setup();
        HuaZhanActivity gallery = controller.get();
        idle();
        RecyclerView list = gallery.findViewById(R.id.recycler_view);
        // The first page holds 10 of the 12; scrolling far down loads the remaining 2, and
        // scrolling back lays out row 0 again for the clicks below.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("画家11", painter(list, 0));
        list.scrollBy(0, 100000);
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle();

        // Tapping a row's photo shows the enlarged image and hides the app bar, and the back key
        // hides the enlarged image again.
        click(row(list, 0).findViewById(R.id.npl_item_moment_photos));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.allImage).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.appbar).getVisibility());
        gallery.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, gallery.findViewById(R.id.allImage).getVisibility());

        click(row(list, 0).findViewById(R.id.jubao));
        assertEquals("举报成功,我们会尽快处理~", ShadowToast.getTextOfLatestToast());

        // The share is made while the activity is stopped, and the restart-to-resume path is
        // expected to reload, giving 13 rows with the new painter first.
        controller.pause().stop();
        share(signUp("新画家", false));
        controller.restart().start().resume();
        idle();
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("新画家", painter(list, 0));
    }

    @Test
    public void myGalleryShowsOnlyMySharesOrSaysThereAreNone() {
        // With no shares yet, opening my gallery only shows a toast saying there are none.
        SajiaoUser me = signUp("xiaoming", true);
        Robolectric.buildActivity(MyHuaZhanActivity.class).setup();
        idle();
        assertEquals("暂时还没有自己的画展哦", ShadowToast.getTextOfLatestToast());

        // Two shares by me with one by another user between them; only my two may be listed.
        share(me);
        share(signUp("xiaohong", false));
        share(me);
        MyHuaZhanActivity mine = Robolectric.buildActivity(MyHuaZhanActivity.class).setup().get();
        idle();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("xiaoming", painter(list, 0));
        assertEquals("xiaoming", painter(list, 1));
    }

    @Test
    public void doodleTemplatesShowTenNewestFirstLabelledAndOpenTheDetail() throws Exception {
        // Eleven templates are saved in the order 0 to 10, so the list of 10 starts with the last
        // one saved, 模板标题10.
        for (int i = 0; i < 11; i++) {
            TuYaInfo template = new TuYaInfo();
            template.setTitle("模板标题" + i);
            template.setImagePath(uploaded());
            save(template);
        }
        TuYaActivity templates = Robolectric.buildActivity(TuYaActivity.class).setup().get();
        idle();
        RecyclerView list = templates.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(2, ((android.support.v7.widget.GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View card = row(list, 0);
        assertEquals("模板标题10", ((TextView) card.findViewById(R.id.title)).getText().toString());
        // The label is read by reflection from the private labelText field; here it is expected to
        // be the first three characters of 模板标题10.
        Field label = LabelTextView.class.getDeclaredField("labelText");
        label.setAccessible(true);
        assertEquals("模板标", label.get(card.findViewById(R.id.text)));

        click(card.findViewById(R.id.all));
        Intent detail = shadowOf(templates).getNextStartedActivity();
        assertEquals(TuYaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("模板标题10", detail.getStringExtra("title"));
        // The detail screen receives the title and a path to a local copy of the picture, which
        // must hold data.
        assertTrue(new File(detail.getStringExtra("path")).length() > 0);

        // a template without a picture hides its card, and the card shows again when reused for one with a picture
        TuYaInfo bare = new TuYaInfo();
        bare.setTitle("无图");
        save(bare);
        // bare is the newest template, so it sits at position 0, and position 1 is 模板标题10, which
        // has a picture.
        list = Robolectric.buildActivity(TuYaActivity.class).setup().get().findViewById(R.id.recycler_view);
        idle();
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.all).getVisibility());
        list.getAdapter().bindViewHolder(reused, 1);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.all).getVisibility());
    }
}
