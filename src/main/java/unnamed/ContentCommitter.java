/*
 * Turns content offered by an input method into a content payload and hands it to the target's
 * receive-content handling, returning whether all of it was accepted. On API 25 and up with flag
 * bit 1 set, it first requests read permission and adds the platform content info to the extras.
 * It then wraps the content URI and description in a ClipData and builds the payload with the
 * platform builder on API 31 and up, or a legacy builder otherwise.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

public final class ContentCommitter {
    public final ContentTarget connection;

    public ContentCommitter(ContentTarget inputConnectionCompat) {
        this.connection = inputConnectionCompat;
    }

    public final boolean commitContent(ActivityCallback inputContent, int flags, Bundle opts) {
        // A failed permission request rejects the content and returns false before any payload is
        // built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfoSource) inputContent.owner).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable contentInfo = (Parcelable) ((ContentInfoSource) inputContent.owner).getContentInfo();
            // The caller's bundle is copied, not modified.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }
        ContentInfoSource info = (ContentInfoSource) inputContent.owner;
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentBuilder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(opts);
        ContentPayload contentInfoCompat = builder.build();
        // True only when the receiver consumed everything, signalled by a null remainder.
        return ViewHelper.performReceiveContent(this.connection, contentInfoCompat) == null;
    }
}
