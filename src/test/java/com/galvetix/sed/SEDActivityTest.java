package com.galvetix.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SEDActivityTest {

	private SEDActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SEDActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(SEDActivity.class, launch).setup().get();
	}

	@Test
	public void startShowsTheSixCategories() {
		SEDActivity activity = launch();
		int[] ids = { R.id.btnSEO, R.id.btnSocialMedia, R.id.btnLinkBuilding,
				R.id.btnInboundMarketing, R.id.btnContentMarketing, R.id.btnCRO };
		String[] words = { "SEO", "Social Media", "Link Building", "Inbound Marketing",
				"Content Marketing", "CRO" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
	}

	@Test
	public void categoryOnlineOpensMainActivityWithItsNames() {
		SEDActivity activity = launch();
		SEDActivity.newFlag = 1;
		SEDActivity.oldFlag = 1;
		activity.findViewById(R.id.btnSEO).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("SEO", SEDActivity.titleBar);
		assertEquals("seo_feeds", SEDActivity.selectedItem);
		assertEquals(0, SEDActivity.newFlag);
		assertEquals(0, SEDActivity.oldFlag);
		activity.findViewById(R.id.btnCRO).performClick();
		assertEquals("cro_links", SEDActivity.selectedItem);
	}

	@Test
	public void categoryOfflineOnlyShowsTheToast() {
		SEDActivity activity = launch();
		goOffline(activity);
		activity.findViewById(R.id.btnSocialMedia).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("We can't work without internet connection..!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOpensContactUsAndTheMarket() {
		SEDActivity activity = launch();
		Menu menu = new PopupMenu(activity, null).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Contact us", menu.findItem(R.id.contact_us).getTitle().toString());
		assertEquals("Rate", menu.findItem(R.id.rate).getTitle().toString());
		assertEquals("Other apps", menu.findItem(R.id.OtherApp).getTitle().toString());

		assertTrue(shadowOf(activity).clickMenuItem(R.id.contact_us));
		assertEquals(ContactUs.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.rate);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.example.sed", rate.getDataString());
		shadowOf(activity).clickMenuItem(R.id.OtherApp);
		assertEquals("market://search?q=pub:ExamplePublisher",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksBeforeExiting() {
		SEDActivity activity = launch();
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("NO", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("YES", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	static void goOffline(Context context) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}
}
