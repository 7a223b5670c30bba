/*
 * Shows a start layout whose whole area listens for touches and maps each touch position to two
 * fixed rectangles, one of which launches CaptureActivity and the other AboutUs.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class StartScan extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	Button bt;

	LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("This is Start Scan Class");
		setContentView(R.layout.startscan);
       ll=(LinearLayout)findViewById(R.id.startlayout);
       ll.setOnTouchListener(this);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// The coordinates are relative to the touched layout and truncated to ints, so the
		// rectangles are in raw pixels and do not scale with screen density.
		final int x = (int) event.getX();

		final int y = (int) event.getY();

			// Fixed pixel areas of the scan and about buttons on the layout background
			if(x>39&&x<439&&y>336&&y<413)
			{
				Intent bc = new Intent(this, CaptureActivity.class);
				startActivity(bc);
				
			}
			// The bounds are exclusive, so x from 40 to 438 and y from 432 to 499 match here,
			// while a touch at y=420 falls in the gap between the two areas and does nothing.
			if(x>39&&x<439&&y>431&&y<500)
			{
				Intent p = new Intent(this, AboutUs.class);
				startActivity(p);
				
			}

		// Returning false leaves the event unconsumed by this listener.
		return false;
	}

	
}
