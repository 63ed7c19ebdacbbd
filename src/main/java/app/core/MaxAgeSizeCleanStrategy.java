/*
 * Tells XLog's file printer which log files to delete: a file goes when it is older than the given
 * age or larger than 10 MiB.
 */
package app.core;

import java.io.File;

import com.elvishew.xlog.printer.file.clean.CleanStrategy;

/**
 * 文件清理策略
 * 功能：实现统一的文件过期和大小阈值判定逻辑
 */
public class MaxAgeSizeCleanStrategy implements CleanStrategy {
    // 常量：文件大小阈值
    public static final long MAX_FILE_SIZE = 10 * 1024 * 1024;
    // 成员变量：日志最大保存时长
    public final long maxAgeMillis;

    // 构造方法：注入日志最大保存时长
    public MaxAgeSizeCleanStrategy(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public boolean shouldClean(File file) {
        // With the two-day age, a 3-day-old file is cleaned, and so is a fresh 12 MiB file.
        long now = System.currentTimeMillis();
        long lastModified = file.lastModified();
        long fileSize = file.length();

        // 双重条件：文件超期 或 文件过大，都判定为需要删除
        return (now - lastModified) > maxAgeMillis || fileSize > MAX_FILE_SIZE;
    }
}
