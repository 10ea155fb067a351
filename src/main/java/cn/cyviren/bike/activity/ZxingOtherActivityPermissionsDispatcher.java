/*
 * Runs the camera permission flow for ZxingOtherActivity. The flow matches the other Zxing
 * dispatcher but uses request code 15. showCameraWithCheck calls showCamera at once when the
 * permission is held, and otherwise shows the rationale or requests the permission. The activity
 * must pass its permission result here, where a grant opens the camera and only a permanent
 * refusal is reported.
 */
package cn.cyviren.bike.activity;

import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class ZxingOtherActivityPermissionsDispatcher {
  /**
   * Kept apart from codes 13 and 14 so each dispatcher handles only its own results.
   */
  private static final int REQUEST_SHOWCAMERA = 15;

  private static final String[] PERMISSION_SHOWCAMERA = new String[] {"android.permission.CAMERA"};

  private ZxingOtherActivityPermissionsDispatcher() {
}

  static void showCameraWithCheck(ZxingOtherActivity target) {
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

  static void onRequestPermissionsResult(ZxingOtherActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWCAMERA:
      // Below API 23 a missing permission produces no callback at all.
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
     * A weak reference, so a pending rationale does not keep a closed activity alive.
     */
    private final WeakReference<ZxingOtherActivity> weakTarget;

    private ShowCameraPermissionRequest(ZxingOtherActivity target) {
      this.weakTarget = new WeakReference<ZxingOtherActivity>(target);
    }

    @Override
    public void proceed() {
      ZxingOtherActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
