package com.galvetix.sed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.jsoup.Jsoup;

/**
 * Shows one item of NewsActivity.newfeeds ("new") or NewsOldActivity.oldfeeds ("old"), picked by
 * the extras ClassType and Position.
 */
public class DetailsNews extends MainClassActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_news_view);
		Intent intent = getIntent();
		final FeedsClass item = ("old".equals(intent.getStringExtra("ClassType"))
				? NewsOldActivity.oldfeeds : NewsActivity.newfeeds)
				.get(intent.getIntExtra("Position", 0));
		((TextView) findViewById(R.id.txtRssDesHead)).setText(Jsoup.parse(
				item.getTitle()).text());
		((TextView) findViewById(R.id.txtDescription)).setText(Jsoup.parse(
				item.getDescription()).text());
		findViewById(R.id.buttonMoreLink).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
			}
		});
	}
}
