/*
 * Treats one app storage directory, resolved through AppStorage, as a flat file cache. The
 * constructor creates the folder when it is absent, getFile resolves names inside it, and clear
 * and destroy delete its contents and then the folder itself.
 */
package com.soltenor.android.base.storage.utils;

import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileCache {
    private static final Logger LOG = LoggerFactory.getLogger(FileCache.class);

    private File cacheDir;

    public FileCache(SoltenorDirectory soltenorDirectory) {
        this(soltenorDirectory, true);
    }

    /**
     * includeParents is passed on to AppStorage.createFolder. A creation failure is only logged,
     * so the object is still built around the path.
     */
    public FileCache(SoltenorDirectory soltenorDirectory, boolean includeParents) {
        cacheDir = new File(AppStorage.getAbsolutePath(soltenorDirectory));
        if (!cacheDir.exists()) {
            try {
                AppStorage.createFolder(soltenorDirectory, includeParents);
            } catch (IOException e) {
                LOG.error("Error creating cache dir: {}", cacheDir);
            }
        }
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public File getFile(String filename) {
        return new File(cacheDir, filename);
    }

    /**
     * Deletes only the direct entries of the folder. File.delete fails on a non-empty
     * subdirectory, which is logged and left in place. If the directory is missing, listFiles
     * gives null and nothing happens.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                boolean deleted = file.delete();
                if (!deleted) {
                    LOG.error("Couldn't delete file: {}", file.getAbsolutePath());
                }
            }
        }
    }

    /**
     * The folder can only be removed after clear has emptied it, so the call order matters.
     */
    public void destroy() {
        clear();
        boolean deleted = cacheDir.delete();
        if (!deleted) {
            LOG.error("Couldn't cache dir: {}", cacheDir.getAbsolutePath());
        }
    }
}
