/*
 * Lists the scan history held in the static HistoryBean.listdata and switches between a view mode
 * and an edit mode. In view mode a tapped row's contents and button name are passed to
 * HistoryDetails; in edit mode a tap asks for confirmation and then removes that entry. The mode
 * lives in the static inClicked flag that CustomBaseAdapter reads, and each change is shown by
 * calling onResume, which builds a fresh adapter over the shared list.
 */
package com.mitazo.scanner;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mitazo.zxing.idha.bean.HistoryBean;

public class HistoryActivity extends ListActivity {
	TextView tv, tv1;
	static Button bEdit;
	LinearLayout ll;
	ListView lv;
	/**
	 * Static so that CustomBaseAdapter can read the mode while drawing rows. onCreate turns it off,
	 * as the edit button starts with the edit icon.
	 */
	public static boolean inClicked = false;
	String details, buttonName;
	HistoryBean historyBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historylist);
		tv = (TextView) findViewById(R.id.nomessage);
		tv1 = (TextView) findViewById(R.id.del_image);
		ll = (LinearLayout) findViewById(R.id.historylist);
		bEdit = (Button) findViewById(R.id.edit);
		lv = (ListView) findViewById(android.R.id.list);
		inClicked = false;
		// The empty-state text and the edit button are set here from the list size at creation
		// time, and again when a removal empties the list.
		if (HistoryBean.listdata.size() > 0) {
			tv.setVisibility(View.INVISIBLE);
			tv.setText("");
			bEdit.setVisibility(View.VISIBLE);
		} else {
			tv.setText(" No Data ");
			tv.setVisibility(View.VISIBLE);
			bEdit.setVisibility(View.INVISIBLE);

		}

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (!inClicked) {
					parseDetail(position);
					Intent i = new Intent(HistoryActivity.this,
							HistoryDetails.class);
					i.putExtra("details", details);
					i.putExtra("buttonName", buttonName);
					startActivity(i);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							HistoryActivity.this);
					builder.setMessage("Do you want to remove?");
					builder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// The position was captured at tap time, so an earlier
									// removal may have left it past the end of the list.
									if (position < HistoryBean.listdata.size()) {
										// Removing shifts every later entry down one index, so the
										// rows below change position and the list must be redrawn.
										HistoryBean.listdata.remove(position);

										// Calling onResume builds a new CustomBaseAdapter, so the
										// removed row disappears and the remaining rows redraw at
										// their new positions.
										HistoryActivity.this.onPause();
										HistoryActivity.this.onResume();
										if (HistoryBean.listdata.size() == 0) {
											tv.setText(" No Data ");
											tv.setVisibility(View.VISIBLE);
											bEdit.setVisibility(View.INVISIBLE);
										}

									}

								}
							});
					builder.show();

				}

			}
		});

		bEdit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Flipping the flag alone changes nothing on screen; the icon swap and the adapter
				// rebuild below make the rows redraw with or without delete badges.
				inClicked = !inClicked;
				if (inClicked) {
					bEdit.setBackgroundResource(R.drawable.done);
					HistoryActivity.this.onPause();
					HistoryActivity.this.onResume();
				} else {
					bEdit.setBackgroundResource(R.drawable.edit);
					HistoryActivity.this.onPause();
					HistoryActivity.this.onResume();
				}
			}
		});

	}

	/**
	 * Runs on each return to this screen, so entries added or removed elsewhere appear when the
	 * user comes back.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		CustomBaseAdapter adapter = new CustomBaseAdapter(this,
				HistoryBean.listdata);
		lv.setAdapter(adapter);
	}

	/**
	 * With an empty list the fields keep their previous values, which are null before any
	 * successful read. With a non-empty list, index must still be below its size, or get throws
	 * IndexOutOfBoundsException.
	 */
	public void parseDetail(int index) {

		if (HistoryBean.listdata.size() > 0) {
			historyBean = (HistoryBean) HistoryBean.listdata.get(index);
			details = historyBean.getContents();
			buttonName = historyBean.getButtonName();
		}

	}

}
