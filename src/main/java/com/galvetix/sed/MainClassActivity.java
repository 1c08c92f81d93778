/*
 * Base activity whose options menu its subclasses inherit. The menu is inflated from one resource,
 * and three item ids start activities: one opens the contact screen, and two hand market URIs to
 * whatever app handles them. Any other id goes to the framework.
 */
package com.galvetix.sed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public class MainClassActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sed, menu);
		// Returning true is what makes the inflated menu show.
		return true;
		
	}
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle item selection
	        switch (item.getItemId()) {
	        case R.id.contact_us:
	        	Intent contactus = new Intent(MainClassActivity.this,ContactUs.class);
	        	startActivity(contactus);
	            return true;
	      
	        case R.id.rate:
	        	Intent rate = new Intent(Intent.ACTION_VIEW,
     			Uri.parse("market://details?id=com.example.sed"));
        		startActivity(rate);
	        	return true;
	        case R.id.OtherApp:
	        	Intent viewApp = new Intent(Intent.ACTION_VIEW,
		     			Uri.parse("market://search?q=pub:ExamplePublisher"));
		        startActivity(viewApp);
				 return true;
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	    }

}
