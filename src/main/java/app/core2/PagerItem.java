/*
 * Pager page that either hands view creation to a delegate ItemViewFactory or returns its own
 * stored view.
 */
package app.core2;

import android.view.View;
import android.view.ViewGroup;

import app.pager.ItemViewFactory;

public class PagerItem<T extends PagerItem> implements ItemViewFactory<T> {
    public ItemViewFactory delegate;
    public View view;

    public PagerItem() {
    }

    /**
     * The delegate receives this item, not the object argument. Without a delegate, container and
     * position are ignored.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position, T object) {
        if (delegate!=null){
            return delegate.instantiateItem(container,position,this);
        }else{
            return getView();
        }
    }

    public PagerItem(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setDelegate(ItemViewFactory delegate) {
        this.delegate = delegate;
    }

    public void setView(View view) {
        this.view = view;
    }
}
