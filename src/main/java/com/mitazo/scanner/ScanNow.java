/*
 * Shows the scannow layout, where its single button opens CaptureActivity and the touch handler
 * opens AboutUs.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ScanNow extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	Button scannow1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scannow);
		scannow1 = (Button) findViewById(R.id.scannow1);
		scannow1.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// There is no id check here, so any view given this listener starts CaptureActivity, and
		// only scannow1 is given it.
		Intent r = new Intent(this, CaptureActivity.class);
		startActivity(r);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		System.out.println("scannow ki touch method me aaya");

		Intent p = new Intent(this, AboutUs.class);
		startActivity(p);

		// Returning false lets the view's own touch handling run as well.
		return false;
	}
}
