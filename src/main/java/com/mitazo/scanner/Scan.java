/*
 * Shows the scan layout and opens CaptureActivity when its scan button is clicked, while its touch
 * handler opens AboutUs instead.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class Scan extends Activity implements View.OnClickListener, View.OnTouchListener {

	Button bt;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("This is Start Scan Class");
		setContentView(R.layout.scan);
		// The cast assumes R.id.scan1 in this layout is a Button, and onClick matches clicks by
		// that same id.
		bt = (Button) findViewById(R.id.scan1);

		bt.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scan1:
			Intent bc = new Intent(this, CaptureActivity.class);
			startActivity(bc);
			break;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		System.out.println("scan ki touch method me aaya");

		Intent p = new Intent(this, AboutUs.class);
		startActivity(p);

		// Returning false reports the touch as not consumed, so the view's own handling still runs
		// after AboutUs is started.
		return false;
	}
}
