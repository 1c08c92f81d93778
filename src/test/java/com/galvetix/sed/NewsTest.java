package com.galvetix.sed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The news lists and details, fetched from the feed stub (stubs/FeedServer.java) on port 80. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	private static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		if (stubAnswers())
			return;
		stub = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/FeedServer.java").inheritIO().start();
		for (int i = 0; i < 300 && !stubAnswers(); i++)
			Thread.sleep(100);
	}

	private static boolean stubAnswers() {
		try (Socket socket = new Socket("127.0.0.1", 80)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@AfterClass
	public static void stopStub() {
		if (stub != null)
			stub.destroy();
	}

	/** Starts the activity that from started, as the app would. */
	private static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Picks SEO on the category screen, then the given button on its news screen. */
	private static <T extends Activity> T openSeoList(int button, Class<T> type) {
		SEDActivity sed = Robolectric.buildActivity(SEDActivity.class).setup().get();
		sed.findViewById(R.id.btnSEO).performClick();
		MainActivity main = follow(sed, MainActivity.class);
		assertEquals("SEO", ((TextView) main.findViewById(R.id.title)).getText().toString());
		main.findViewById(button).performClick();
		return follow(main, type);
	}

	private static ListView waitForList(Activity activity) throws InterruptedException {
		ListView list = (ListView) activity.findViewById(R.id.newsList);
		for (int i = 0; i < 1000 && list.getAdapter() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull(list.getAdapter());
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void newListShowsTheFetchedItems() throws Exception {
		NewsActivity news = openSeoList(R.id.btnNew, NewsActivity.class);
		assertEquals("SEO", ((TextView) news.findViewById(R.id.txtRssListHead)).getText().toString());
		ListAdapter adapter = waitForList(news).getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, null);
		assertEquals("SEO new story 1", text(first, R.id.textRss));
		assertEquals("SEO news: new item 1 & more.", text(first, R.id.txtDescription));
		assertEquals("Ann Lee", text(first, R.id.textauthor));
		assertEquals("12-11-2026", text(first, R.id.textdate));
		assertEquals("http://news.example/search/new-1", text(first, R.id.page_url));
		assertEquals(1, SEDActivity.newFlag);
	}

	@Test
	public void oldListShowsTheFetchedItems() throws Exception {
		NewsOldActivity news = openSeoList(R.id.btnOld, NewsOldActivity.class);
		ListAdapter adapter = waitForList(news).getAdapter();
		assertEquals(2, adapter.getCount());
		View second = adapter.getView(1, null, null);
		assertEquals("SEO old story 2", text(second, R.id.textRss));
		assertEquals("SEO news: old item 2 & more.", text(second, R.id.txtDescription));
		assertEquals("No Author", text(second, R.id.textauthor));
	}

	@Test
	public void listIsReusedOnceLoadedAndNeedsTheNetworkBefore() throws Exception {
		SEDActivity.newFlag = 1;
		NewsActivity.newfeeds = new ArrayList<FeedsClass>();
		NewsActivity again = Robolectric.buildActivity(NewsActivity.class).setup().get();
		ListView list = (ListView) again.findViewById(R.id.newsList);
		assertNotNull(list.getAdapter());
		assertNull(ShadowToast.getLatestToast());

		SEDActivity.newFlag = 0;
		SEDActivityTest.goOffline(again);
		NewsActivity offline = Robolectric.buildActivity(NewsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) offline.findViewById(R.id.newsList)).getAdapter());
		assertEquals("We can't work without internet connection..!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedFetchIsNotKeptAndIsFetchedAgain() throws Exception {
		SEDActivity.oldFlag = 0;
		SEDActivity.selectedItem = "";
		NewsOldActivity failed = Robolectric.buildActivity(NewsOldActivity.class).setup().get();
		assertEquals(0, waitForList(failed).getAdapter().getCount());

		SEDActivity.selectedItem = "seo_feeds";
		NewsOldActivity again = Robolectric.buildActivity(NewsOldActivity.class).setup().get();
		assertEquals(2, waitForList(again).getAdapter().getCount());
	}

	@Test
	public void leavingDuringTheFetchClosesItsDialog() throws Exception {
		List<Runnable> fetches = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		SEDActivity.oldFlag = 0;
		SEDActivity.selectedItem = "seo_feeds";
		ActivityController<NewsOldActivity> old = Robolectric.buildActivity(NewsOldActivity.class).setup();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());
		old.pause().stop().destroy();
		assertFalse(wait.isShowing());
		fetches.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, SEDActivity.oldFlag);
	}

	@Test
	public void tappedRowOpensItsDetails() throws Exception {
		NewsActivity news = openSeoList(R.id.btnNew, NewsActivity.class);
		ListView list = waitForList(news);
		list.performItemClick(null, 1, 1);
		DetailsNews details = follow(news, DetailsNews.class);
		View screen = details.getWindow().getDecorView();
		assertEquals("SEO new story 2", text(screen, R.id.txtRssDesHead));
		assertEquals("SEO news: new item 2 & more.", text(screen, R.id.txtDescription));
		details.findViewById(R.id.buttonMoreLink).performClick();
		Intent link = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://news.example/search/new-2", link.getDataString());

		NewsOldActivity old = openSeoList(R.id.btnOld, NewsOldActivity.class);
		waitForList(old).performItemClick(null, 0, 0);
		details = follow(old, DetailsNews.class);
		assertEquals("SEO old story 1", text(details.getWindow().getDecorView(), R.id.txtRssDesHead));
	}

	@Test
	public void rowShowsTodayYesterdayAndNoAuthor() {
		Calendar now = Calendar.getInstance();
		String month = String.format("-%02d-2026 10:00", now.get(Calendar.MONTH) + 1);
		ArrayList<FeedsClass> feeds = new ArrayList<FeedsClass>();
		String[][] rows = { { now.get(Calendar.DATE) + month, "Ann" },
				{ (now.get(Calendar.DATE) - 1) + month, "" }, { "05-13-2020 10:00", "Bob" } };
		for (String[] row : rows) {
			FeedsClass item = new FeedsClass();
			item.setDate(row[0]);
			item.setCreator(row[1]);
			item.setTitle("<b>T</b>");
			item.setDescription("<p>D</p>");
			feeds.add(item);
		}
		NewsListLazyAdapter adapter = new NewsListLazyAdapter(
				Robolectric.buildActivity(NewsActivity.class).get(), feeds);
		assertEquals("Today", text(adapter.getView(0, null, null), R.id.textdate));
		View yesterday = adapter.getView(1, null, null);
		assertEquals("Yesterday", text(yesterday, R.id.textdate));
		assertEquals("No Author", text(yesterday, R.id.textauthor));
		assertEquals("05-13-2020", text(adapter.getView(2, null, null), R.id.textdate));
	}
}
