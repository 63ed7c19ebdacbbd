/*
 * Finds and caches the app's storage folders: a cache base picked from external and internal
 * candidates, a root base, a private base, and a files folder inside the cache base. Each base is
 * resolved lazily on first use and kept in a volatile field. Each base also has a map of named
 * subfolders, which getOrCreateDir creates on demand. The map paired with a base is also the lock
 * for that base's field, so resolving a base and caching its subfolders share one monitor.
 * clearAll drops everything, and the next call resolves it again.
 */
package com.minovik.common.core.utils.io;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;

import com.elvishew.xlog.XLog;
import com.google.common.base.Supplier;
import com.minovik.common.core.utils.async.Async;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppContext;

import task.RunTask;

import util.FileUtils;
import util.ValueHolder;

public class FileManager {

    /**
     * Folder name looked up on shared external storage, both as a cache candidate in findCacheDir
     * and as the preferred root in findRootDir.
     */
    public static final String ROOT_DIR_NAME = "minovik";

    /**
     * Null until first use or after clearAll; volatile so the unlocked null check in the
     * double-checked init sees a fully set value.
     */
    @GuardedBy("mRootFiles")
    public volatile File rootDir;

    @GuardedBy("mCacheFiles")
    public volatile File cacheDir;

    @GuardedBy("mTmpFiles")
    public volatile File filesDir;

    @GuardedBy("mPrivateFiles")
    public volatile File privateDir;

    /**
     * Subfolders already handed out, keyed only by name; each map belongs to one base, so one name
     * under two bases lives in two maps.
     */
    @GuardedBy("mCacheFiles")
    public final Map<String, File> cacheFiles = new HashMap<>();

    @GuardedBy("mRootFiles")
    public final Map<String, File> rootFiles = new HashMap<>();

    @GuardedBy("mTmpFiles")
    public final Map<String, File> tmpFiles = new HashMap<>();

    @GuardedBy("mPrivateFiles")
    public final Map<String, File> privateFiles = new HashMap<>();

    @NonNull
    public File getCache() {
        // Resolves to <cache base>/.cache, the same folder findCacheDir makes when it picks the
        // base.
        return getCacheSubDir(".cache");
    }

    /**
     * Get a custom cache directory.
     *
     * @param dirName sub dir name
     */
    @NonNull
    public File getCacheSubDir(@NonNull final String dirName) {
        // The base must be resolved first, because getOrCreateDir reads cacheDir directly, and a
        // null parent makes new File resolve a bare relative name.
        getOrCreateCacheDir();
        return getOrCreateDir(cacheFiles, cacheDir, dirName);
    }

    /**
     * Sub directory of the root directory.
     */
    @NonNull
    public File getRootSubDir(@NonNull final String dirName) {
        getOrCreateRootDir();
        return getOrCreateDir(rootFiles, rootDir, dirName);
    }

    /**
     * Sub directory of the files directory.
     */
    @NonNull
    public File getTmpSubDir(@NonNull final String dirName) {
        // The files base is itself <cache base>/.files, so "log" here yields <cache
        // base>/.files/log.
        getFilesDir();
        return getOrCreateDir(tmpFiles, filesDir, dirName);
    }

    /**
     * Use getRootSubDir instead.
     */
    @Deprecated
    @NonNull
    public File getRootDirLegacy() {
        return getOrCreateRootDir();
    }

    /**
     * Alias for getFilesDir()
     */
    @NonNull
    public File getFilesDirAlias() {
        return getFilesDir();
    }

    /**
     * The holder reads and writes one volatile base field, and the supplier runs only while that
     * field is still null under lockFiles, so concurrent first callers do not both search. If the
     * supplier returns null, the field stays null and the next call searches again.
     */
    public final File lazyInit(
            final Object lockFiles,
            final ValueHolder<File> holder,
            final Supplier<File> supplier) {

        if (holder.get() == null) {
            synchronized (lockFiles) {
                if (holder.get() == null) {
                    holder.set(supplier.get());
                }
            }
        }
        return holder.get();
    }

    /**
     * Example: with rootDir /x and dirName "img", the first call creates /x/img and caches it
     * under "img". Later calls return that File without looking at rootDir, so the cached path
     * keeps its old parent until clearAll.
     */
    public final File getOrCreateDir(
            final Map<String, File> filesMap,
            final File rootDir,
            final String dirName) {

        File dir;
        // Lookup and insert happen under one lock, so two callers asking for the same new name get
        // the same File.
        synchronized (filesMap) {
            dir = filesMap.get(dirName);
            if (dir == null) {
                dir = new File(rootDir, dirName);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                filesMap.put(dirName, dir);
            }
        }

        // Fixed path may lost, ensure again.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Create if not exist
     */
    public final File getFilesDir() {
        // Same double-checked pattern as lazyInit, locked on tmpFiles; getCacheSubDir then takes
        // the cacheFiles lock inside it, so this path locks tmpFiles before cacheFiles.
        if (filesDir == null) {
            synchronized (tmpFiles) {
                if (filesDir == null) {
                    filesDir = getCacheSubDir(".files");
                }
            }
        }
        return filesDir;
    }

    /**
     * Create if not exist
     */
    public final File getOrCreateCacheDir() {
        return lazyInit(cacheFiles, new ValueHolder<File>() {
            @Override
            public File get() {
                return cacheDir;
            }

            @Override
            public void set(File value) {
                cacheDir = value;
            }
        }, () -> {
            return findCacheDir();
        });
    }

    /**
     * A plain file at the path is rejected, since it must also be a directory.
     */
    public final boolean isValidDir(File dir) {
        return FileUtils.isExist(dir) && dir.isDirectory();
    }

    public final File createInternalCacheDir() {
        final File dir = AppContext.getContext().getDir("cache", Context.MODE_PRIVATE);
        dir.mkdir();
        return dir;
    }

    /**
     * Create if not exist
     */
    public final File getOrCreateRootDir() {
        return lazyInit(rootFiles, new ValueHolder<File>() {
            @Override
            public File get() {
                return rootDir;
            }

            @Override
            public void set(File value) {
                rootDir = value;
            }
        }, () -> {
            return findRootDir();
        });
    }

    // Private app directory named "cache", created if missing.
    @NonNull
    public File getOrCreatePrivateDir() {
        return lazyInit(privateFiles, new ValueHolder<File>() {
            @Override
            public File get() {
                return privateDir;
            }

            @Override
            public void set(File value) {
                privateDir = value;
            }
        }, () -> {
            return createInternalCacheDir();
        });
    }

    /**
     * Candidates are tried in order, and only existing directories count; the candidates
     * themselves are never created here. The first one that can hold both .cache and .files wins.
     * Example: with storage mounted and the app's external cache usable, that folder is returned.
     * The .cache and .files folders in <external>/minovik and in the internal cache are then
     * deleted in the background. If no candidate qualifies, the internal cache is returned
     * unchecked.
     */
    public final File findCacheDir() {
        final Context ctx = AppContext.getContext();

        // Candidates in priority order: app external cache, "<external>/minovik", then internal
        // cache.
        List<File> cacheDirs = new ArrayList<>(6);

        // First try external cache dir
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            File extRoot = Environment.getExternalStorageDirectory();
            if (extRoot != null) {
                File cache = null;
                try {
                    // A thrown NullPointerException is treated like a null result, falling back to
                    // Android/data/<package>/cache under the external root.
                    cache = ctx.getExternalCacheDir();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (cache == null) {
                    final String cacheDir = String.format(
                            "/Android/data/%s/cache/",
                            ctx.getPackageName());

                    // Try again.
                    cache = new File(extRoot.getPath() + cacheDir);
                }
                cacheDirs.add(cache);

                // Alias root dir
                cacheDirs.add(new File(extRoot, ROOT_DIR_NAME));
            }
        }

        // Finally use internal cache dir
        File internalCache = ctx.getCacheDir();
        if (internalCache == null) {
            final String cacheDir = String.format(
                    Environment.getDataDirectory().getPath() +
                            "/data/%s/cache/", ctx.getPackageName());
            internalCache = new File(cacheDir);
        }
        cacheDirs.add(internalCache);

        for (File dir : cacheDirs) {
            if (dir == null) {
                continue;
            }
            if (!isValidDir(dir)) {
                continue;
            }
            final File tmpDir = new File(dir, ".cache");
            final File filesDir = new File(dir, ".files");
            // Failing to make either .cache or .files moves on to the next candidate.
            if (!tmpDir.exists()
                    && !tmpDir.mkdir()) {
                tmpDir.getAbsolutePath();
                continue;
            }

            if (!filesDir.exists()
                    && !filesDir.mkdir()) {
                filesDir.getAbsolutePath();
                continue;
            }

            dir.getAbsolutePath();

            // Remove leftovers from the directories that are not used
            cacheDirs.remove(dir);
            // The list given to the task now holds only the losing candidates; the method returns
            // right after the removal, so the loop never continues over the changed list.
            Async.execute(new RunTask() {
                @Override
                public void doRun() {
                    for (File d : cacheDirs) {
                        if (d != null) {
                            d.getAbsolutePath();
                            FileUtils.delete(new File(d, ".cache"));
                            FileUtils.delete(new File(d, ".files"));
                        }
                    }
                }
            });

            return dir;
        }

        return internalCache;
    }

    /**
     * Order: <external>/minovik if it already is a directory, then the app's external files
     * folder, then the private "gdata" folder. The last one is returned even if invalid, with only
     * a debug log.
     */
    public final File findRootDir() {
        final Context ctx = AppContext.getContext();

        // The shared "minovik" folder on external storage is used only if it already exists. It is
        // not created here.
        File targetDir = new File(Environment.getExternalStorageDirectory(), ROOT_DIR_NAME);
        if (isValidDir(targetDir)) {
            return targetDir;
        }

        targetDir = ctx.getExternalFilesDir(null);
        if (isValidDir(targetDir)) {
            return targetDir;
        }

        targetDir = ctx.getDir("gdata", Context.MODE_PRIVATE);
        if (!isValidDir(targetDir)) {
            XLog.d("Internal storage dir is not available.");
        }

        return targetDir;
    }

    /**
     * Each base is reset under the same lock its lazy init uses; folders on disk are left
     * untouched.
     */
    public void clearAll() {
        synchronized (cacheFiles) {
            cacheDir = null;
            cacheFiles.clear();
        }

        synchronized (rootFiles) {
            rootDir = null;
            rootFiles.clear();
        }

        synchronized (tmpFiles) {
            filesDir = null;
            tmpFiles.clear();
        }

        synchronized (privateFiles) {
            privateDir = null;
            privateFiles.clear();
        }
    }

    /**
     * The JVM creates the instance when Singleton is first initialized, which this call triggers,
     * and class initialization is thread-safe.
     */
    public static FileManager getInstance() {
        return Singleton.instance;
    }

    public static class Singleton {
        private static final FileManager instance = new FileManager();

        private Singleton() {}
    }
}
