/* ContentBuilder below API 31: clip and source are set as fields. */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Collects clip, source, link URI and extras in fields and builds a ContentPayload from them,
 * passing 0 as the third argument; clip and source have no setters and are assigned directly.
 */
public final class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(clip, source, 0, linkUri, extras);
    }
}
