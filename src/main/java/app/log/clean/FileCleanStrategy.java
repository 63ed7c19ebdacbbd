package app.log.clean;

import com.elvishew.xlog.printer.file.clean.CleanStrategy;

/**
 * Decides which log files are removed.
 */
public interface FileCleanStrategy extends CleanStrategy {
}
