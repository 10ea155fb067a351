/*
 * Checks the user center screen under Robolectric. It covers signed-out and signed-in behavior
 * driven by the "config" preferences, where each column leads, banner sizing at xxhdpi, and the
 * title bar fade. Sign-in state comes from MyApp.userId, which MyApp loads in its onCreate. The
 * signed-in test therefore saves user_id first and then runs the application's onCreate again
 * before building the activity.
 */
package cn.cyviren.bike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cyviren.bike.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    /**
     * GUARDED and SCREENS are parallel: the column at each index must open the screen at the same
     * index.
     */
    private static final int[] GUARDED = {R.id.ll_column_myWallet, R.id.ll_column_myTrip,
            R.id.ll_column_myActivity, R.id.ll_column_myFriends, R.id.ll_column_myHelp, R.id.ll_column_mySetting};
    private static final Class<?>[] SCREENS = {MyWalletActivity.class, MyTravelActivity.class,
            MyMessageActivity.class, InviteFriendActivity.class, UserGuideActivity.class, SettingActivity.class};

    /**
     * Writes to the same file PrefUtils reads. commit() writes synchronously, so the value is
     * there before the next read.
     */
    private static void save(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /** xUtils drops a click within 300 ms of the one before. */
    private static void click(Activity activity, int id) throws InterruptedException {
        // 350 ms leaves a margin over the 300 ms window. Every click pays this cost, so the loop
        // over six columns takes over two seconds.
        Thread.sleep(350);
        activity.findViewById(id).performClick();
    }

    private static String open(Activity activity, int id) throws InterruptedException {
        click(activity, id);
        // Gives the class name of the activity the click started, and throws NullPointerException
        // if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutAsksForSignInAndRoutesToVerification() throws Exception {
        // Fresh preferences hold no user_id, so userId stays at "-1" and the screen acts signed
        // out.
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_userName).getVisibility());
        assertEquals(PhoneNumVerifyActivity.class.getName(), open(activity, R.id.ll_column_myWallet));
        // Coupons answers with a toast instead of redirecting to verification.
        click(activity, R.id.ll_column_myCoupons);
        assertEquals("暂无优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInShowsSavedNameAndOpensEachScreen() throws Exception {
        save("user_id", "7");
        save("nickname", "小明");
        // Reruns MyApp.onCreate so that userId picks up the saved "7". The application object
        // already existed before the save.
        RuntimeEnvironment.getApplication().onCreate();
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        UserCenterActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.tv_userName);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("小明", name.getText().toString());
        save("nickname", "小红");
        // After pause and resume the new nickname must show, so the name is read again on resume
        // and not only on create.
        controller.pause().resume();
        assertEquals("小红", name.getText().toString());

        for (int i = 0; i < GUARDED.length; i++) {
            assertEquals(SCREENS[i].getName(), open(activity, GUARDED[i]));
        }
        click(activity, R.id.iv_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerFitsScreenWidthAtTenToThree() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ImageView banner = activity.findViewById(R.id.iv_process);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // At xxhdpi the screen here is 960 px wide. The banner spans that width less 45 px on each
        // side, and 870*3/10 = 261 gives the 10:3 ratio in the test's name.
        assertEquals(960 - 90, lp.width);
        assertEquals(261, lp.height);
        assertEquals(45, lp.leftMargin);
        assertEquals(45, lp.rightMargin);
        assertEquals(R.mipmap.my_process_2, shadowOf(banner.getBackground()).getCreatedFromResId());
        assertTrue(activity.findViewById(R.id.ll_column_myVersion).isSelected());
    }

    @Test
    public void titleBarFadesInOverTheHead() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        ScrollView scroll = activity.findViewById(R.id.sv_mySV);
        // The bar must be fully opaque once the view has scrolled past the head's height.
        int head = activity.findViewById(R.id.iv_head).getHeight();
        Drawable bar = activity.findViewById(R.id.rl_title).getBackground();
        assertEquals(0, bar.getAlpha());
        scroll.scrollTo(0, head / 2);
        // Half the head's height gives 127 for an even height and possibly 126 for an odd one, and
        // the delta of 2 allows for that.
        assertEquals(127, bar.getAlpha(), 2);
        scroll.scrollTo(0, head + 10);
        assertEquals(255, bar.getAlpha());
        // Scrolling back to the top must make the bar fully transparent again.
        scroll.scrollTo(0, 0);
        assertEquals(0, bar.getAlpha());
    }
}
