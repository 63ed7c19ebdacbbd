/*
 * Reports the download of an app-install ad from start, through updates, pause or failure, to
 * finish and install. Progress events carry the total and current byte counts plus the file and
 * app names.
 */
package app.ads2;

/**
 * Download progress of an app-install ad.
 */
public interface DownloadListener extends DownloadBaseListener {
    void onDownloadStart(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadUpdate(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
