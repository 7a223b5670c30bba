/*
 * Shows an about screen whose three text views act as links: two open a mail compose screen
 * addressed to a fixed recipient, and the third opens a fixed web page. onCreate makes this
 * activity the click listener of all three views, and onClick picks the action from the id of the
 * tapped view.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AboutUs extends Activity implements View.OnClickListener {
	TextView info, sales, site;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		info = (TextView) findViewById(R.id.info);
		sales = (TextView) findViewById(R.id.sales);
		site = (TextView) findViewById(R.id.site);
		info.setOnClickListener(this);
		sales.setOnClickListener(this);
		site.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info:

			Intent i = new Intent(Intent.ACTION_SEND);
			// Naming a fixed package and class, instead of letting the system choose, means
			// startActivity throws ActivityNotFoundException when that activity is not installed.
			i.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "info@company.example" });
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "info@company.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, "<Example CompanyFeedBack>");
			i.putExtra(Intent.EXTRA_TEXT, "Your Message");
			// The message/rfc822 type marks the intent's content as an email message.
			i.setType("message/rfc822");
			startActivity(i);

			break;
		case R.id.sales:
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "sales@company.example" });
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "sales@company.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, "<Example CompanyFeedBack>");
			email.putExtra(Intent.EXTRA_TEXT, "Your Message");
			email.setType("message/rfc822");
			startActivity(email);
			break;
		case R.id.site:

			// ACTION_VIEW on an http URI is resolved by whatever installed app handles web links.
			Uri uriUrl = Uri.parse("http://www.company.example/");
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);

			break;
		default:
			break;
		}
	}
}
