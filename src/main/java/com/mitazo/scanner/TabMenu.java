/*
 * Builds a title-less host with two tabs, where the first holds StartScan and the second holds
 * HistoryActivity with a header extra of false. setupTab adds each tab with an indicator from
 * createTabView, which only changes the image background per tab. onCreate then selects the first
 * tab.
 */
package com.mitazo.scanner;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class TabMenu extends TabActivity implements TabHost.TabContentFactory {

	TabHost mtabHost;
	private Resources res;
	TabHost.TabSpec tabSpec;
	Intent intent;
	/**
	 * Chooses which tab setupTab and createTabView build, and tab indexes follow only the order in
	 * which onCreate adds them.
	 */
	public static enum DialerTabEnum {
		SCAN, HISTORY
	} // End DialerTab Enum

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabmenu);

		mtabHost = getTabHost();
		mtabHost.setup();
		res = getResources();

		// The tag becomes each tab's id, so SCAN gets the empty id and HISTORY gets "Contacts".
		setupTab(new TextView(this), "", DialerTabEnum.SCAN);
		setupTab(new TextView(this), "Contacts", DialerTabEnum.HISTORY);
		// Index 0 is the SCAN tab because it is added first.
		mtabHost.setCurrentTab(0);
	}

	private void setupTab(final View view, final String tag, DialerTabEnum tab) {

		switch (tab) {

		case SCAN: {

			View tabview = createTabView(mtabHost.getContext(), tag, tab);
			mtabHost.addTab(mtabHost.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(new Intent(this, StartScan.class)));
			break;
		}

		case HISTORY: {

			View tabview = createTabView(mtabHost.getContext(), tag, tab);
			mtabHost.addTab(mtabHost
					.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, HistoryActivity.class)
									.putExtra("header", false).setFlags(
											Intent.FLAG_ACTIVITY_CLEAR_TOP)));
			break;

		}
		}
	}

	private View createTabView(final Context context, final String header,
			DialerTabEnum tab) {

		// Each call inflates a fresh indicator view, since a TabHost indicator view can belong to
		// only one tab.
		final View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg,
				null);

		switch (tab) {

		// SCAN and HISTORY differ only in the drawable set as the image background.
		case SCAN:

			((ImageView) view.findViewById(R.id.tabsImage))
					.setBackgroundResource(R.drawable.scanbutton);
			break;

		case HISTORY:
			((ImageView) view.findViewById(R.id.tabsImage))
					.setBackgroundResource(R.drawable.selectbuttoncolor);
			break;

		}

		return view;
	}

	public void onTabChanged(String tabId) {

		mtabHost.getCurrentTab();
	}

	@Override
	public View createTabContent(String tag) {
		// The tabs built here take their content from intents rather than from this factory.
		return null;
	}

}
