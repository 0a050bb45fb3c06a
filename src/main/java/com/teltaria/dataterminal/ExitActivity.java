/*
 * Closes as soon as it is created. It sets its layout, sets FLAG_ACTIVITY_CLEAR_TOP on the intent
 * that started it, finishes, and prints "Exit" to standard output. Its menu comes from the exit
 * menu resource.
 */
package com.teltaria.dataterminal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

public class ExitActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        getIntent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        System.out.println("Exit");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exit, menu);
        return true;
    }
}
