/*
 * Drives the three camera screens through Robolectric's permission shadows: a granted permission,
 * a single refusal, and both buttons of the rationale dialog. Each case checks which intent starts
 * or which toast appears. refuse asserts the request codes 13, 14 and 15, so a change in any
 * dispatcher's code fails here.
 */
package cn.cyviren.bike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraPermissionTest {
    /**
     * Answers the last recorded permission request with a denial, after checking that it came
     * under the expected code. No rationale flag is set at this point.
     */
    private static void refuse(Activity activity, int requestCode) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(requestCode, request.requestCode);
        activity.onRequestPermissionsResult(requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
    }

    /**
     * AlertDialog delivers button clicks through a handler message, so the main looper is idled
     * for the listener to run before anything is asserted.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedOpensTheCameraOnEachScreen() {
        // With the permission granted up front, the check passes during setup() and each screen
        // starts the capture intent with no dialog or request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (Class<? extends Activity> screen : Arrays.asList(
                UserInfoActivity.class, ZxingActivity.class, ZxingOtherActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void userInfoRefusedOrRationaleAnswered() {
        refuse(Robolectric.buildActivity(UserInfoActivity.class).setup().get(), 13);
        assertEquals("相机权限被拒绝", ShadowToast.getTextOfLatestToast());
        // Clears the toast so that the later assertNull only sees toasts from the next activities.
        ShadowToast.reset();

        // When a rationale is owed, the dispatcher shows the dialog instead of requesting, so no
        // request is recorded until Allow is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Activity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(13, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A fresh activity shows the dialog again. Refuse cancels, which reaches onCameraDenied.
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("相机权限被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zxingScreensRefusedForGoodToastSettings() {
        // The same single refusal lands in @OnNeverAskAgain on both scan screens, because Android
        // then offers no rationale.
        refuse(Robolectric.buildActivity(ZxingActivity.class).setup().get(), 14);
        assertEquals("相机权限已被禁止，请在设置中开启", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        refuse(Robolectric.buildActivity(ZxingOtherActivity.class).setup().get(), 15);
        assertEquals("相机权限已被禁止，请在设置中开启", ShadowToast.getTextOfLatestToast());
    }
}
