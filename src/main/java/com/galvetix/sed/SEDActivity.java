/*
 * Shows six topic buttons, and each tap first checks for a connected network. With a connection,
 * the handler zeroes the two shared counters, writes a display title and a lowercase key into
 * public static fields, and starts MainActivity. Without one, it only shows a long toast. Because
 * the choice is kept in static fields rather than in the Intent, it holds whatever the last
 * successful tap wrote. Back presses go through a confirmation dialog.
 */
package com.galvetix.sed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class SEDActivity extends MainClassActivity {
	/**
	 * Stays null until the first tap that passes the network check, and each later tap overwrites
	 * it; for example, tapping CRO leaves "cro_links".
	 */
	public static String selectedItem;
	public static String titleBar;
	public static int newFlag = 0, oldFlag = 0; // --refreshing value for new
												// items and old ones
	Button btnSEO, btnSocialMedia, btnCRO, btnInboundMarketing,
			btnLinkBuilding, btnContentMarketing;
	/**
	 * False until the user confirms exit. Only the confirm handler sets it, so once true, every
	 * later back press on this instance skips the dialog.
	 */
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sed);
		// Must run after setContentView so findViewById can resolve the buttons; any field left
		// null would make the setOnClickListener calls below throw NullPointerException.
		setupView();

		btnSEO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				// The null test comes first so that short-circuit evaluation stops before
				// isAvailable and isConnected are called when there is no active network.
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					// Both counters are reset before the next screen starts, so it begins from
					// zero rather than from values left by an earlier topic.
					newFlag = 0;
					oldFlag = 0;
					titleBar = "SEO";
					selectedItem = "seo_feeds";
					// The title and key are assigned before this Intent is built, so they are
					// already in place when the new activity starts.
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection..!!",
							Toast.LENGTH_LONG).show();

				}

			}
		});

		btnSocialMedia.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					newFlag = 0;
					oldFlag = 0;
					titleBar = "Social Media";
					selectedItem = "smo_links";
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection..!!",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		btnLinkBuilding.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					newFlag = 0;
					oldFlag = 0;
					titleBar = "Link Building";
					selectedItem = "linkbuild_links";
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection..!!",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		btnInboundMarketing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					newFlag = 0;
					oldFlag = 0;
					titleBar = "Inbound Marketing";
					selectedItem = "inbound_links";
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection..!!",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		btnContentMarketing.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					newFlag = 0;
					oldFlag = 0;
					titleBar = "Content Marketing";
					selectedItem = "content_links";
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection...!!!",
							Toast.LENGTH_LONG).show();

				}
			}
		});

		btnCRO.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					newFlag = 0;
					oldFlag = 0;
					titleBar = "CRO";
					selectedItem = "cro_links";
					Intent i = new Intent(SEDActivity.this, MainActivity.class);
					startActivity(i);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without internet connection..!!",
							Toast.LENGTH_LONG).show();

				}
			}
		});

	}

	/**
	 * Binds the six button fields to the layout views; it attaches no behaviour itself.
	 */
	public void setupView() {
		btnSEO = (Button) findViewById(R.id.btnSEO);
		btnSocialMedia = (Button) findViewById(R.id.btnSocialMedia);
		btnLinkBuilding = (Button) findViewById(R.id.btnLinkBuilding);
		btnInboundMarketing = (Button) findViewById(R.id.btnInboundMarketing);
		btnContentMarketing = (Button) findViewById(R.id.btnContentMarketing);
		btnCRO = (Button) findViewById(R.id.btnCRO);

	}

	@Override
	public void onBackPressed() {
		// Reached a second time from the confirm handler below, this branch passes the press on to
		// the superclass handler.
		if (flag == true) {
			super.onBackPressed();
		} else {

			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Are you sure you want to exit the application?");
			// The positive slot carries the "NO" label, so this button only dismisses the dialog
			// and the activity keeps running.
			alert.setPositiveButton("NO",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
						}
					});

			// The negative slot carries the "YES" label and is the button that confirms leaving.
			alert.setNegativeButton("YES",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.cancel();
							// Setting the flag before the recursive call is what makes that call
							// take the superclass branch instead of opening another dialog.
							flag = true;
							onBackPressed();
						}
					});
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
		}
	}
}
