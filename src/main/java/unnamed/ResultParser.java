/* Turns an activity's result code and Intent into a typed value. */
package unnamed;

import android.content.Intent;

public abstract class ResultParser {
    public abstract Object parseResult(int resultCode, Intent intent);
}
