/*
 * Shows the info layout. The theme is set before super.onCreate so that it applies when the window
 * is built, and the menu returns true without inflating anything.
 */
package com.teltaria.dataterminal;

import android.os.Bundle;
import android.view.Menu;

import unnamed.BaseActivity;

public class InfoActivity extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
	    setTheme(R.style.AppTheme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
