/*
 * Binds each FeedsClass item to an rss_list_item row. A row shows the item's link, its title and
 * description reduced to plain text by Jsoup, its creator or "No Author", and its date as Today,
 * Yesterday or the raw date part.
 */
package com.galvetix.sed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import org.jsoup.Jsoup;

@SuppressLint("HandlerLeak")
public class NewsListLazyAdapter extends BaseAdapter {

	/**
	 * Static and overwritten by every constructor call, so all instances share the inflater of the
	 * last activity passed in.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<FeedsClass> items = new ArrayList<FeedsClass>();
	Activity act;

	public NewsListLazyAdapter(Activity a, ArrayList<FeedsClass> feeds) {
		inflater = (LayoutInflater) a
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Keeps the caller's list reference, so getCount and getView read whatever that list holds
		// at the time.
		this.items = feeds;
		this.act = a;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the FeedsClass at it.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null) {
			vi = inflater.inflate(R.layout.rss_list_item, null);
		}

		TextView pageUrl = (TextView) vi.findViewById(R.id.page_url);
		TextView txtNewsTitle = (TextView) vi.findViewById(R.id.textRss);
		TextView txtAuthor = (TextView) vi.findViewById(R.id.textauthor);
		TextView txtDescription = (TextView) vi
				.findViewById(R.id.txtDescription);
		TextView txtDate = (TextView) vi.findViewById(R.id.textdate);

		// The font is loaded from assets on every getView call, recycled rows included.
		Typeface t = Typeface.createFromAsset(act.getAssets(), "Museo.otf");
		txtNewsTitle.setTypeface(t);
		txtAuthor.setTypeface(t);
		txtDescription.setTypeface(t);
		txtDate.setTypeface(t);

		pageUrl.setText(items.get(position).getLink());
		txtNewsTitle.setText(Jsoup.parse(items.get(position).getTitle())
				.text());

		if (items.get(position).getCreator() == null
				|| items.get(position).getCreator().length() == 0) {
			txtAuthor.setText("No Author");
		} else {
			txtAuthor
					.setText(items.get(position).getCreator());
		}
        txtDescription.setText(Jsoup.parse(items.get(position).getDescription()).text());
	
		// Dates come as "dd-mm... time"; show Today/Yesterday for recent ones
		String[] separated = items.get(position).getDate()
				.split(" ");
		// Expects the first space-separated token to start with day, then month, joined by "-".
		// With "12-03..." day is 12 and month 3, so on the 12th of March it shows Today and on the
		// 13th Yesterday. Years are not compared, and a token without "-" or with non-numeric
		// parts throws.
		String[] seperteddate = separated[0].split("-");
		int day = Integer.parseInt(seperteddate[0]);
		int mon = Integer.parseInt(seperteddate[1]);
		Calendar calendar = Calendar.getInstance();
		int d = calendar.get(Calendar.DATE);
		int m = calendar.get(Calendar.MONTH) + 1;

		if (day == d && mon == m) {
			txtDate.setText("Today");
		} else if (day == d - 1 && mon == m) {
			txtDate.setText("Yesterday");
		} else {
			txtDate.setText(separated[0]);
		}

		return vi;

	}
}
