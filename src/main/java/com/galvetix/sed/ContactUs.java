/*
 * Builds a contact screen. onCreate inflates the contactus layout, looks up its views, applies the
 * Museo.otf font from assets to the heading, email and phone text, and attaches click handlers.
 * The Twitter and Facebook buttons each check the active network before opening their profile URL
 * through an ACTION_VIEW intent, and show a short toast when offline. The Skype button opens a
 * dialog with the skype_dialog layout.
 */
package com.galvetix.sed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ContactUs extends MainClassActivity {
	Button btnTwitter, btnFacebook,btnEmail,btnPhone,btnSkype;
	TextView tvEmail,tvPhone,tvPhone2,TvHeading;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		btnTwitter = (Button) findViewById(R.id.btnTwitter);
		btnFacebook = (Button) findViewById(R.id.btnFacebook);
		btnSkype = (Button) findViewById(R.id.btnSkype);
		tvPhone = (TextView) findViewById(R.id.txtPhone1);
		tvPhone2 = (TextView) findViewById(R.id.txtPhone2);
		tvEmail = (TextView) findViewById(R.id.txtEmail);
		TvHeading = (TextView) findViewById(R.id.txtContactUsHead);
		// The typeface is loaded once and shared by all four text views; createFromAsset throws if
		// the asset cannot be found.
		Typeface t = Typeface.createFromAsset(getAssets(), "Museo.otf");
		TvHeading.setTypeface(t);
		tvEmail.setTypeface(t);
		tvPhone.setTypeface(t);
		tvPhone2.setTypeface(t);
		btnTwitter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				// The null test must come first: getActiveNetworkInfo returns null when no network
				// is active, and short-circuiting keeps the later two calls from throwing.
				if (conMgr.getActiveNetworkInfo() != null
						&& conMgr.getActiveNetworkInfo().isAvailable()
						&& conMgr.getActiveNetworkInfo().isConnected()) {
					// ACTION_VIEW lets the system choose a browser or app that handles the URL.
					Intent viewTwitter = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.twitter.com/examplestudio"));

					startActivity(viewTwitter);

				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without Internet connection.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		btnFacebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ConnectivityManager conMgrFB = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				// This is the same three-step network check as in the Twitter handler.
				if (conMgrFB.getActiveNetworkInfo() != null
						&& conMgrFB.getActiveNetworkInfo().isAvailable()
						&& conMgrFB.getActiveNetworkInfo().isConnected()) {
					Intent viewFacebook = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.facebook.com/examplestudio"));

					startActivity(viewFacebook);
				} else {
					Toast.makeText(getApplicationContext(),
							"We can't work without Internet connection.",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		btnSkype.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Show the Skype contact details in a translucent, title-less dialog
				Dialog dialog = new Dialog(ContactUs.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.skype_dialog);
			    // Being cancelable lets the back key dismiss the dialog.
			    dialog.setCancelable(true);
			    dialog.show();
			}
		});
	}

}
