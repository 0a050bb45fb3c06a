/*
 * Shows a help page in a WebView. The URL comes from the hlpFile extra, which EditItem and EditNum
 * pass, or from the HelpFile string resource when that extra is absent. A HelpWebViewClient is
 * attached before loading. The menu prints the loaded page through the system print service with
 * no minimum margins, and the home button goes back through the back dispatcher.
 */
package com.teltaria.dataterminal;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import unnamed.BaseActivity;
import unnamed.HelpWebViewClient;
import unnamed.OnBackCallback;

public class Help extends BaseActivity {
	public WebView webView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		String filename = null;
		
		// getExtras() is null when the activity is started without extras, so it is checked before
		// reading.
		if (getIntent().getExtras()!= null)
			filename = getIntent().getExtras().getString("hlpFile");
		
		if (filename == null)
			filename = getString(R.string.HelpFile);
		
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebViewClient(new HelpWebViewClient());
		webView.loadUrl(filename);


		getBackDispatcher().addCallback(this,
				new OnBackCallback(this, (byte) 3)
		);

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.help, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_print) {
			PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
			PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter();
			String jobName = getString(R.string.app_name) + ": Help ";
			printManager.print(jobName, adapter, (
					new PrintAttributes.Builder()).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());


			return true;
		}else if (id == android.R.id.home) {
			getBackDispatcher().onBackPressed();
			return true;
		}

		// Items other than print and home fall through to the superclass.
		return super.onOptionsItemSelected(item);
	}
}
