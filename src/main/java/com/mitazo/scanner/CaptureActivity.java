/*
 * Opens the camera once the preview surface is created and tries to decode each preview frame as a
 * barcode until one succeeds. Frames without a code are dropped and the reader is reset. The first
 * decoded frame stops the preview, adds an entry to HistoryBean.listdata and fills HistoryBean's
 * static fields with the text, a thumbnail and a ResultHandler. It then starts
 * ScannedResultActivity, so those fields must be set before that call. onPause stops and releases
 * the camera.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mitazo.zxing.client.result.ResultHandler;
import com.mitazo.zxing.idha.bean.HistoryBean;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * Shows the camera preview and decodes every preview frame until one holds a barcode. That scan
 * goes into the history and the result screen opens.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {
	/**
	 * Set in surfaceCreated and set back to null in onPause, so it is null whenever no camera is
	 * held.
	 */
	Camera camera;
	/**
	 * Read once after opening; every frame is decoded as if it had this width and height.
	 */
	Camera.Size size;
	/**
	 * One reader is reused for every frame, which is why onPreviewFrame resets it after each
	 * attempt.
	 */
	MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The camera is null if the surface was never created or it was already released.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/** The camera opens once the preview surface exists. */
	public void surfaceCreated(SurfaceHolder holder) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// The camera opened above stays open here until onPause releases it.
			finish();
			return;
		}
		size = camera.getParameters().getPreviewSize();
		// The callback is registered before the preview starts so that no early frame is missed.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		// The crop is the whole frame from (0, 0), so a 640x480 frame uses its first 307200 bytes
		// as luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// No barcode in this frame: the next one is tried.
			return;
		} finally {
			// Runs on success and on failure, so state from one frame does not carry into the
			// next.
			reader.reset();
		}
		// The callback is removed first so later frames cannot record the same scan again.
		camera.setPreviewCallback(null);
		camera.stopPreview();

		// Its button text, "Open Browser" for a web address and "Web Search" otherwise, becomes
		// the entry's button name.
		ResultHandler resultHandler = new ResultHandler(this, result);
		HistoryBean.listdata.add(new HistoryBean(result.getText(),
				DateFormat.getDateTimeInstance().format(new Date()),
				resultHandler.getButtonText()));
		HistoryBean.content = result.getText();
		// With ZXing's halving thumbnail, a 640x480 preview gives a 320x240 bitmap.
		HistoryBean.bitmap = Bitmap.createBitmap(source.renderThumbnail(),
				source.getThumbnailWidth(), source.getThumbnailHeight(),
				Bitmap.Config.ARGB_8888);
		HistoryBean.resultHandler = resultHandler;
		startActivity(new Intent(this, ScannedResultActivity.class));
	}
}
