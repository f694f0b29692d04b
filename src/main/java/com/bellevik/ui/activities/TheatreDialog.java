/*
 * Reads the feature strings from the intent, shows one per row in a plain list, and closes itself
 * when the close button is tapped.
 */
package com.bellevik.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellevik.R;

/**
 * A dialog-themed screen listing a theatre's features, from the "TheatreFeaturesData" string
 * array that the theatre screens pass.
 */
public class TheatreDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theatre_dialog);
		String[] features = getIntent().getStringArrayExtra("TheatreFeaturesData");
		// A missing extra shows an empty list instead of handing null to the adapter.
		if (features == null) {
			features = new String[0];
		}
		ListView listView = (ListView) findViewById(R.id.theatre_features_list);
		// simple_list_item_1 shows each string as it is, in a single text view.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, features));
		findViewById(R.id.theatre_dialog_close_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
