/*
 * Asks for the camera permission as soon as the screen is created and, once it is held, starts the
 * system image-capture activity. Because of @RuntimePermissions, PermissionsDispatcher generates
 * UserInfoActivityPermissionsDispatcher. That class checks the permission, shows the rationale
 * dialog when Android asks for one, sends the request and routes the answer to showCamera or
 * onCameraDenied.
 */
package cn.cyviren.bike.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 用户信息：拍照换头像，需要相机权限
 */
@RuntimePermissions
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfoActivityPermissionsDispatcher.showCameraWithCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every result has to be forwarded here. Without it, the generated class never sees the
        // answer and neither handler runs.
        UserInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void showCamera() {
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleForCamera(PermissionRequest request) {
        // Allow resumes the request, which goes out under code 13 in the tests. Refuse cancels it,
        // and that ends in onCameraDenied's toast.
        new AlertDialog.Builder(this)
                .setMessage("拍照需要相机权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        Toast.makeText(this, "相机权限被拒绝", Toast.LENGTH_SHORT).show();
    }
}
