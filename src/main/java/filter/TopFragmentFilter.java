package filter;

import androidx.fragment.app.DialogFragment;

/**
 * Tells which showing dialog fragments a toast must not be placed in.
 */
public interface TopFragmentFilter {
    boolean isExcluded(DialogFragment fragment);
}
