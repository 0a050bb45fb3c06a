/*
 * Handles the positive button of the export options dialog. It first saves the "diff" checkbox and
 * upload-target radio choice to the "Options" preferences and to the static BarList.uploadToSale.
 * Kind 0 then builds an UploadTask for the saved host and port and passes it to the activity's
 * local-network permission step. Every other kind opens the system document picker to create a
 * plain-text file, and the activity receives that result under request code 801.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.teltaria.dataterminal.BarList;

public final class ExportOptionsClickListener implements DialogInterface.OnClickListener
{
    public final BarList barList;
    public final CheckBox diffCheckBox;
    /**
     * 0 selects network upload. Any other value selects saving to a file.
     */
    public final byte kind;
    public final RadioButton uploadRadio;

    public ExportOptionsClickListener(final BarList barList, final CheckBox diffCheckBox, final RadioButton uploadRadio, final byte kind) {
        this.kind = kind;
        this.diffCheckBox = diffCheckBox;
        this.uploadRadio = uploadRadio;
        this.barList = barList;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.kind) {
            case 0: {
                final SharedPreferences sharedPreferences = barList.getSharedPreferences("Options", Context.MODE_PRIVATE);
                // The defaults apply when the user has never saved a host or port, so the upload
                // always has a target.
                final String ip = sharedPreferences.getString("IP", "192.168.1.3");
                final int port = sharedPreferences.getInt("Port", 9009);
                final boolean checked = this.diffCheckBox.isChecked();
                // The static flag is set before the preference write and before UploadTask is
                // built, so both read the same value.
                BarList.uploadToSale = this.uploadRadio.isChecked();
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isDiff", checked);
                edit.putBoolean("uploadToSale", BarList.uploadToSale);
                // commit writes synchronously, so the choices are on disk before the task or
                // picker starts.
                edit.commit();
                final UploadTask uploadTask = new UploadTask(barList, ip, port, BarList.dbHelper, 0, checked, BarList.uploadToSale);
                // The task is not started here. It goes, wrapped in a TaskRunnable, to
                // requestLocalNetworkPermission, which decides when it runs.
                barList.requestLocalNetworkPermission(new TaskRunnable(uploadTask, (byte) 0));
                return;
            }
            default: {
                final SharedPreferences sharedPreferences = barList.getSharedPreferences("Options", Context.MODE_PRIVATE);
                final boolean checked = this.diffCheckBox.isChecked();
                BarList.uploadToSale = this.uploadRadio.isChecked();
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("isDiff", checked);
                edit.putBoolean("uploadToSale", BarList.uploadToSale);
                edit.commit();
                // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the user for a writable
                // location. The title only suggests barcodes.txt as the file name.
                final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TITLE, "barcodes.txt");
                barList.startActivityForResult(intent, 801);
                return;
            }
        }
    }
}
