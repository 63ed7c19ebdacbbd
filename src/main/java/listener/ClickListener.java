/*
 * A bare click callback; nothing about the clicked view is passed.
 */
package listener;

public interface ClickListener {
    void onClick();
}
