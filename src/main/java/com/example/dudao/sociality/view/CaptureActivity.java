/*
 * Scans for QR codes in the live camera preview. Once the surface exists, the camera opens and
 * streams frames to onPreviewFrame, which decodes each full frame until one succeeds. It then
 * stops the stream, opens the matching user's detail page or shows the raw text, and finishes.
 * surfaceDestroyed releases the camera.
 */
package com.example.dudao.sociality.view;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.dudao.travel.view.PersonDetailActivity;
import com.example.dudao.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫：相机预览中识别二维码。好友二维码内容为 "USERID:" + 用户 id（见 MyTwoDimensionalCodeActivity），
 * 识别到后打开该用户的详情页；其它内容只提示
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String USER_PREFIX = "USERID:";
    private Camera camera;
    /**
     * One reader is reused for every frame; each decode is independent.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opening the camera or setting up the preview can fail, for example when the camera
            // is busy or permission is not granted. The activity then shows a message and closes.
            camera = Camera.open();
            // Rotates only the on-screen preview; frame data keeps the sensor orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtils.showShort("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The callback is cleared before stopping so that no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text;
        try {
            // Uses the Y plane, the first width*height bytes of the default preview format, as the
            // luminance image and decodes the whole frame without cropping.
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (Exception e) {
            // 这一帧里没有可识别的二维码
            return;
        }
        // Stops further frames so a second hit cannot launch the page twice.
        camera.setPreviewCallback(null);
        if (text.startsWith(USER_PREFIX)) {
            // For "USERID:42", the seven-character prefix is dropped and "42" is passed on.
            PersonDetailActivity.launch(this, text.substring(USER_PREFIX.length()));
        } else {
            ToastUtils.showShort(text);
        }
        finish();
    }
}
