package u4;

import android.widget.Toast;

/**
 * Told when a toast's window could not be added because its token was gone.
 */
public interface BadTokenListener {
    void onBadToken(Toast toast);
}
