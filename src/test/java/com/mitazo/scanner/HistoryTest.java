/*
 * Robolectric tests of the history list in HistoryActivity and of HistoryDetails. Each test fills
 * the static HistoryBean.listdata directly or through a real scan, then checks rows, badges,
 * remove mode and the intents that are started. Because the list and HistoryActivity.inClicked are
 * static, they are reset before every test. The last two tests check adding a contact, once
 * through the default resolver and once through a provider whose inserts throw.
 */
package com.mitazo.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mitazo.zxing.idha.bean.HistoryBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The history list, its remove mode, and an entry's details. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Static state outlives each test in the same JVM, so both the entries and remove mode are
	 * cleared here.
	 */
	@Before
	public void clearHistory() {
		HistoryBean.listdata.clear();
		HistoryActivity.inClicked = false;
	}

	/**
	 * Every entry gets the same time and button name, so only the contents differ between rows.
	 */
	static void add(String... contents) {
		for (String text : contents)
			HistoryBean.listdata.add(new HistoryBean(text, "16 Dec 2026", "Web Search"));
	}

	/**
	 * Builds a fresh row through the adapter, with no view to reuse, and returns the TextView with
	 * the given id.
	 */
	static TextView row(ListView list, int position, int view) {
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(view);
	}

	/**
	 * Returns the drawable resource id the background was inflated from, so it can be compared
	 * with R.drawable ids.
	 */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * A real scan is used so the entry has a real time and the "Open Browser" button name.
	 */
	@Test
	public void scannedEntryOpensItsDetails() throws Exception {
		Scans.scan("http://www.company.example/");
		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		ListView list = history.getListView();
		assertEquals("http://www.company.example/", row(list, 0, R.id.link).getText().toString());
		assertEquals(((HistoryBean) HistoryBean.listdata.get(0)).getTime(),
				row(list, 0, R.id.date).getText().toString());

		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(history).getNextStartedActivity();
		assertEquals(HistoryDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("http://www.company.example/", details.getStringExtra("details"));
		assertEquals("Open Browser", details.getStringExtra("buttonName"));
	}

	@Test
	public void emptyHistoryShowsNoData() {
		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		// The expected text has a space on each side.
		assertEquals(" No Data ", history.tv.getText().toString());
		assertEquals(View.INVISIBLE, history.bEdit.getVisibility());
		assertEquals(0, history.getListView().getAdapter().getCount());
	}

	@Test
	public void badges() {
		add("http://www.company.example/", "123", "-5", "hello", "3.5", "99999999999");
		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		assertEquals(View.VISIBLE, history.bEdit.getVisibility());
		// The web address gets no badge. "123" and "-5" both show "123". "hello", "3.5" and
		// "99999999999", which is above the int maximum 2147483647, show "ABC".
		String[] badges = { "", "123", "123", "ABC", "ABC", "ABC" };
		for (int i = 0; i < badges.length; i++)
			assertEquals(badges[i], row(history.getListView(), i, R.id.del_image).getText().toString());
	}

	@Test
	public void removeModeAsksBeforeRemoving() {
		add("first", "second");
		HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
		ListView list = history.getListView();
		// Enters remove mode: the edit button shows the done drawable and each badge shows
		// delete_n.
		history.bEdit.performClick();
		assertEquals(R.drawable.done, background(history.bEdit));
		assertEquals(R.drawable.delete_n, background(row(list, 1, R.id.del_image)));

		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to remove?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs the work the dialog click posted before the count is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		list.performItemClick(null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("second", row(list, 0, R.id.link).getText().toString());
		// In remove mode a click removes the entry and never opens its details.
		assertNull(shadowOf(history).getNextStartedActivity());

		// Leaving remove mode brings back the edit drawable and the text badges.
		history.bEdit.performClick();
		assertEquals(R.drawable.edit, background(history.bEdit));
		assertEquals("ABC", row(list, 0, R.id.del_image).getText().toString());
	}

	@Test
	public void reopenedHistoryLeavesRemoveMode() {
		add("first");
		// The first instance is left in remove mode; the reopened one must open in normal mode,
		// where a click opens details.
		Robolectric.setupActivity(HistoryActivity.class).bEdit.performClick();
		HistoryActivity reopened = Robolectric.setupActivity(HistoryActivity.class);
		assertEquals(R.drawable.edit, background(reopened.bEdit));
		reopened.getListView().performItemClick(null, 0, 0);
		assertEquals(HistoryDetails.class.getName(),
				shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Only the "details" extra is passed, with no button name.
	 */
	static HistoryDetails details(String text) {
		return Robolectric.buildActivity(HistoryDetails.class,
				new Intent().putExtra("details", text)).setup().get();
	}

	@Test
	public void detailsOpenOnlyWebAddresses() {
		HistoryDetails web = details("http://www.company.example/");
		assertEquals("http://www.company.example/", web.etDetails.getText().toString());
		assertEquals("Open Browser", web.bSubmit.getText().toString());
		// The submit button opens the received text, not the edited field, as the asserted address
		// shows.
		web.etDetails.setText("edited");
		web.bSubmit.performClick();
		Intent open = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.company.example/", open.getDataString());

		HistoryDetails text = details("milk 2 litres");
		assertEquals("milk 2 litres", text.etDetails.getText().toString());
		// Text that is not a web address hides the submit button.
		assertEquals(View.INVISIBLE, text.bSubmit.getVisibility());
	}

	@Test
	public void addContactInsertsARawContact() {
		HistoryDetails details = details("milk 2 litres");
		details.addContact();
		assertEquals("Contact added", ShadowToast.getTextOfLatestToast());
		// The first insert goes to the raw contacts table.
		assertEquals(ContactsContract.RawContacts.CONTENT_URI,
				shadowOf(details.getContentResolver()).getInsertStatements().get(0).getUri());
	}

	/** A contacts provider whose inserts fail. */
	public static class FailingContacts extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		/**
		 * Throwing here drives addContact into its failure path.
		 */
		public Uri insert(Uri uri, ContentValues values) { throw new IllegalStateException("contacts are read-only"); }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void addContactFailureReplacesTheScreen() {
		// Registered under the contacts authority, so the activity's inserts reach this provider.
		Robolectric.setupContentProvider(FailingContacts.class, ContactsContract.AUTHORITY);
		HistoryDetails details = details("milk 2 litres");
		details.addContact();
		// On failure the content view's first child is a TextView showing the exception message,
		// and no toast appears.
		View content = ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) content).getText().toString().contains("contacts are read-only"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
