/* ContentBuilder on API 31 and up, backed by the platform's ContentInfo.Builder. */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class PlatformContentBuilder implements ContentBuilder {
    public final ContentInfo.Builder builder;

    public PlatformContentBuilder(ClipData clip, int source) {
        // The builder is made once here; setLinkUri and setExtras write into it, and build reads
        // whatever it holds at that moment.
        this.builder = new ContentInfo.Builder(clip, source);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        ContentInfo info = builder.build();
        // Each of ContentInfo's five parts is copied into a ContentPayload; the flags are whatever
        // the platform builder holds, since no flag setter is offered here.
        return new ContentPayload(info.getClip(), info.getSource(), info.getFlags(), info.getLinkUri(), info.getExtras());
    }
}
