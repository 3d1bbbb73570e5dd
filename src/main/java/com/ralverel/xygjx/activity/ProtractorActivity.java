/*
 * Shows a protractor screen that can switch between a plain background and a live camera preview
 * behind the dial. initActivity goes full screen, makes sure the shared CameraManager exists,
 * registers the mode toggle, and asks for a permission through a dialog when it is missing. The
 * camera is bound to the SurfaceView only once its surface exists: startPreview either binds now
 * or waits for surfaceCreated, with hasSurface tracking which case applies. stopPreview runs on
 * pause and when the plain mode is chosen, and it releases the device so a later startPreview
 * starts fresh.
 */
package com.ralverel.xygjx.activity;

import com.ralverel.xygjx.R;
import android.app.Application;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ralverel.xygjx.base.BaseActivity;
import com.ralverel.xygjx.databinding.ActivityProtractorBinding;

import java.io.IOException;
import java.util.ArrayList;

import camera.CameraManager;
import camera.ReflectHelper;
import app.listener.ForwardingCallback;
import permission.ActionWrapper;
import permission.PermissionRequest;

/**
 * 量角器 Activity.
 */
public class ProtractorActivity extends BaseActivity<ActivityProtractorBinding> implements SurfaceHolder.Callback {

    private Camera camera;
    private int screenHeight;
    private int screenWidth;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so it is true only while the preview
     * surface is alive and can receive camera frames.
     */
    private boolean hasSurface;
    private AlertDialog mAlertDialog;

    /**
     * Builds a one-element list and asks ActionWrapper whether that permission is already granted.
     */
    private boolean checkPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(stringDecrypt("", 109));
        return ActionWrapper.isGranted(this, permissions);
    }

    /**
     * Any IOException or RuntimeException from binding the preview is only logged, so a failure
     * leaves a blank preview instead of closing the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.instance.setPreviewDisplay(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            ioe.printStackTrace();
        }
    }

    private void initView() {
        Application application = getApplication();
        // The manager is a process-wide singleton created lazily here and then reused. onDestroy,
        // startPreview and stopPreview all dereference it, so this must run before any of them.
        if (CameraManager.instance == null) {
            CameraManager.instance = new CameraManager(application);
        }
        hasSurface = false;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // 注册切换监听器
        binding.toggle.addOnButtonCheckedListener(new SwitchToggleListener(this, 2));

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fullScreen(true);
        immersionBar.init();
        // initView comes before the permission check so the CameraManager already exists on every
        // later path that touches the camera.
        initView();
        if (!checkPermission()) {
            requestPermission();
        }
    }

    @Override
    public void onDestroy() {
        CameraManager.instance.stop();
        super.onDestroy();
    }

    /**
     * Reacts only to a button becoming checked, so the unchecked event fired for the other button
     * in the group is ignored. INVISIBLE keeps the surface's layout space while hiding it.
     */
    private void handleToggleChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        if (checkedId == R.id.dh_protractor_camera && isChecked) {
            if (binding.surface != null)
                binding.surface.setVisibility(View.VISIBLE);
            startPreview();
        }

        if (checkedId == R.id.dh_protractor_plain && isChecked) {
            if (binding.surface != null)
                binding.surface.setVisibility(View.INVISIBLE);
            stopPreview();
        }
    }

    /**
     * On success the preview is started right away. On failure only a toast is shown, and the
     * screen stays in whatever mode it was in.
     */
    private void handlePermissionResult(ArrayList<String> permission, boolean isSuccess) {
        if (isSuccess) {
            Toast.makeText(context, stringDecrypt("", 109), Toast.LENGTH_SHORT).show();
            startPreview();
        } else {
            Toast.makeText(context, stringDecrypt("", 109), Toast.LENGTH_SHORT).show();
        }
    }

    private void requestPermission() {
        // The dialog is built once and reused, and the isShowing check keeps repeated calls from
        // stacking a second copy.
        if (mAlertDialog == null) {
            mAlertDialog = new MaterialAlertDialogBuilder(this)
                    .setTitle(stringDecrypt("", 109))
                    .setMessage(stringDecrypt("", 109))
                    .setPositiveButton(stringDecrypt("", 109), new ChoiceDialogClickListener(this, 0))
                    .setNegativeButton(stringDecrypt("", 109), (dialog, which) -> {
                        // 点击退出，结束当前页面
                        dialog.dismiss();
                        // Declining the permission closes the screen, because the camera mode
                        // cannot work without it.
                        supportFinishAfterTransition();
                    })
                    .create();
        }
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * If the surface already exists the camera is bound immediately. Otherwise this activity
     * registers as the holder's callback, and surfaceCreated does the binding later.
     */
    private void startPreview() {
        final SurfaceHolder holder = binding.surface.getHolder();
        if (hasSurface) {
            // 初始化相机
            initCamera(holder);
        } else {
            holder.addCallback(this);
            // The push-buffer type was required for camera preview surfaces on old platform
            // versions and is ignored on newer ones.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    /**
     * The manager is stopped first. Then, if it still holds a camera, the device is released and
     * the reference cleared, so the next start does not reuse a released camera.
     */
    private void stopPreview() {
        CameraManager.instance.stop();
        // 关闭摄像头
        if (CameraManager.instance.camera != null) {
            // When ReflectHelper has a receiver, its stored method is invoked with false before
            // the release. A failure there is logged and does not prevent the release.
            if (ReflectHelper.receiver != null) {
                try {
                    ReflectHelper.invoke(ReflectHelper.receiver, ReflectHelper.method, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CameraManager.instance.camera.release();
            CameraManager.instance.camera = null;
        }
    }

    /**
     * The try/catch keeps a camera error during pause from crashing the lifecycle callback.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard binds the camera only once per surface, even if the callback was registered
        // more than once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Reads the input two characters at a time, uses each character's position in a fixed alphabet
     * as a nibble to form a byte, and then unchains the bytes with XOR. Any exception is logged
     * and an empty string is returned.
     */
    public static String stringDecrypt(String encrypted,int key) {
        try {
            // 十六进制字符串转字节数组
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                encryptedBytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4)
                        | "".indexOf(chars[i * 2 + 1]));
            }

            // For key 109 (0x6D) the per-byte mask is 0x6D ^ 0x33 = 0x5E.
            byte decryptedByte = (byte) (key ^ 0x33);
            encryptedBytes[0] ^= 2;
            // Each byte is XORed with the byte before it, which has already been decoded, and then
            // with the mask. This makes the order of the loop essential.
            for (int i = 1; i < length; i++) {
                encryptedBytes[i] ^= encryptedBytes[i - 1];
                encryptedBytes[i] ^= decryptedByte;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Static bridges that forward to private handlers, so code outside this class can reach them
     * given an activity reference.
     */
    public static void onToggleGroupChecked(ProtractorActivity activity, MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        activity.handleToggleChecked(group, checkedId, isChecked);
    }

    public static void onPermissionResult(ProtractorActivity activity, ArrayList permission, boolean isSuccess) {
        activity.handlePermissionResult(permission, isSuccess);
    }

    public static void onPermissionDialogPositive(ProtractorActivity activity, DialogInterface dialog, int which) {
        activity.handlePermissionDialogPositive(dialog, which);
    }

    private void handlePermissionDialogPositive(DialogInterface dialog, int which) {
        // The dialog is dismissed before the permission request starts, so the system prompt is
        // not shown on top of it.
        dialog.dismiss();
        PermissionRequest request = new PermissionRequest(this);
        request.permission(stringDecrypt("", 109));
        request.request(new ForwardingCallback(10, this));
    }
}
