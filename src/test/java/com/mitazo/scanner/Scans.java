package com.mitazo.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

/** Test helper: runs CaptureActivity as a user's scan does, with frames from the shadow camera. */
class Scans {
	static final int WIDTH = 640, HEIGHT = 480;

	/** An NV21 frame of the default preview size, white, with the QR code of text when not null. */
	static byte[] frame(String text) throws Exception {
		byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
		Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
		Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
		if (text != null) {
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++)
				for (int x = 0; x < 300; x++)
					if (code.get(x, y))
						frame[(y + 90) * WIDTH + x + 170] = 0;
		}
		return frame;
	}

	/** Starts a capture, lets its surface appear and hands the camera the given frames. */
	static CaptureActivity capture(byte[]... frames) {
		ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
		CaptureActivity activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
				(SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		for (byte[] frame : frames)
			shadowOf(activity.camera).invokePreviewCallback(frame);
		return activity;
	}

	/** Scans text and starts the screen that the scan opened. */
	static ScannedResultActivity scan(String text) throws Exception {
		Intent next = shadowOf(capture(frame(text))).getNextStartedActivity();
		return Robolectric.buildActivity(ScannedResultActivity.class, next).setup().get();
	}
}
