/*
 * Manages crash files kept in a TDCrash folder under the app cache directory. createCrashFile
 * names each file crash_<version without dots>_<millis>.dat, and listCrashFiles finds files again
 * by that prefix, so both need the same version string. Two readers turn a file into a string: one
 * line by line with a size cap, one as raw bytes. Both swallow read errors and return whatever was
 * read.
 */
package cn.zenbedex.android.bugly.crashfile;

import android.content.Context;

import cn.zenbedex.android.bugly.codec.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CrashFileManager {
    public static void ensureCrashDir(Context context) {
        String crashDirPath = getCrashDirPath(context);
        File file = new File(crashDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static File createCrashFile(Context context, String version) throws IOException {
        String crashDirPath = getCrashDirPath(context);
        long currentTimeMillis = System.currentTimeMillis();
        // Dots are removed, so version "1.2.3" gives a name like crash_123_<millis>.dat.
        String versionNoDots = version.replace(".", "");
        String crashFilePath = crashDirPath + File.separator + "crash_" + versionNoDots + "_" + currentTimeMillis + ".dat";
        File file = new File(crashFilePath);
        if (!file.exists()) {
            // createNewFile throws IOException when the TDCrash folder is missing, so
            // ensureCrashDir has to run first. Two calls in the same millisecond return the same
            // file.
            file.createNewFile();
        }
        return file;
    }

    public static String readCrashText(File file) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            // Stop reading once more than 61440 characters have been collected.
            do {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // The cap is checked only after a line is appended, so the text can pass 61440
                // characters by one line plus its newline. Every line, the last included, ends in
                // "\n".
                sb.append(readLine);
                sb.append("\n");
            } while (sb.length() <= 61440);
        } catch (Throwable ignored) {
        }
        // Closing happens after the try, so it runs whether reading succeeded or failed.
        IoUtils.close(fileInputStream);
        IoUtils.close(inputStreamReader);
        IoUtils.close(bufferedReader);
        return sb.toString();
    }

    public static String readCrashBytes(File file) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bytes.write(buffer, 0, read);
            }
        } catch (Throwable ignored) {
        }
        IoUtils.close(fileInputStream);
        IoUtils.close(bufferedInputStream);
        // The bytes are decoded with the platform default charset.
        return bytes.toString();
    }

    public static ArrayList listCrashFiles(String dirPath, String version) {
        // A missing folder, or a null result from listFiles, gives an empty list.
        ArrayList crashFiles = new ArrayList();
        File dir = new File(dirPath);
        if (dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    // Only the name prefix is checked; the .dat ending is not.
                    boolean startsWith = file.getName().startsWith("crash_" + version.replace(".", ""));
                    if (file.isFile() && startsWith) {
                        crashFiles.add(file);
                    }
                }
            }
        }
        return crashFiles;
    }

    public static boolean isCinfoFile(String fileName) {
        // The match is case-sensitive, so ".CINFO" does not count.
        return fileName.endsWith(".cinfo");
    }

    public static String getCrashDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + "TDCrash";
    }
}
