/*
 * Robolectric tests of CaptureActivity and of the result screen a scan opens. The Scans helper
 * feeds NV21 frames, either blank or holding a QR code, to the shadow camera's preview callback.
 * The tests then check the history entry and static fields that were recorded, the dialog that
 * opens the scan or searches for it, and the screen's buttons. The history is cleared before every
 * test because it is static.
 */
package com.mitazo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitazo.zxing.idha.bean.HistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Scanning with the camera, and the result screen that a scan opens. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	@Before
	public void clearHistory() {
		// The static history would otherwise keep entries from earlier tests.
		HistoryBean.listdata.clear();
	}

	@Test
	public void frameWithCodeIsRecordedAndOpensResult() throws Exception {
		// A blank frame decodes nothing, so no entry is recorded and no activity is started.
		CaptureActivity capture = Scans.capture(Scans.frame(null));
		assertTrue(HistoryBean.listdata.isEmpty());
		assertNull(shadowOf(capture).getNextStartedActivity());

		// A frame is fed to the live camera's callback, as the next preview frame would be.
		shadowOf(capture.camera).invokePreviewCallback(Scans.frame("http://www.company.example/"));
		HistoryBean scan = (HistoryBean) HistoryBean.listdata.get(0);
		assertEquals("http://www.company.example/", scan.getContents());
		assertFalse(scan.getTime().isEmpty());
		assertEquals("Open Browser", scan.getButtonName());
		assertEquals("http://www.company.example/", HistoryBean.content);
		assertNotNull(HistoryBean.bitmap);
		assertNotNull(HistoryBean.resultHandler);
		assertEquals(ScannedResultActivity.class.getName(),
				shadowOf(capture).getNextStartedActivity().getComponent().getClassName());

		// A second capture appends to the same list, and plain text gets "Web Search".
		Scans.capture(Scans.frame("milk 2 litres"));
		assertEquals(2, HistoryBean.listdata.size());
		assertEquals("Web Search", ((HistoryBean) HistoryBean.listdata.get(1)).getButtonName());
	}

	/**
	 * Checks the dialog's message, clicks the given button and idles the looper so posted work
	 * runs. Returns whatever was started next.
	 */
	static Intent answer(ScannedResultActivity result, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to access this page?", shadowOf(dialog).getMessage());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(result).getNextStartedActivity();
	}

	@Test
	public void resultDialogOkOpensTheScan() throws Exception {
		Intent open = answer(Scans.scan("http://www.company.example/"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.company.example/", open.getDataString());

		Intent search = answer(Scans.scan("milk 2 litres"), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
		assertEquals("milk 2 litres", search.getStringExtra(SearchManager.QUERY));

		// The negative button starts nothing.
		assertNull(answer(Scans.scan("milk 2 litres"), AlertDialog.BUTTON_NEGATIVE));
	}

	@Test
	public void resultButtons() throws Exception {
		ScannedResultActivity result = Scans.scan("milk 2 litres");
		assertEquals("milk 2 litres",
				((TextView) result.findViewById(R.id.barcodetextview)).getText().toString());
		// The image view must show the stored bitmap object itself, not a copy.
		assertSame(HistoryBean.bitmap, ((BitmapDrawable) ((ImageView) result
				.findViewById(R.id.barcodeimageview)).getDrawable()).getBitmap());

		result.findViewById(R.id.baboutus).performClick();
		assertEquals(AboutUs.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());

		result.findViewById(R.id.bemail).performClick();
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("feedback@scanner.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Scanner feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("milk 2 litres", email.getStringExtra(Intent.EXTRA_TEXT));

		result.findViewById(R.id.bsms).performClick();
		Intent sms = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The sms: address has no recipient, and the text goes in the sms_body extra.
		assertEquals("sms:", sms.getDataString());
		assertEquals("milk 2 litres", sms.getStringExtra("sms_body"));

		result.findViewById(R.id.cancel).performClick();
		// Cancel finishes the screen.
		assertTrue(result.isFinishing());
	}
}
