/*
 * Shows the items of one product group in a list, with a drop-down in the action bar to switch
 * groups, a search box and a filter dialog, and keeps the chosen group between runs. onCreate
 * reads the saved group id, turns the action bar into list navigation, fills the drop-down from
 * the groups table and then moves it to the row whose _id matches that id. Selection, text and
 * click events go to listener objects that get this activity and a small code. New or edited items
 * come back through onActivityResult, which patches the adapter's item list in place when an
 * adapter exists, and onStop stores the group id.
 */
package com.teltaria.dataterminal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.ArrayList;

import unnamed.TerminalDatabase;
import unnamed.ItemAdapter;
import unnamed.ViewUtils;
import unnamed.SearchTextWatcher;
import unnamed.ClearFilterListener;
import unnamed.ActionBarDelegate;
import unnamed.Assertions;
import unnamed.ToolbarWrapper;
import unnamed.ItemClickListener;
import unnamed.CancelListener;
import unnamed.FillAdapterTask;
import unnamed.FilterApplyListener;
import unnamed.ButtonClickListener;
import unnamed.BaseActivity;
import unnamed.ActivityCallback;
import unnamed.ItemLongClickListener;
import unnamed.CursorSpinnerAdapter;
import unnamed.SpinnerSelectListener;
import unnamed.Item;

public class ItemListActivity extends BaseActivity {

	/**
	 * Current search filter; it starts empty and is put, fully selected, into the filter dialog's
	 * field.
	 */
	public String filterText = "";
	public EditText searchEditText;
	/**
	 * Id of the group on screen; 0 is the id of the fixed row that the drop-down query adds, and
	 * also the default when nothing is saved.
	 */
	public int currentGroupId;
	/**
	 * Drop-down rows with column 0 as group_name and column 1 as _id; stays null if the query
	 * fails or there is no action bar.
	 */
	public Cursor groupCursor;
	public ListView listView;
	public ItemAdapter itemAdapter;
	public ActionBarDelegate actionBarDelegate;
	/**
	 * Null in this class; ItemListActivity2 sets its own after calling this onCreate.
	 */
	public ActivityCallback callback = null;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_list);

		listView = (ListView) findViewById(R.id.listView1);
		Cursor cursor = null;
		this.callback = null;
		int position = 0;
		currentGroupId = 0;

		// Reads the value onStop writes under the same key; with nothing saved, 0 picks the fixed
		// row of the group query.
		currentGroupId = getPreferences(MODE_PRIVATE).getInt("idCurrGroup",0);
		setTitle("");

		this.actionBarDelegate = getActionBarDelegate();
		// Without an action bar none of the drop-down, search box or button wiring runs, and
		// groupCursor stays null, so the selection loop below is skipped.
		if (this.actionBarDelegate != null)
		{
			// Switch the action bar to list navigation
			ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.actionBarDelegate.decorToolbar;
			int mode = toolbarWrapper.listMode ? 1 : 0;
			if (mode == 2) {
				if (mode == 1) {
					AdapterView spinner = toolbarWrapper.spinner;
					if (spinner != null) {
						spinner.getSelectedItemPosition();
					}
				}
				this.actionBarDelegate.removeAllTabs();
				throw null;
			}
			if (mode != 1 && !this.actionBarDelegate.hasEmbeddedTabs) {
				ActionBarOverlayLayout overlayLayout = this.actionBarDelegate.overlayLayout;
				if (overlayLayout != null) {
					ViewUtils.requestApplyInsets(overlayLayout);
				}
			}
			ToolbarWrapper wrapper = (ToolbarWrapper) this.actionBarDelegate.decorToolbar;
			ViewGroup toolbar = wrapper.toolbar;
			boolean listMode = wrapper.listMode;
			// Runs only while list mode is off; it turns list mode on, makes sure the spinner
			// exists and puts it first in the toolbar, so the spinner is never added twice.
			if (!listMode) {
				if (listMode) {
					View spinnerView = wrapper.spinner;
					if (spinnerView != null && spinnerView.getParent() == toolbar) {
						toolbar.removeView(wrapper.spinner);
					}
				}
				wrapper.listMode = true;
				wrapper.ensureSpinner();
				toolbar.addView(wrapper.spinner, 0);
			}
			((ToolbarWrapper) this.actionBarDelegate.decorToolbar).toolbar.setCollapsible(false);
			this.actionBarDelegate.overlayLayout.setHasNonEmbeddedTabs(false);

			String[] from = {"group_name"};
			int[] to = {android.R.id.text1};
			TerminalDatabase database = BarList.dbHelper;
			try {
				// Adds one fixed row with _id 0, which matches the default currentGroupId, to the
				// rows of the groups table; both halves name their columns group_name and _id so
				// the union lines up and the adapter can map group_name.
				cursor = database.db.rawQuery("select '  \u0412\u0441\u0435 \u0442\u043e\u0432\u0430\u0440\u044b' as group_name, 0 as _id union select group_name, _id from groups",
						null);
			} catch (SQLException e) {
				System.out.println("Database error: " + e.getMessage());
			}
			this.groupCursor = cursor;
			CursorSpinnerAdapter spinnerAdapter = new CursorSpinnerAdapter(this, android.R.layout.simple_spinner_item, this.groupCursor, from, to);
			spinnerAdapter.dropDownResource = android.R.layout.simple_spinner_dropdown_item;

			// Обработчик выбора группы из списка
			ActivityCallback groupCallback = new ActivityCallback(this, (byte) 19);
			SpinnerSelectListener selectListener = new SpinnerSelectListener(groupCallback, (byte) 1);
			wrapper.ensureSpinner();
			wrapper.spinner.setAdapter(spinnerAdapter);
			wrapper.spinner.setOnItemSelectedListener(selectListener);

			this.searchEditText = (EditText)this.findViewById(R.id.editText1);
			this.searchEditText.addTextChangedListener(new SearchTextWatcher(this, (byte) 2));
			((Button) this.findViewById(R.id.button1)).setOnClickListener(new ButtonClickListener(this, (byte) 2));
		}
		// Keeps the keyboard hidden at start although the search box exists; filterClick asks for
		// it on its own dialog.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		listView.setOnItemClickListener(new ItemClickListener(this, (byte) 2));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this, (byte) 1));

		// Select the saved group in the spinner
		if (this.groupCursor != null) {
			this.groupCursor.moveToFirst();
			while (!this.groupCursor.isAfterLast()) {
				if (this.groupCursor.getInt(1) == currentGroupId) {
					ActionBarDelegate delegate = this.actionBarDelegate;
					ToolbarWrapper wrapper = (ToolbarWrapper) delegate.decorToolbar;
					int mode = wrapper.listMode ? 1 : 0;
					if (mode != 1) {
						if (mode == 2) {
							if (delegate.tabs.get(position) == null) {
								delegate.removeAllTabs();
								return;
							}
							Assertions.unreachable();
							return;
						}
						Assertions.fail("setSelectedNavigationIndex not valid for current navigation mode");
						return;
					}
					// position counts rows from the first, so it equals the matching row's index
					// in the adapter built on the same cursor.
					AdapterView spinner = wrapper.spinner;
					if (spinner != null) {
						spinner.setSelection(position);
						return;
					}
					Assertions.fail("Can't set dropdown selected position without an adapter");
					return;
				}
				if (!this.groupCursor.moveToNext()) {
					return;
				}
				position++;
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.item_list, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Request code 13 makes onActivityResult append the new item; groupId passes on the group
		// now on screen.
		if (id == R.id.newItem) {
			Intent intent = new Intent(this, EditItem.class);
			intent.putExtra("isNew", true);

			intent.putExtra("groupId", currentGroupId);

			this.startActivityForResult(intent, 13);

		} else if (id == R.id.search) {
			// Passing null works because filterClick never reads its View argument.
			this.filterClick(null);
		} else if (id == R.id.action_help) {
			Intent intent = new Intent(this, Help.class);
			intent.putExtra("hlpFile", this.getString(R.string.HelpItemList));
			startActivity(intent);
		}else if (id == android.R.id.home){			
			this.finish();
		}

		// Every branch also falls through to the superclass, so the return value comes from it.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds a search dialog around a text field filled with filterText. The apply button gets the
	 * field itself so it can read the typed text when pressed, Close goes to CancelListener and
	 * the neutral button goes to ClearFilterListener.
	 */
	public void filterClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(R.string.search_title);
		final EditText input = new EditText(this);
	
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setFocusableInTouchMode(true);
		input.requestFocus();
		
		
		input.setText(this.filterText);
		
		// Selecting all lets the first keystroke replace the old filter.
		input.selectAll();
		builder.setView(input);
		
		builder.setPositiveButton(R.string.search_button1,
				new FilterApplyListener(this, input, (byte) 2));
		builder.setNegativeButton(R.string.Close, new CancelListener((byte) 1));
		builder.setNeutralButton(R.string.search_button2,
				new ClearFilterListener(this, (byte) 3));
	   
		
		Dialog dlg = builder.create();
		// Asks for the keyboard on the dialog's window, unlike the hidden state set for the
		// activity's window in onCreate.
		dlg.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dlg.show();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Canceled results and results without data change nothing.
		if (resultCode != RESULT_OK || intent == null)
			return;
		switch (requestCode){
			case 12:{

				// Request 12 updates one row: the returned position must be a valid index into the
				// adapter's items, and refresh is called on that item before the list is redrawn.
				ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
				if (adapter == null) return;
				ArrayList<Item> items = adapter.items;
				if (items != null) {
					int itemId = intent.getExtras().getInt("item_id");
					int pos  = intent.getExtras().getInt("position");

					System.out.println("call refresh!");
					items.get(pos).refresh();
					adapter.notifyDataSetChanged();


				}
				break;}

			case 13:{
				ItemAdapter adapter = (ItemAdapter) listView.getAdapter();
				// With no adapter there is nothing to patch, so FillAdapterTask rebuilds the list
				// for the current group.
				if (adapter == null) {
					FillAdapterTask fadt  = new FillAdapterTask(this, null, currentGroupId, listView, 0);
					fadt.execute();
					return;
				}
				ArrayList<Item> items = adapter.items;
				if (items != null) {
					int itemId = intent.getExtras().getInt("item_id");
					// Only item_id comes back, so the item is built from that id with null and
					// zero fields, and refresh is called on it before it is appended.
					Item item = new Item(itemId, null, 0.0f, 0.0f, null);
					item.refresh();
					items.add(item);
					adapter.notifyDataSetChanged();
					// Scrolls to the appended row: with 10 rows before, count becomes 11 and the
					// selection goes to index 10.
					int count = listView.getCount();
					listView.setSelection(count - 1);
				} else {
					FillAdapterTask fadt  = new FillAdapterTask(this, null, currentGroupId, listView, 0);
					fadt.execute();
				}
				break;}
		}
		return;
	}

	// при закрытии приложения сохранить ID текущей группы
	@Override
	public final void onStop() {
		super.onStop();
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
		
		// Same key that onCreate reads; commit writes synchronously, so the value is stored before
		// onStop returns.
		editor.putInt("idCurrGroup", this.currentGroupId);
		editor.commit();		
		
	}

	// The group drop-down's cursor is released with the screen.
	@Override
	public final void onDestroy() {
		if (this.groupCursor != null)
			this.groupCursor.close();
		super.onDestroy();
	}
}
