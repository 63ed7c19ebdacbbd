package app.log.style;

import com.elvishew.xlog.printer.Printer;

/**
 * A log printer that writes to the console.
 */
public interface MessageStyle extends Printer {
}
