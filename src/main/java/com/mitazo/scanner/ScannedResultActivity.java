/*
 * Displays the last scanned barcode, taking its image, text and result handler from static
 * HistoryBean fields that must be filled before this activity starts, and at once asks whether to
 * open the result. The buttons then share the text by email or SMS, open AboutUs, or close the
 * screen, with every click routed through one switch on the view id.
 */
package com.mitazo.scanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitazo.zxing.client.result.ResultButtonListener;
import com.mitazo.zxing.client.result.ResultHandler;
import com.mitazo.zxing.idha.bean.HistoryBean;

public class ScannedResultActivity extends Activity implements View.OnClickListener {
	ImageView img;
	TextView tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scannedresult);

		Button baboutus = (Button) findViewById(R.id.baboutus);
		Button bemail = (Button) findViewById(R.id.bemail);
		Button bsms = (Button) findViewById(R.id.bsms);
		img = (ImageView) findViewById(R.id.barcodeimageview);
		tv = (TextView) findViewById(R.id.barcodetextview);

		// The three action buttons are forced visible whatever visibility the layout gives them.
		baboutus.setVisibility(View.VISIBLE);
		bemail.setVisibility(View.VISIBLE);
		bsms.setVisibility(View.VISIBLE);

		baboutus.setOnClickListener(this);
		bemail.setOnClickListener(this);
		bsms.setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);

		// The HistoryBean values are static, so this shows whichever scan was stored there last.
		img.setImageBitmap(HistoryBean.bitmap);
		tv.setText(HistoryBean.content);
		showDialog(HistoryBean.resultHandler);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.baboutus:
			Intent b = new Intent(this, AboutUs.class);
			startActivity(b);
			break;

		case R.id.bemail:
			// The intent targets a fixed mail compose class and is then wrapped in a chooser, with
			// the scanned text as the body and message/rfc822 marking it as an email.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@scanner.example" });
			email.putExtra(Intent.EXTRA_SUBJECT, "Scanner feedback");
			email.putExtra(Intent.EXTRA_TEXT, HistoryBean.content);
			email.setType("message/rfc822");

			Intent chooser = Intent.createChooser(email,
					"Choose an Email client :");
			startActivity(chooser);
			break;

		case R.id.bsms:
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			// A bare sms: URI opens a composer with no recipient, and the sms_body extra prefills
			// it with the scanned text.
			sendIntent.setData(Uri.parse("sms:"));
			sendIntent.putExtra("sms_body", HistoryBean.content);
			startActivity(sendIntent);
			break;

		case R.id.cancel:
			ScannedResultActivity.this.finish();

		}

	}

	/**
	 * OK hands resultHandler and button index 0 to ResultButtonListener, while Cancel does nothing
	 * beyond dismissing. Because the dialog is cancelable, back also dismisses it.
	 */
	public void showDialog(ResultHandler resultHandler) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to access this page?");
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new ResultButtonListener(resultHandler,
				0));
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.show();

	}
}
