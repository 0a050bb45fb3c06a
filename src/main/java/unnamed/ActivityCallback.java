/*
 * Callbacks chosen by kind: 11 is EditNum's Yes to making a new item, which opens EditItem; 19
 * takes the group picked in ItemListActivity's action bar and reloads the catalogue; 26 checks
 * Reed-Solomon words over a GaloisField for AztecDetector; 7 takes a camera preview frame to its
 * DecodeWorker's decoding thread. Kinds 5, 6 and 20 mark the tasks and screen that hold them and
 * are not called back.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import androidx.appcompat.app.ActionBar;

import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.teltaria.dataterminal.EditItem;
import com.teltaria.dataterminal.EditNum;
import com.teltaria.dataterminal.ItemListActivity;
import com.teltaria.dataterminal.R;

public final class ActivityCallback implements DialogInterface.OnClickListener, ActionBar.OnNavigationListener {
    public final Object owner;
    public final byte kind;

    public ActivityCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditNum editNum = (EditNum) owner;
        Intent intent = new Intent(editNum, EditItem.class);
        intent.putExtra("isNew", true);
        editNum.startActivityForResult(intent, 12);
    }

    @Override
    public final boolean onNavigationItemSelected(int position, long id) {
        ItemListActivity list = (ItemListActivity) owner;
        list.currentGroupId = (int) id;
        String filter = list.filterText.isEmpty() ? null : list.filterText;
        new FillAdapterTask(list, filter, list.currentGroupId, list.listView, 0).execute();
        return true;
    }

    public final void decode(int[] words, int numEccWords) throws ReedSolomonException {
        new ReedSolomonDecoder((GenericGF) owner).decode(words, numEccWords);
    }

    public final void onPreview(PreviewFrame frame) {
        Message.obtain(((DecodeWorker) owner).handler, R.id.zxing_decode, frame).sendToTarget();
    }
}
