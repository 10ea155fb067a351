/*
 * Handles the camera permission for UserInfoActivity. showCameraWithCheck calls showCamera
 * straight away if the permission is held, shows the activity's rationale with a request object if
 * the system suggests one, or else asks the system directly. The system's answer must be passed
 * back through onRequestPermissionsResult with the same request code, which then calls either
 * showCamera or onCameraDenied.
 */
package cn.cyviren.bike.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class UserInfoActivityPermissionsDispatcher {
  /**
   * Tags this dispatcher's requests; results that arrive with any other code fall to default and
   * are ignored.
   */
  private static final int REQUEST_SHOWCAMERA = 13;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  private UserInfoActivityPermissionsDispatcher() {
}

  static void showCameraWithCheck(UserInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
      target.showCamera();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
        target.showRationaleForCamera(new ShowCameraPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
      }
    }
  }

  static void onRequestPermissionsResult(UserInfoActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // Below API 23 the grant array is not used; the real permission state decides, and a missing
      // permission is reported as denied.
      if (PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
          target.onCameraDenied();
          break;
        }
        // Here every refusal, including "don't ask again", goes to onCameraDenied.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else {
          target.onCameraDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowCameraPermissionRequest implements PermissionRequest {
    /**
     * A weak reference lets a finished activity be collected while the rationale is pending; both
     * methods then return without doing anything.
     */
    private final WeakReference<UserInfoActivity> weakTarget;

    private ShowCameraPermissionRequest(UserInfoActivity target) {
      this.weakTarget = new WeakReference<UserInfoActivity>(target);
    }

    @Override
    public void proceed() {
      UserInfoActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
      UserInfoActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is reported the same way as a refused permission.
      target.onCameraDenied();
    }
  }
}
