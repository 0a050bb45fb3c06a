/*
 * Extends the item list so that a scan result returned with request code 126 is saved to the
 * database and the row at selectedPosition is refreshed; it also adds its own back handler and
 * sets a callback of its own.
 */
package com.teltaria.dataterminal;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.ItemAdapter;
import unnamed.OnBackCallback;
import unnamed.ActivityCallback;
import unnamed.Item;

public class ItemListActivity2 extends ItemListActivity {

	/**
	 * Row to refresh after a 126 result; it must hold a valid index before that result arrives,
	 * because at -1 items.get throws.
	 */
	public int selectedPosition = -1;

	public boolean pendingRefresh = false;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getBackDispatcher().addCallback(this, new OnBackCallback(this, (byte) 4));
		this.pendingRefresh = false;
		this.callback =  new ActivityCallback(this, (byte) 20);
	}	
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The parent's handling of codes 12 and 13 runs first.
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == 126 && resultCode == RESULT_OK && intent != null) {

			String bar = intent.getExtras().getString("Bar");
			float num = intent.getExtras().getFloat("Num");
			float price = intent.getExtras().getFloat("price");
			BarList.dbHelper.saveScanCode(bar,num,price, true);
			this.pendingRefresh = true;
			ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
			this.itemAdapter = adapter;
			if (adapter == null)
			{

				return;
			}

			ArrayList<Item> items = adapter.items;
			if (items != null) {
				Item  item = items.get(selectedPosition);
				item.refresh();
				this.itemAdapter.notifyDataSetChanged();
			}

		}
	}


}
