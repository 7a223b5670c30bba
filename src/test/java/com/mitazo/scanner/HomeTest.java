/*
 * Robolectric tests of the launcher's tabs, the scan tab's touch areas, the Scan and ScanNow
 * screens and About us. A custom TabActivity shadow returns the tabhost from the layout, so the
 * tab specs TabMenu adds can be read back. Every test checks which activity was started next
 * through the next helper, which also takes the intent off the queue. About us is checked for two
 * email intents and one web intent.
 */
package com.mitazo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.shadows.ShadowTabHost;

/** The launcher, the scan tab, the two entry screens and About us. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/** Android's TabActivity hands out the layout's tabhost; Robolectric's makes a detached one. */
	@Implements(TabActivity.class)
	public static class LayoutTabActivity extends ShadowTabActivity {
		/**
		 * The activity that this shadow stands in for, injected by Robolectric.
		 */
		@RealObject
		TabActivity tabActivity;

		@Implementation
		protected TabHost getTabHost() {
			// Looks up the tabhost in the inflated layout instead of building a detached one.
			return (TabHost) tabActivity.findViewById(android.R.id.tabhost);
		}
	}

	/**
	 * Returns the class name of the next started activity, or null when none was started.
	 */
	static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	@Config(shadows = LayoutTabActivity.class)
	public void launcherOpensScanAndHistoryTabs() {
		// The package's launch intent is used to show that TabMenu is the launcher activity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mitazo.scanner");
		TabMenu menu = Robolectric.buildActivity(TabMenu.class, launch).setup().get();

		ShadowTabHost tabs = shadowOf(menu.getTabHost());
		Intent scan = shadowOf(tabs.getCurrentTabSpec()).getContentAsIntent();
		assertEquals(StartScan.class.getName(), scan.getComponent().getClassName());
		// The history tab's tag is "Contacts".
		Intent history = shadowOf(tabs.getSpecByTag("Contacts")).getContentAsIntent();
		assertEquals(HistoryActivity.class.getName(), history.getComponent().getClassName());
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, history.getFlags());
		// Each tab's intent is started to show its activity sets up without errors.
		Robolectric.buildActivity(StartScan.class, scan).setup();
		Robolectric.buildActivity(HistoryActivity.class, history).setup();
	}

	@Test
	public void scanTabTouchBands() {
		StartScan start = Robolectric.setupActivity(StartScan.class);
		View layout = start.findViewById(R.id.startlayout);
		// Two bands span x 40 to 438: y 337 to 412 opens capture and y 432 to 499 opens About us.
		// The remaining touches sit one pixel outside a band edge or in the gap between the bands,
		// and start nothing.
		int[][] touches = { { 40, 337 }, { 438, 412 }, { 40, 432 }, { 438, 499 }, { 39, 337 },
				{ 439, 412 }, { 40, 336 }, { 200, 413 }, { 200, 431 }, { 200, 500 }, { 39, 432 },
				{ 439, 499 } };
		String[] opened = { "CaptureActivity", "CaptureActivity", "AboutUs", "AboutUs", null, null,
				null, null, null, null, null, null };
		for (int i = 0; i < touches.length; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
					touches[i][0], touches[i][1], 0));
			// next removes each intent from the queue, so every touch is checked on its own.
			assertEquals("touch " + i, opened[i] == null ? null : "com.mitazo.scanner." + opened[i],
					next(start));
		}
	}

	@Test
	public void entryScreensOpenCapture() {
		Scan scan = Robolectric.setupActivity(Scan.class);
		// A click on the button opens capture.
		scan.findViewById(R.id.scan1).performClick();
		assertEquals(CaptureActivity.class.getName(), next(scan));

		ScanNow scanNow = Robolectric.setupActivity(ScanNow.class);
		scanNow.findViewById(R.id.scannow1).performClick();
		assertEquals(CaptureActivity.class.getName(), next(scanNow));
	}

	@Test
	public void entryScreenTouchHandlersOpenAboutUs() {
		MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		Scan scan = Robolectric.setupActivity(Scan.class);
		// Calling onTouch directly with a down event opens About us rather than capture.
		scan.onTouch(scan.findViewById(R.id.scan1), touch);
		assertEquals(AboutUs.class.getName(), next(scan));

		ScanNow scanNow = Robolectric.setupActivity(ScanNow.class);
		scanNow.onTouch(scanNow.findViewById(R.id.scannow1), touch);
		assertEquals(AboutUs.class.getName(), next(scanNow));
	}

	@Test
	public void aboutUsLinks() {
		AboutUs about = Robolectric.setupActivity(AboutUs.class);
		String[] addresses = { "info@company.example", "sales@company.example" };
		int[] views = { R.id.info, R.id.sales };
		for (int i = 0; i < views.length; i++) {
			about.findViewById(views[i]).performClick();
			Intent email = shadowOf(about).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, email.getAction());
			// The send intent names an explicit compose activity instead of letting the system
			// choose.
			assertEquals("com.google.android.gm.ComposeActivityGmail",
					email.getComponent().getClassName());
			assertEquals(addresses[i], email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		}
		about.findViewById(R.id.site).performClick();
		Intent site = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://www.company.example/", site.getDataString());
		// Only the three links started activities; nothing else is left in the queue.
		assertNull(shadowOf(about).getNextStartedActivity());
	}
}
