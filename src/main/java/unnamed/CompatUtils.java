/*
 * Static helpers that pass calls straight to platform APIs. The exception is handleDrop, which
 * inserts dropped clip data into a text view at the point where it was dropped.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.os.LocaleList;
import android.text.Selection;
import android.view.ContentInfo;
import android.view.DragEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

public abstract class CompatUtils {
    public static LocaleList toLocaleList(String tags) {
        return LocaleList.forLanguageTags(tags);
    }

    /**
     * Does the same as toLocaleList.
     */
    public static LocaleList parseLocaleList(String tags) {
        return LocaleList.forLanguageTags(tags);
    }

    public static int maxAvailableHeight(PopupWindow popup, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return popup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }

    public static void handleDrop(DragEvent event, AppCompatEditText targetView, Activity activity) {
        // Requests the drag-and-drop permissions attached to the event before its clip data is
        // read.
        activity.requestDragAndDropPermissions(event);
        // The drop coordinates are mapped to a text offset, and the caret is placed there so the
        // received content lands where it was dropped.
        int dropOffset = targetView.getOffsetForPosition(event.getX(), event.getY());
        // The batch edit groups the selection change with the insertion, and the finally block
        // ends it even if receiving the content throws.
        targetView.beginBatchEdit();
        try {
            Selection.setSelection(targetView.getText(), dropOffset);
            ClipData clipData = event.getClipData();
            ContentBuilder dropBuilder;
            // API 31 and later use the platform-backed builder, and earlier versions use the
            // legacy builder with the same clip; source 3 is ContentInfo.SOURCE_DRAG_AND_DROP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dropBuilder = new PlatformContentBuilder(clipData, ContentInfo.SOURCE_DRAG_AND_DROP);
            } else {
                LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
                legacyBuilder.clip = clipData;
                legacyBuilder.source = ContentInfo.SOURCE_DRAG_AND_DROP;
                dropBuilder = legacyBuilder;
            }
            ViewSupport.receiveContent(targetView, dropBuilder.build());
        } finally {
            targetView.endBatchEdit();
        }
    }

    /**
     * Passes the call to the window callback, which fills data with keyboard shortcut groups for
     * the menu and device.
     */
    public static void showShortcuts(Window.Callback callback, List data, Menu menu, int deviceId) {
        callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    public static void setLocales(TextView textView, LocaleList locales) {
        textView.setTextLocales(locales);
    }
}
