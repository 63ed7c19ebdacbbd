package app.pager;

import android.view.View;
import android.view.ViewGroup;

/**
 * Creates the view of a pager page.
 */
public interface ItemViewFactory<T> {
    View instantiateItem(ViewGroup container, int position, T object);
}
