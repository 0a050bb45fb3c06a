/* Builds a ContentPayload. */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Takes a link URI and extras, then build returns the payload.
 */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
