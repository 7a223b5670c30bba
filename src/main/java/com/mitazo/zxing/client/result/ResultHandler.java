package com.mitazo.zxing.client.result;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;

/**
 * The action of a decoded result. Button 0 opens a web address in the browser and starts a web
 * search for any other result.
 */
public class ResultHandler {
	Activity activity;
	ParsedResult result;

	public ResultHandler(Activity activity, Result rawResult) {
		this.activity = activity;
		result = ResultParser.parseResult(rawResult);
	}

	public String getButtonText() {
		return result.getType() == ParsedResultType.URI ? "Open Browser" : "Web Search";
	}

	public void handleButtonPress(int index) {
		Intent intent;
		if (result.getType() == ParsedResultType.URI) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((URIParsedResult) result).getURI()));
		} else {
			intent = new Intent(Intent.ACTION_WEB_SEARCH);
			intent.putExtra(SearchManager.QUERY, result.getDisplayResult());
		}
		activity.startActivity(intent);
	}
}
