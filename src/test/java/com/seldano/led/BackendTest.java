/*
 * Checks the backend's query and account rules against a store that setUp empties before each
 * test. The find helper gathers a query's results into a list and returns it only after idle(), so
 * every assertion depends on the listener having run by then. The first test pages and filters
 * shares. The second checks that sign-up and login reject a taken name and a wrong password, and
 * that the current user shows an edit only after update.
 */
package com.seldano.led;

import static com.seldano.led.TestSupport.idle;
import static com.seldano.led.TestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.seldano.led.bean.SajiaoUser;
import com.seldano.led.bean.ShareTuYaInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of the backend replacement that the gallery, sharing and account screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so rows and users saved by one test are not counted by the next.
        TestSupport.emptyBackend();
    }

    /**
     * Turns the callback query into a plain return: the listener appends into a local list, which
     * is read only after idle(), so callers get an empty list when nothing matched.
     */
    private static List<ShareTuYaInfo> find(BmobQuery<ShareTuYaInfo> query) {
        final List<ShareTuYaInfo> found = new ArrayList<>();
        query.findObjects(new FindListener<ShareTuYaInfo>() {
            @Override
            public void done(List<ShareTuYaInfo> list, BmobException e) {
                // The error argument is not checked here; a failed query shows up only through the
                // list the caller gets back.
                found.addAll(list);
            }
        });
        idle();
        return found;
    }

    @Test
    public void queriesOrderSkipLimitAndFollowPointersOnlyWhenIncluded() {
        // Only the third share, i == 2, points at this user and the rest have none, which lets the
        // second query prove the equality filter.
        SajiaoUser painter = signUp("painter", false);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ShareTuYaInfo share = new ShareTuYaInfo();
            share.setUser(i == 2 ? painter : null);
            share.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                }
            });
            // The id is read as soon as save returns, so the test expects save to have assigned it
            // by then.
            ids.add(share.getObjectId());
        }
        BmobQuery<ShareTuYaInfo> page = new BmobQuery<>();
        // Newest first gives ids 3, 2, 1, 0; skipping one and taking two leaves ids 2 and 1, in
        // that order.
        page.order("-createdAt");
        page.setSkip(1);
        page.setLimit(2);
        List<ShareTuYaInfo> found = find(page);
        assertEquals(2, found.size());
        assertEquals(ids.get(2), found.get(0).getObjectId());
        assertEquals(ids.get(1), found.get(1).getObjectId());
        // Without include the pointer comes back with no user fields filled, so the username is
        // null even though share 2 was saved with painter.
        assertNull(found.get(0).getUser().getUsername());

        BmobQuery<ShareTuYaInfo> mine = new BmobQuery<>();
        mine.addWhereEqualTo("user", painter);
        mine.include("user");
        found = find(mine);
        assertEquals(1, found.size());
        assertEquals("painter", found.get(0).getUser().getUsername());
    }

    @Test
    public void usersAreRefusedTakenNamesAndWrongPasswordsAndTheCurrentUserFollowsUpdates() {
        // The test later reads the current user, so this sign-up is expected to leave one in
        // place.
        signUp("xiaoming", true);
        final List<BmobException> errors = new ArrayList<>();
        // One listener records both failures in call order: index 0 is the sign-up with the taken
        // name (code 202) and index 1 is the login with the wrong password (code 101).
        SaveListener<SajiaoUser> refused = new SaveListener<SajiaoUser>() {
            @Override
            public void done(SajiaoUser user, BmobException e) {
                errors.add(e);
            }
        };
        SajiaoUser again = new SajiaoUser();
        again.setUsername("xiaoming");
        again.setPassword("other");
        again.signUp(refused);
        again.login(refused);
        idle();
        assertEquals(202, errors.get(0).getErrorCode());
        assertEquals(101, errors.get(1).getErrorCode());

        // Setting the nickname on this object leaves getCurrentUser unchanged, so getCurrentUser
        // does not hand back the object being edited.
        SajiaoUser current = SajiaoUser.getCurrentUser(SajiaoUser.class);
        current.setNickName("小明");
        assertNull(SajiaoUser.getCurrentUser(SajiaoUser.class).getNickName());
        current.update(new UpdateListener() {
            @Override
            public void done(BmobException e) {
            }
        });
        // No idle() runs between update and this read, so the test expects update to refresh the
        // current user before it returns.
        assertEquals("小明", SajiaoUser.getCurrentUser(SajiaoUser.class).getNickName());
    }
}
