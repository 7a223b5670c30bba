package com.mitazo.zxing.idha.bean;

import android.graphics.Bitmap;

import com.mitazo.zxing.client.result.ResultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * One scan of the history. The history itself and the last scan are kept in static fields, in
 * memory only.
 */
public class HistoryBean {
	public static List listdata = new ArrayList();
	public static Bitmap bitmap;
	public static String content;
	public static ResultHandler resultHandler;

	String contents, time, buttonName;

	public HistoryBean(String contents, String time, String buttonName) {
		this.contents = contents;
		this.time = time;
		this.buttonName = buttonName;
	}

	public String getContents() {
		return contents;
	}

	public String getTime() {
		return time;
	}

	public String getButtonName() {
		return buttonName;
	}
}
