/*
 * Manages the camera permission for ZxingActivity with request code 14. When the permission is
 * already held, showCameraWithCheck opens the camera; otherwise it shows a rationale or prompts
 * the system. onRequestPermissionsResult calls showCamera on a grant, and reports only a permanent
 * refusal, through onCameraNeverAskAgain.
 */
package cn.cyviren.bike.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class ZxingActivityPermissionsDispatcher {
  /**
   * Only results that carry this code are acted on.
   */
  private static final int REQUEST_SHOWCAMERA = 14;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  private ZxingActivityPermissionsDispatcher() {
}

  static void showCameraWithCheck(ZxingActivity target) {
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

  static void onRequestPermissionsResult(ZxingActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // A failed check below API 23 ends the case with no callback to the activity.
      if ((PermissionUtils.getTargetSdkVersion(target) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWCAMERA))) {
          // pre-M && check self always failed
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showCamera();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWCAMERA)) {
          target.onCameraNeverAskAgain();
        }
        break;
      default:
        break;
    }
  }

  private static final class ShowCameraPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly, so proceed does nothing once it has been collected.
     */
    private final WeakReference<ZxingActivity> weakTarget;

    private ShowCameraPermissionRequest(ZxingActivity target) {
      this.weakTarget = new WeakReference<ZxingActivity>(target);
    }

    @Override
    public void proceed() {
      ZxingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
