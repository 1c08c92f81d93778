package com.galvetix.sed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The chosen category's screen: its name and the New and Old buttons that open its news lists.
 */
public class MainActivity extends MainClassActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((TextView) findViewById(R.id.title)).setText(SEDActivity.titleBar);
		findViewById(R.id.btnNew).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NewsActivity.class));
			}
		});
		findViewById(R.id.btnOld).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, NewsOldActivity.class));
			}
		});
	}
}
