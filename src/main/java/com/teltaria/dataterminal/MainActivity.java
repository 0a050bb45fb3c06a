/*
 * Start screen: three buttons share MainActivityClickListener and are told apart by codes 0 to 2.
 * Results sent back to onActivityResult are parsed by ConnectionStarter and, when recognised,
 * shown in priceLabel as scanned text, format and bytes. showCodeList opens BarList.
 */
package com.teltaria.dataterminal;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.net.Socket;

import unnamed.MainActivityClickListener;
import unnamed.ConnectionStarter;

public class MainActivity extends Activity {

	public Socket socket;

	public Button connectButton;
	public TextView priceLabel;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		connectButton = (Button)this.findViewById(R.id.button1);
		priceLabel = (TextView)this.findViewById(R.id.priceLabel);
		connectButton.setOnClickListener(new MainActivityClickListener(this, (byte) 0));
		((Button)this.findViewById(R.id.button2)).setOnClickListener(new MainActivityClickListener(this, (byte) 1));
		((Button)this.findViewById(R.id.button3)).setOnClickListener(new MainActivityClickListener(this, (byte) 2));
	}
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	public void ConnSpp(View view)
	{
		BluetoothAdapter.getDefaultAdapter();
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
      // Only a result that parseActivityResult turns into a non-null value and that carries an
      // intent is shown; anything else leaves the label as it was.
      if (ConnectionStarter.parseActivityResult(requestCode, resultCode, intent) != null && intent != null) {
              // Получает возвращенные данные
              String scanContent = intent.getStringExtra("SCAN_RESULT");
              String scanFormat = intent.getStringExtra("SCAN_RESULT_FORMAT");
              String scanBytes = intent.getStringExtra("SCAN_RESULT_BYTES");
           // The three extras are joined with spaces, and a missing extra shows as the text null.
           priceLabel.setText(scanContent + " " + scanFormat + " " + scanBytes);
      }
    }
	 public void showCodeList(View view) 
	 { 
	  Intent intent = new Intent(this, BarList.class); 
	  startActivity(intent); 
	 }
}
