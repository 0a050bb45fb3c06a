/*
 * Edits one item record in the database. onCreate reads the intent extras, loads the item through
 * the helper shared from BarList, fills the name and price fields and two cursor-backed spinners,
 * and lists the item's barcodes. Saving goes through saveItem, which either updates the items row
 * or inserts a new one, and applyClick then returns the item id and list position to the caller.
 * itemId is shared state: refreshBarcodes and scanned-barcode saving both key on it, and it stays
 * 0 for a new item until saveItem inserts the row.
 */
package com.teltaria.dataterminal;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import unnamed.ClickListener;
import unnamed.ButtonClickListener;
import unnamed.BaseActivity;
import unnamed.ConnectionStarter;
import unnamed.CursorSpinnerAdapter;
import unnamed.ItemInfo;
import unnamed.OnBackCallback;
import unnamed.SearchTextWatcher;
import unnamed.SpinnerSelectListener;
import unnamed.TerminalDatabase;

public class EditItem extends BaseActivity {
	public EditText itemNameEdit;
	public EditText itemPriceEdit;
	public Spinner groupSpinner;
	public Spinner unitSpinner;
	public TerminalDatabase db;
	public int itemId;
	public ItemInfo currentItem;
	public int groupId;
	public int unitId;
	public Cursor unitCursor;
	public Cursor groupCursor;
	/**
	 * Cleared several times during onCreate, so it is false once setup has finished, whatever the
	 * setup steps did to it.
	 */
	public boolean dirty;		// Признак изменения данных
	public boolean isNew;		// Новый объект
	public int position;		// Позиция в списке, для передачи при сохранении
	public ImageButton addGroupButton;
	public ImageButton addUnitButton;
	public ImageButton addBarcodeButton;

	public static final int DEFAULT_VALUE = 0;

	// Заполняет спиннер данными курсора и выбирает строку с указанным _id
	public static void populateSpinner(Cursor cursor, Context context, Spinner spinner, int ID, String column) {
		// A null or empty cursor leaves the spinner without an adapter. Otherwise every row whose
		// _id equals ID is selected, so the last match wins. With no match, the spinner keeps its
		// default position 0. Example: ID 3 in row 2 gives setSelection(2).
		if (cursor != null && cursor.getCount() != DEFAULT_VALUE) {
			String[] spinnerFrom = new String[] { column };
			int[] spinnerTo = new int[] { android.R.id.text1 };
			CursorSpinnerAdapter spinnerAdapter = new CursorSpinnerAdapter(context,
					android.R.layout.simple_spinner_item, cursor, spinnerFrom,
					spinnerTo);
			// Gives the open drop-down list its own row layout, separate from the closed spinner's
			// layout.
			spinnerAdapter.dropDownResource = android.R.layout.simple_spinner_dropdown_item;
			spinner.setAdapter(spinnerAdapter);
			Cursor curItem;
			for (int i = 0; i < spinner.getCount(); i++) {
				curItem = (Cursor) spinner.getItemAtPosition(i);
				// The _id column is read as a long and compared with the int ID.
				if (curItem.getLong(curItem.getColumnIndex("_id")) == ID)
					spinner.setSelection(i);
			}
		}
	}

	public void applyClick(View v) {
		// Runs first so that a newly inserted item's id is already in itemId when it is put into
		// the result.
		saveItem();
		Intent intent = new Intent();
		intent.putExtra("item_id", itemId);
		intent.putExtra("position", position);
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("requestCode " + requestCode, String.valueOf(resultCode));

		// данные с камеры
		if (ConnectionStarter.parseResult(requestCode,
				resultCode, data) != null && data != null) {

			// The scanned code is stored against the current itemId, and the list is redrawn only
			// when saveBarcode reports success.
			String barcode = data.getStringExtra("SCAN_RESULT");
			// Сохраняем штрихкод, полученный с камеры
			if (db.saveBarcode(itemId, barcode)) {
				refreshBarcodes();

			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_item);

		getBackDispatcher().addCallback(this,
		        new OnBackCallback(this, (byte) 1)
		);

		itemNameEdit = (EditText) findViewById(R.id.edit_item_name);
		groupSpinner = (Spinner) findViewById(R.id.spin_group);
		unitSpinner = (Spinner) findViewById(R.id.spin_unit);
		itemPriceEdit = (EditText) findViewById(R.id.edit_item_price);
		dirty = false;
		// getExtras() must be non-null. A missing isNew or position reads as false or 0.
		isNew = getIntent().getExtras().getBoolean("isNew");
		position = getIntent().getExtras().getInt("position");
		db = BarList.dbHelper;
		if (!isNew) {
			itemId = getIntent().getExtras().getInt("currId");
			currentItem = db.getItem(itemId);
			// If the item is not found, the fields stay empty and groupId and unitId stay 0.
			if (currentItem.barcodeFound) {
				itemNameEdit.setText(currentItem.itemName);
				float tmpPrice = currentItem.itemPrice;
				// A price of exactly 0 leaves the price field blank instead of showing "0.0".
				if (tmpPrice != DEFAULT_VALUE)
					itemPriceEdit.setText(String.valueOf(tmpPrice));
				groupId = currentItem.groupId;
				unitId = currentItem.unitId;
				dirty = false;
			}
		} else
			groupId = getIntent().getExtras().getInt("groupId");

		// Both spinners select by the ids set above. For a new item unitId is still 0, and groupId
		// comes from the groupId extra.
		groupCursor = db.queryFirst("select _id, group_name from groups", null);
        populateSpinner(groupCursor, this, groupSpinner, groupId,
				"group_name");
		groupSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, (byte) 0));

		unitCursor = db.queryFirst("select _id, unit_name from units", null);
		populateSpinner(unitCursor, this, unitSpinner, unitId,
				"unit_name");
		unitSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, (byte) 1));

		// Reset after populateSpinner and again after refreshBarcodes, the steps that fill views.
		dirty = false;
		SearchTextWatcher stw = new SearchTextWatcher(this, (byte) 0);
		itemNameEdit.addTextChangedListener(stw);
		itemPriceEdit.addTextChangedListener(stw);


		refreshBarcodes();

		dirty = false;
		addGroupButton = (ImageButton) findViewById(R.id.but_add_group);
		addUnitButton = (ImageButton) findViewById(R.id.but_add_unit);
		addBarcodeButton = (ImageButton) findViewById(R.id.but_add_barcode);

		((ImageButton)findViewById(R.id.but_add_barcode2)).setOnClickListener(new ButtonClickListener(this, (byte) 0));

		addGroupButton.setOnClickListener(new ButtonClickListener(this, (byte) 1));
		addUnitButton.setOnClickListener(new ButtonClickListener(this, (byte) 2));
		addBarcodeButton.setOnClickListener(new ButtonClickListener(this, (byte) 3));
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_item, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The save action reuses applyClick with a null view, so it also saves, sets the result
		// and finishes.
		if (id == R.id.action_save) {
			applyClick(null);
		} else if (id == R.id.action_help){
			Intent intent = new Intent(this,Help.class);
			intent.putExtra("hlpFile", getString(R.string.HelpEditItem));
			startActivity(intent);
		}

		return true;
	}
	
	
	public final void refreshBarcodes()
	{
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.list_recycled_parts);
		
		// Clearing first stops repeated calls, such as after each scan, from stacking duplicate
		// rows.
		linearLayout.removeAllViews();
		// The code column is aliased as _id, and each row is read back by that name.
		String strSQL =   "select code as _id from barcodes where item_id = ?";		
		Cursor cursor = db.queryFirst(strSQL, new String[] { String.valueOf(itemId) });
		// No barcodes leaves the layout empty after the clear above.
		if(cursor == null || cursor.getCount() <= 0) 
		{
			if (cursor != null)
				cursor.close();
			return;
		}
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A single listener instance serves every row's button.
		ClickListener barcodeClickListener = new ClickListener(this);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String data = cursor.getString(cursor.getColumnIndex("_id"));
		
			View view = inflater.inflate(R.layout.item_bar, null);
			
			TextView textBar = (TextView) view.findViewById(android.R.id.text1);
			textBar.setText(data);
			linearLayout.addView(view);
			
			ImageButton imageButton = (ImageButton) view.findViewById(R.id.imageButton1);
			imageButton.setOnClickListener(barcodeClickListener);
			// The tag carries the row's barcode text, so the shared listener receives it from the
			// clicked view.
			imageButton.setTag(data);
			
			
			cursor.moveToNext();
		}
		cursor.close();
	}
	
	public final void saveItem() {

		ContentValues cv = new ContentValues();
		cv.put("item_name", itemNameEdit.getText().toString());
		// The price is stored exactly as typed, and a blank field stores an empty string.
		cv.put("item_price", itemPriceEdit.getText().toString());
		// The unit is read from the spinner at save time. groupId is written as held in the field,
		// and groupSpinner is not read here.
		Cursor cTmp = (Cursor) unitSpinner.getSelectedItem();
		if (cTmp != null)
			unitId = cTmp.getInt(cTmp.getColumnIndex("_id"));
		cv.put("item_unit_id", Integer.valueOf(unitId));
		cv.put("item_group_id", Integer.valueOf(groupId));
		// Every save marks the row as changed with 1.
		cv.put("item_changed", Integer.valueOf(1));

		// Update only for an existing item with a positive id. Otherwise the row is inserted, the
		// returned row id (cast to int) becomes itemId, and isNew is cleared so a later save
		// updates that row.
		if (itemId > 0 && !isNew)
			db.db.update("items", cv, "_id = ?",
					new String[] { String.valueOf(itemId) });
		else {
			itemId = (int) db.db.insert("items", null, cv);
			isNew = false;
		}
	}

}
