/*
 * Edits the IP and port kept in the Options preferences: onCreate copies the saved values, or
 * defaults, into two fields, and saveClick writes them back and closes the screen.
 */
package com.teltaria.dataterminal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import unnamed.BaseActivity;

public class OptionsActivity extends BaseActivity{
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);
		this.ipEdit = (EditText)this.findViewById(R.id.editIp);
		this.portEdit = (EditText)this.findViewById(R.id.editPort);
		ipEdit.requestFocus();
		
		SharedPreferences settings = this.getSharedPreferences("Options",MODE_PRIVATE);
		String ip = settings.getString("IP", "192.168.1.3");
		this.ipEdit.setText(ip);
		// The port is stored as an int with 1024 as its default, and is shown as text.
		String port = String.valueOf(settings.getInt("Port", 1024));
		this.portEdit.setText(port);
	}
	
	public EditText ipEdit;
	public EditText portEdit;
	
	public void saveClick(View v){
		SharedPreferences settings = getSharedPreferences("Options",MODE_PRIVATE);
		SharedPreferences.Editor ed = settings.edit();
		ed.putString("IP", this.ipEdit.getText().toString());
		
		// The port field must hold a decimal integer; any other text is marked on the field before
		// commit, so neither value is saved and the screen stays open.
		try {
			ed.putInt("Port", Integer.parseInt(this.portEdit.getText().toString()));
		} catch (NumberFormatException e) {
			this.portEdit.setError(getString(R.string.port_error));
			return;
		}
		ed.commit();
		this.finish();
	}
}
