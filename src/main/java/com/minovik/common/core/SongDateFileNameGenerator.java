/*
 * Names xlog files by the calendar day of each entry's timestamp, so logging moves to a new file
 * when the date changes.
 */
package com.minovik.common.core;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log file per day, named by date.
 */
public class SongDateFileNameGenerator implements FileNameGenerator {
    /**
     * True tells the printer the name can change, so it is worked out again rather than fixed
     * once.
     */
    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp)) + ".log";
    }
}
