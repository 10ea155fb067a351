/*
 * On creation, makes sure the camera permission is held and then starts the system image-capture
 * activity. The generated ZxingActivityPermissionsDispatcher does the check, the rationale dialog
 * and the request. It then calls showCamera, or onCameraNeverAskAgain when the permission is
 * refused and Android offers no further rationale, which is why a first plain refusal already
 * shows the settings toast.
 */
package cn.cyviren.bike.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 扫码用车：扫码需要相机权限
 */
@RuntimePermissions
public class ZxingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingActivityPermissionsDispatcher.showCameraWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is required. The generated class matches the request code, 14 in the tests,
        // and picks the handler from grantResults.
        ZxingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(PermissionRequest request) {
        // Refuse leads to no toast on this screen, because cancel only reaches a denied handler
        // and this class declares none.
        new AlertDialog.Builder(this)
                .setMessage("扫码需要相机权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        Toast.makeText(this, "相机权限已被禁止，请在设置中开启", Toast.LENGTH_SHORT).show();
    }
}
