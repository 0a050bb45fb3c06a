/*
 * Lets the user enter a quantity and price for one barcode and returns them to the caller.
 * onCreate fills the fields and labels from the intent extras, then refreshItemInfo looks up the
 * item's name, price, unit and stock by barcode through ItemInfo. updateDiff shows how the entered
 * quantity plus the previous quantity compares with the stock. The plus, minus and stock buttons
 * rewrite numEdit. applyClick returns Num, Bar and price, and editClick opens EditItem, after
 * which the item info is reloaded.
 */
package com.teltaria.dataterminal;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import unnamed.ActivityCallback;
import unnamed.BaseActivity;
import unnamed.FrameProcessor;
import unnamed.ItemInfo;
import unnamed.NumberFormats;
import unnamed.SearchTextWatcher;
import unnamed.TerminalDatabase;

public class EditNum extends BaseActivity {
	public EditText numEdit;
	public EditText priceEdit;
	public TextView barcodeView;
	public String barcode;
	public TextView itemNameView;
	public TextView itemPriceView;
	public TextView unitView;
	public TextView ostatView;
	public ImageButton editItemButton;
	public TextView oldNumView;
	public TextView diffView;
	public int itemId;

	public static final int DEFAULT_VALUE = 0;

	/**
	 * Empty or unparsable text leaves 0 in the result. A bad quantity is logged, while a bad price
	 * is ignored silently. Example: "2.5" gives Num 2.5.
	 */
	public void applyClick(View v){
		
		float lNum = DEFAULT_VALUE;
		float lPrice = DEFAULT_VALUE;
		
		try{
			if (numEdit != null)
			{
				String strNum = numEdit.getText().toString();
				if(!strNum.equals("")){
					lNum = Float.parseFloat(strNum);
				}
			}
		}
		catch(Exception e){
			Log.d(getPackageName(), e.getMessage());
		}

		try{
			if (priceEdit != null)
			{
				String strPrice = priceEdit.getText().toString();
				if(!strPrice.equals("")){
					lPrice = Float.parseFloat(strPrice);
				}
			}
		}
		catch(Exception e){
		}
		Intent intent = new Intent();
		intent.putExtra("Num", lNum);
		intent.putExtra("Bar", barcode);
		intent.putExtra("price", lPrice);
		setResult(RESULT_OK, intent);

		finish();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_num);
		itemId = getIntent().getExtras().getInt("item_id");
		numEdit = (EditText) findViewById(R.id.editNum);
		priceEdit = (EditText) findViewById(R.id.editPrice);
		
		float lPrice = getIntent().getExtras().getFloat("price");
		priceEdit.setText(NumberFormats.formatFloat(lPrice));
		
		float num = getIntent().getExtras().getFloat("num");
		// Whole-number quantities show without a decimal part: 3.0 shows "3" and 2.5 shows "2.5".
		// The same rule is applied to oldNum below.
		if (num == (int) num)
			numEdit.setText(String.valueOf((int) num));
		else
			numEdit.setText(String.valueOf(num));
		barcodeView = (TextView) findViewById(R.id.textBarCode);
		barcode = getIntent().getExtras().getString("barcode");
		barcodeView.setText(barcode);
		oldNumView = (TextView) findViewById(R.id.textOldNum);
		float oldNum = getIntent().getExtras().getFloat("oldNum");
		if (oldNum == (int) oldNum)
			oldNumView.setText(String.valueOf((int) oldNum));
		else
			oldNumView.setText(String.valueOf(oldNum));
        itemNameView = (TextView) findViewById(R.id.textItemName);
        itemPriceView = (TextView) findViewById(R.id.textPrice);
        unitView = (TextView) findViewById(R.id.textUnit);
        ostatView = (TextView) findViewById(R.id.textOstat);
        diffView = (TextView) findViewById(R.id.textDiff);
        editItemButton = (ImageButton) findViewById(R.id.but_edit_item);
        // A missing isAdd counts as true. When it is false, the previous quantity is hidden, and
        // ostatClick and updateDiff only read oldNumView while it is visible, so they treat it as
        // 0.
        boolean isAdd = getIntent().getExtras().getBoolean("isAdd", true);
		if(!isAdd){
			oldNumView.setVisibility(View.INVISIBLE);
			TextView textView = (TextView) findViewById(R.id.plusLabel);
			textView.setVisibility(View.INVISIBLE);
		}
		SearchTextWatcher stw = new SearchTextWatcher(this, (byte) 1);
		numEdit.addTextChangedListener(stw);

        refreshItemInfo();
		updateDiff();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_num, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_edit) {
			editClick(null);
		}else if (id == R.id.action_apply) {
			applyClick(null);
		}else if (id == R.id.action_help){
			Intent intent = new Intent(this,Help.class);
			intent.putExtra("hlpFile", getString(R.string.HelpEditNum));
			startActivity(intent);
		}

		return true;
	}

	// Подставляет в количество разницу между остатком и прежним количеством
	public void ostatClick(View v){
		// The parse below writes the previous quantity into lCanBePlus, and the same variable
		// later holds the result.
		double dOstat = DEFAULT_VALUE;
		double lCanBePlus = DEFAULT_VALUE;

		try{
			if (oldNumView != null && oldNumView.getVisibility() == View.VISIBLE)
			{
				String strCanBePlus = oldNumView.getText().toString();
				if(!strCanBePlus.equals("")){
					lCanBePlus = Double.parseDouble(strCanBePlus);
				}
			}
			if (ostatView != null)
			{
				String strOstat = ostatView.getText().toString();
				// A stock shown as "-" counts as 0. If the previous quantity fails to parse, the
				// jump to the catch skips this parse, so dOstat stays 0.
				if(!strOstat.equals("") && !strOstat.equals("-")){
					dOstat = Double.parseDouble(strOstat);
				}
			}
		}
		catch(Exception e){
			Log.d(getPackageName(), e.getMessage());
		}

		// Example: stock 10 and previous 4 give 6, shown as "6". Stock 2.5 and previous 1 give
		// "1.5". A result of 0 clears the field.
		lCanBePlus = dOstat - lCanBePlus;

		if(lCanBePlus != DEFAULT_VALUE){
			String strCanBePlus = String.valueOf(lCanBePlus);
			if(lCanBePlus == (int)lCanBePlus){
				strCanBePlus = String.format("%d",(int)lCanBePlus);
			}

			numEdit.setText(strCanBePlus);
		}
		else
			numEdit.setText("");
	}


	public void minusClick(View v){
		changeNum(-1);
	}

	public void plusClick(View v){
		changeNum(1);
	}

	/**
	 * An empty field counts as 0. Example: "2.5" plus 1 gives "3.5", and "" minus 1 gives "-1".
	 * Unparsable text is logged and the field is left unchanged.
	 */
	public final void changeNum(int delta){

		try{
		if (numEdit != null)
		{
			String strNum = numEdit.getText().toString();
			float lNum = DEFAULT_VALUE;
			if(!strNum.equals("")){
				lNum = Float.parseFloat(strNum);
			}
			
			lNum += delta;
			
			if(lNum == (int)lNum){
				numEdit.setText(String.valueOf((int)lNum));
			}
			else
				numEdit.setText(String.valueOf(lNum));
		}
		}
		catch(Exception e){
			Log.d(getPackageName(), e.getMessage());
		}

	}

	public void editClick(View v) {
		// EditItem is opened without an isNew extra, which reads as false, so it loads currId as
		// an existing item. Request code 12 triggers the reload in onActivityResult.
		if (itemId > 0)
		{
		Intent intent = new Intent(this, EditItem.class);
		intent.putExtra("currId", itemId);
		startActivityForResult(intent, 12);
		}
		else
		{
			// Without a positive item id, a FrameProcessor is shown with the new-item title and
			// message and Yes/No labels, and is given an ActivityCallback.
			new FrameProcessor(this,R.string.new_item_title,R.string.new_item_mess,R.string.Yes,R.string.No,new ActivityCallback(this, (byte) 11)).show();		
		}
	}	
	public final void refreshItemInfo() {		   
		//Создаем обект вспомогательного класса db ,который реализ функциональность по работе с БД
		if(BarList.dbHelper == null)
		{
			// Creates the shared helper, or reopens its database, so the lookup below works even
			// if BarList has not set it up or it was closed.
			BarList.dbHelper = new TerminalDatabase(this);
		}
		
		if (!BarList.dbHelper.db.isOpen())
		{	
			BarList.dbHelper.openDatabase();
		}
		

	        // The item is looked up by the barcode, not by itemId.
	        ItemInfo itemInfo = new ItemInfo(BarList.dbHelper,barcode);
	       	if (itemInfo.barcodeFound)
	        {
	    		itemNameView.setText(itemInfo.itemName);
	    		itemPriceView.setText(String.valueOf(itemInfo.itemPrice));
	    		unitView.setText(itemInfo.unitName);
	    		float tmpOstat = itemInfo.itemNum;
				// A stock of 0 leaves ostatView as laid out instead of writing a value.
				if (tmpOstat != DEFAULT_VALUE)
					ostatView.setText(NumberFormats.formatFloat(tmpOstat));
	    		// The button shows an edit icon for a known item and an add icon otherwise,
	    		// matching the two branches of editClick.
	    		editItemButton.setImageResource(android.R.drawable.ic_menu_edit);
	        }
	        else
	        	editItemButton.setImageResource(android.R.drawable.ic_menu_add);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any EditItem return reloads the info and the difference from stock, whatever the result
		// code.
		if (requestCode == 12) {
			refreshItemInfo();
			updateDiff();
		}
	}
	public final void updateDiff(){
		if(diffView == null)
			return;
		
		double dNum = 0;
		double dOld = 0;
		double dOstat = 0;
		
		try{
			if (numEdit != null)
			{
				String strNum = numEdit.getText().toString();
				if(!strNum.equals("")){
					dNum = Double.parseDouble(strNum);
				}
			}
			if (oldNumView != null && oldNumView.getVisibility() == View.VISIBLE)
			{
				String strOld = oldNumView.getText().toString();
				if(!strOld.equals("")){
					dOld = Double.parseDouble(strOld);
				}
			}
			if (ostatView != null)
			{
				String strOstat = ostatView.getText().toString();
				if(!strOstat.equals("") && !strOstat.equals("-")){
					dOstat = Double.parseDouble(strOstat);
				}
			}
		}
		catch(Exception e){
			Log.d(getPackageName(), e.getMessage());
		}

		// Example: quantity 3, previous 4 and stock 10 give -3 in red. A positive difference is
		// green and zero is black. A parse failure leaves the later values at 0.
		double dDiff = dNum + dOld - dOstat;
		diffView.setText(NumberFormats.formatDouble(dDiff));
		if(dDiff < 0.0){
			diffView.setTextColor(Color.RED);
		}
		else if(dDiff > 0.0){
			diffView.setTextColor(Color.rgb(0,128,0));
		}
		else diffView.setTextColor(Color.BLACK);

	}

}
