/*
 * Supplies the history list rows, reading entries from the static HistoryBean.listdata rather than
 * from the list given to the constructor. Each row shows an entry's contents and time, plus a
 * badge whose look depends on the static HistoryActivity.inClicked flag: a type label in normal
 * mode and a delete background in edit mode. Rows are reused through a ViewHolder stored as the
 * view's tag.
 */
package com.mitazo.scanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitazo.zxing.idha.bean.HistoryBean;

import java.util.List;

public class CustomBaseAdapter extends BaseAdapter {
	Context context;
	List rowItems;
	HistoryBean historyBean;

	public CustomBaseAdapter(Context context, List items) {
		this.context = context;
		rowItems = items;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A null convertView means no row is free for reuse, so one is inflated and its child
		// views are looked up once and cached in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.customlist, null);
			holder = new ViewHolder();
			holder.del_image = (TextView) convertView
					.findViewById(R.id.del_image);
			holder.link = (TextView) convertView.findViewById(R.id.link);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		historyBean = (HistoryBean) HistoryBean.listdata.get(position);
		// Outside edit mode, entries not starting with "http" get a badge: "123" when the whole
		// content parses as an int, otherwise "ABC". A recycled row of an http entry is cleared.
		if (!HistoryActivity.inClicked) {

			if (!(historyBean.getContents().startsWith("http"))) {
				if (checkIfNumber(historyBean.getContents())) {
					holder.del_image.setText("123");
				} else {
					holder.del_image.setText("ABC");
				}
			} else {
				holder.del_image.setText("");
			}
		} else if (HistoryActivity.inClicked) {
			if (historyBean.getContents().startsWith("http")) {
				holder.del_image.setBackgroundResource(R.drawable.delete_n);
			} else if (checkIfNumber(historyBean.getContents())) {
				holder.del_image.setBackgroundResource(R.drawable.delete_n);
			} else {
				holder.del_image.setText("");
				holder.del_image.setBackgroundResource(R.drawable.delete_n);
			}

		}
		holder.link.setText(historyBean.getContents());
		holder.date.setText(historyBean.getTime());
		return convertView;
	}

	public int getCount() {
		return HistoryBean.listdata.size();

	}

	public Object getItem(int position) {

		return HistoryBean.listdata.get(position);

	}

	public long getItemId(int position) {
		// indexOf returns the first index whose element equals the one at position, so the id
		// equals position unless an earlier entry is equal to it.
		return HistoryBean.listdata.indexOf(getItem(position));
	}

	private class ViewHolder {
		TextView del_image, link, date;
	}

	/**
	 * parseInt accepts an optional sign and decimal digits within int range: "42" and "-7" give
	 * true, while "4.2", "99999999999", " 42" and null give false.
	 */
	public boolean checkIfNumber(String in) {
		try {
			Integer.parseInt(in);
			return true;
		} catch (NumberFormatException ex) {
			return false;
		}
	}
}
