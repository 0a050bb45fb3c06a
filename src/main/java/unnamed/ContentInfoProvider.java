/*
 * Exposes the clip, flags and source of a content payload and can convert it to a platform
 * ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider
{
    ClipData getClip();
    
    int getFlags();
    
    int getSource();
    
    ContentInfo toContentInfo();
}
