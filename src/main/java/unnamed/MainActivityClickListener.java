/*
 * Handles button clicks in the main activity, with the action chosen by the kind byte. Kind 0
 * starts a ConnectionStarter for the activity. Kind 1 opens a socket to the "IP" and "Port" of the
 * "Options" preferences (192.168.1.3 and 1024 when unset), sends one greeting line, shows the
 * first reply line in the price label and closes the socket.
 * Every other kind resets the label to "1.0". Kind 1 runs on its own thread; any lookup or I/O
 * failure in it is printed, the socket is closed and the click ends quietly.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.teltaria.dataterminal.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class MainActivityClickListener implements View.OnClickListener
{
    public final MainActivity activity;
    /**
     * Selects the action: 0 starts a connection, 1 runs the socket exchange, and any other value
     * resets the price label.
     */
    public final byte kind;
    
    public MainActivityClickListener(final MainActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            default: {
                // String.valueOf(1.0f) gives the text "1.0".
                this.activity.priceLabel.setText(String.valueOf(1.0f));
                return;
            }
            case 0: {
                new ConnectionStarter(activity).start();
                return;
            }
            case 1: {
                // The exchange blocks on the network, which Android refuses on the main thread, so
                // it runs on its own thread and only the label is set on the main thread.
                new Thread(() -> {
                    try {
                        final SharedPreferences options = this.activity.getSharedPreferences("Options", Context.MODE_PRIVATE);
                        final InetAddress address = InetAddress.getByName(options.getString("IP", "192.168.1.3"));
                        // The Socket constructor connects at once and blocks until it connects or
                        // throws.
                        this.activity.socket = new Socket(address, options.getInt("Port", 1024));
                        System.out.println("Connect1");
                        final OutputStream outputStream = this.activity.socket.getOutputStream();
                        final PrintWriter printWriter = new PrintWriter(outputStream);
                        printWriter.println("Hello Android!");
                        // Flushing pushes the buffered line onto the socket before readLine blocks
                        // waiting for the reply.
                        printWriter.flush();
                        System.out.println("Connect2");
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.activity.socket.getInputStream()));
                        // readLine blocks until a newline or end of stream and returns null if the
                        // peer closes without sending a line.
                        final String line = bufferedReader.readLine();
                        this.activity.runOnUiThread(() -> this.activity.priceLabel.setText(line));
                        this.activity.socket.close();
                        return;
                    }
                    catch (UnknownHostException ex) {
                        ex.printStackTrace();
                        return;
                    }
                    catch (IOException ex) {
                        ex.printStackTrace();
                        // A failed exchange still closes the socket it opened.
                        try {
                            if (this.activity.socket != null) this.activity.socket.close();
                        } catch (IOException ignored) {
                        }
                        return;
                    }
                }).start();
                return;
            }
        }
    }
}
