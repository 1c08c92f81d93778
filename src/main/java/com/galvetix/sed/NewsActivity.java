/*
 * Lists feed items with status "new" for the category held in SEDActivity.selectedItem, fetching
 * them over HTTP only until a load parses. onCreate either starts feedsGet or, when
 * SEDActivity.newFlag is 1, rebinds the static newfeeds list. feedsGet shows a blocking dialog,
 * calls readFeed on its worker thread, parses the JSON array into FeedsClass items, then sets the
 * flag and binds a NewsListLazyAdapter on the UI thread. Tapping a row opens DetailsNews with the
 * row position and the tag "new".
 */
package com.galvetix.sed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends MainClassActivity {
	ListView lvNewsItems;
	TextView txtHeader;
	/**
	 * Static, so parsed items outlive this activity and are rebound while newFlag is 1; each fetch
	 * swaps in a new list instead of appending.
	 */
	public static ArrayList<FeedsClass> newfeeds = new ArrayList<FeedsClass>();
	NewsListLazyAdapter adapter;
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);
		lvNewsItems = (ListView) findViewById(R.id.newsList);
		txtHeader = (TextView) findViewById(R.id.txtRssListHead);
		Typeface t = Typeface.createFromAsset(getAssets(), "Museo.otf");
		txtHeader.setText(SEDActivity.titleBar);
		txtHeader.setTypeface(t);
		lvNewsItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				
				Intent i = new Intent(NewsActivity.this, DetailsNews.class);
				// Only this tag and the position leave the activity; the position is the row's
				// index in the list the adapter was built from.
				i.putExtra("ClassType", "new");
				i.putExtra("Position", position);
				startActivity(i);
			

			}
		});
		// 0 means no load has parsed yet; a value other than 0 or 1 leaves the list without an
		// adapter.
		if (SEDActivity.newFlag == 0) {
			ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			if (conMgr.getActiveNetworkInfo() != null
					&& conMgr.getActiveNetworkInfo().isAvailable()
					&& conMgr.getActiveNetworkInfo().isConnected()) {
				new feedsGet().execute(SEDActivity.selectedItem, "new");
			} else {
				// Offline, nothing is fetched or bound, so the list stays empty until the activity
				// is created again.
				Toast.makeText(getApplicationContext(),
						"We can't work without internet connection..!!",
						Toast.LENGTH_LONG).show();
			}
		} else if (SEDActivity.newFlag == 1) {
			adapter = new NewsListLazyAdapter(NewsActivity.this, newfeeds);
			lvNewsItems.setAdapter(adapter);
		}

	}

	@Override
	protected void onDestroy() {
		// A fetch still running must not leave its dialog on the window of a destroyed activity.
		if (pd != null) {
			pd.dismiss();
		}
		super.onDestroy();
	}

	class feedsGet extends AsyncTask<String, Void, Void> {
		boolean parsed;

		@Override
		protected void onPreExecute() {

			pd = new ProgressDialog(NewsActivity.this);
			pd.setMessage("Please wait while we get some " + SEDActivity.titleBar
					+ " news...");
			// Not cancelable because only onPostExecute (or onDestroy) dismisses it.
			pd.setCancelable(false);
			pd.show();
			newfeeds = new ArrayList<FeedsClass>();
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Set only when the body parsed, so a failed fetch is tried again on the next visit.
			if (parsed) {
				SEDActivity.newFlag = 1;
			}
			adapter = new NewsListLazyAdapter(NewsActivity.this, newfeeds);
			lvNewsItems.setAdapter(adapter);
		}

		@Override
		protected Void doInBackground(String... params) {
			String url = "http://feeds.example/feed_data/view.php?type=";
			// For params "sports" and "new" this yields view.php?type=sports&status=new; the
			// values go in without URL encoding.
			url += params[0] + "&status=" + params[1];
			Log.e("url", url);
			String body = readFeed(url);

			try {
				// This second replacement, made on the worker thread, is the list onPostExecute
				// binds. If the 3rd of 5 entries lacks a key, getString throws and the list keeps
				// 2 items, which are shown. parsed stays false, so the next visit fetches again.
				newfeeds = new ArrayList<FeedsClass>();

				FeedsClass feeds_item;
				// readFeed returns an empty string on a non-200 status or an early I/O error,
				// which makes this constructor throw JSONException and leaves the list empty.
				JSONObject jobj = new JSONObject(body);
				JSONArray jarr = jobj.getJSONArray("galvetix");
				for (int i = 0; i < jarr.length(); i++) {
					feeds_item = new FeedsClass();

					JSONObject j = jarr.getJSONObject(i);
					feeds_item.setCreator(j.getString("creator"));
					feeds_item.setDate(j.getString("date"));
					feeds_item.setDescription(j.getString("description"));
					feeds_item.setId(j.getString("id"));
					feeds_item.setLink(j.getString("link"));
					feeds_item.setLink_author(j.getString("link_author"));
					feeds_item.setStatus(j.getString("status"));
					feeds_item.setTitle(j.getString("title"));
					newfeeds.add(feeds_item);
				}
				parsed = true;

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;

		}

	}

	/**
	 * Called from doInBackground, so it blocks that thread. Lines are joined without separators
	 * and decoded with the platform default charset. A non-200 status or an I/O error yields an
	 * empty or partial string rather than an exception.
	 */
	public String readFeed(String strUrl) {

		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(strUrl);

		try {
			HttpResponse response = client.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
			} else {
				Log.e(NewsActivity.class.toString(),
						"Failed to download file");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		client.getConnectionManager().shutdown();
		return builder.toString();
	}

}
