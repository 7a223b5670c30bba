/*
 * Shows one history entry, received as the "details" extra, in an editable text field with a
 * single action button. Contents starting with "http" turn the button into an Open Browser link
 * that views the contents as a URI; for other contents the button is hidden. addContact inserts a
 * row into the contacts provider and, if anything throws, replaces the whole screen with the
 * exception text.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class HistoryDetails extends Activity {
	Button bEdit, bSubmit;
	EditText etDetails;
	Intent intent;
	String details, buttonName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historydetails);
		etDetails = (EditText) findViewById(R.id.etdetails);
		bSubmit = (Button) findViewById(R.id.bsubmit);

		intent = getIntent();
		details = intent.getStringExtra("details");
		buttonName = intent.getStringExtra("buttonName");

		// With no "details" extra the field stays empty and the button stays visible with its
		// layout text; a tap then takes the else branch with null, where checkIfNumber returns
		// false.
		if (details != null) {
			etDetails.setText(details);
			if (etDetails.getText().toString().startsWith("http")) {
				bSubmit.setText("Open Browser");
			} else {
				bSubmit.setVisibility(View.INVISIBLE);
			}
		}
		bSubmit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The check uses the extra as received rather than the field's text, so edits made
				// in the field do not change the address that is opened.
				if (details != null && details.startsWith("http")) {
					Uri uriUrl = Uri.parse(details);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(launchBrowser);
				} else {
					checkIfNumber(details);
				}
			}
		});

	}

	public boolean checkIfNumber(String in) {
		try {
			Integer.parseInt(in);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}

	public void addContact() {
		try {
			ContentResolver cr = getContentResolver();
			ContentValues cv = new ContentValues();
			cv.put(ContactsContract.Contacts.DISPLAY_NAME, "New Name");
			cv.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "1234567890");
			cv.put(ContactsContract.CommonDataKinds.Phone.TYPE,
					ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
			cr.insert(ContactsContract.RawContacts.CONTENT_URI, cv);
			Toast.makeText(this, "Contact added", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			TextView tv = new TextView(this);
			tv.setText(e.toString());
			setContentView(tv);
		}
	}
}
