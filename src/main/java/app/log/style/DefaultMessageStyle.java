package app.log.style;

import com.elvishew.xlog.printer.AndroidPrinter;

/**
 * Prints to logcat.
 */
public class DefaultMessageStyle extends AndroidPrinter implements MessageStyle {
}
