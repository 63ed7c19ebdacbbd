package app.log.backup;

import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;

/**
 * Log files are never rolled over by size (one file per day; FileCleanStrategy removes old ones).
 */
public class FileBackupStrategy extends NeverBackupStrategy {
}
