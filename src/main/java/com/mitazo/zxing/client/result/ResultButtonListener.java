package com.mitazo.zxing.client.result;

import android.content.DialogInterface;

/**
 * Hands a dialog button's click to the button of the same index of a ResultHandler.
 */
public class ResultButtonListener implements DialogInterface.OnClickListener {
	ResultHandler resultHandler;
	int index;

	public ResultButtonListener(ResultHandler resultHandler, int index) {
		this.resultHandler = resultHandler;
		this.index = index;
	}

	public void onClick(DialogInterface dialog, int which) {
		resultHandler.handleButtonPress(index);
	}
}
