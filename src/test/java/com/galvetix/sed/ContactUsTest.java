package com.galvetix.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

	private ContactUs open() {
		return Robolectric.buildActivity(ContactUs.class).setup().get();
	}

	@Test
	public void textsShowInTheMuseoFont() {
		ContactUs activity = open();
		for (int id : new int[] { R.id.txtContactUsHead, R.id.txtEmail, R.id.txtPhone1, R.id.txtPhone2 }) {
			TextView text = (TextView) activity.findViewById(id);
			assertTrue(text.getText().length() > 0);
			ShadowTypeface font = Shadow.extract(text.getTypeface());
			assertEquals("Museo.otf", font.getFontDescription().getFamilyName());
		}
	}

	@Test
	public void twitterAndFacebookOpenTheirPagesOnline() {
		ContactUs activity = open();
		activity.findViewById(R.id.btnTwitter).performClick();
		assertEquals("http://www.twitter.com/examplestudio",
				shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.btnFacebook).performClick();
		assertEquals("http://www.facebook.com/examplestudio",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void twitterAndFacebookOfflineShowTheToast() {
		ContactUs activity = open();
		SEDActivityTest.goOffline(activity);
		activity.findViewById(R.id.btnTwitter).performClick();
		activity.findViewById(R.id.btnFacebook).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("We can't work without Internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void skypeShowsTheContactDialog() {
		ContactUs activity = open();
		activity.findViewById(R.id.btnSkype).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		assertEquals("Skype: examplestudio", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
