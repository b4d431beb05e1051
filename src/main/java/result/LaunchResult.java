/*
 * Immutable holder: both fields are final and set once by the constructor, passed on as given.
 */
package result;

import android.content.Intent;

/** What a screen started by {@link launcher.ActivityLauncher} returned: its result code and result Intent. */
public final class LaunchResult {
    public final int resultCode;
    public final Intent data;

    public LaunchResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
