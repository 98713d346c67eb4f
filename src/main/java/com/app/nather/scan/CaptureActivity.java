/*
 * Shows a camera preview on a SurfaceView and tries to decode each preview frame as a code with
 * zxing. The surface callback opens the camera once the permission is held, and each frame is
 * passed to decode. The first non-null result turns off the frame callback and hands the text to
 * the screen chosen by the flag. If the permission is granted after the surface already exists,
 * the permission result reruns surfaceCreated with the kept holder. surfaceDestroyed releases the
 * camera and clears the holder, which makes later permission results do nothing.
 */
package com.app.nather.scan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.app.nather.R;
import com.app.nather.activity.BaseAct;
import com.app.nather.activity.SHEquipmentAct;
import com.app.nather.activity.SHMaintainAct;
import com.app.nather.activity.SHScanAZAct;
import com.app.nather.activity.UserAddDeviceAct;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫一扫: decodes the camera's preview frames with zxing and opens the screen the int "flag" extra
 * names (0 安装, 1 维修, 2 设备查询, 3 添加设备) with the decoded text as String extra "code".
 */
public class CaptureActivity extends BaseAct implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * This array is indexed by the flag extra, so its order has to stay 安装, 维修, 设备查询, 添加设备. A flag
     * outside 0..3 throws ArrayIndexOutOfBoundsException in onResult.
     */
    private static final Class<?>[] TARGETS = {SHScanAZAct.class, SHMaintainAct.class,
            SHEquipmentAct.class, UserAddDeviceAct.class};
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private SurfaceHolder holder;

    @Override
    public int setLayout() {
        return R.layout.act_capture;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void setListener() {
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This runs only when the surface exists. surfaceCreated checks the permission again
        // itself, so a denial leaves the camera closed.
        if (holder != null) {
            surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        // This check stops a repeated call from reopening a camera that is already open, and skips
        // opening the camera when the permission is missing.
        if (camera != null || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates only the displayed preview by 90 degrees for portrait; the frame bytes
            // handed to onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        if (camera != null) {
            // The callback is removed before the preview stops, so no frame is delivered for a
            // camera that is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The preview size gives the width and height needed to read the raw frame buffer.
        Camera.Size size = cam.getParameters().getPreviewSize();
        String code = decode(data, size.width, size.height);
        if (code != null) {
            // The callback is cleared so that no later frame starts another result.
            cam.setPreviewCallback(null);
            onResult(code);
        }
    }

    /**
     * Decodes one preview frame (NV21, luminance first); null when it holds no readable code.
     */
    public String decode(byte[] data, int width, int height) {
        // The crop is the whole frame (left 0, top 0, full width and height), with no horizontal
        // flip; only the luminance bytes at the front of the buffer are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset clears the reader's state after every attempt, whether a code was found or
            // not.
            reader.reset();
        }
    }

    private void onResult(String code) {
        // The flag defaults to 0, the install screen, when the extra is missing.
        Intent intent = new Intent(this, TARGETS[getIntent().getIntExtra("flag", 0)]);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }
}
