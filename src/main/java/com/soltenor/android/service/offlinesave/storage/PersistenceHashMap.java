/*
 * Keeps a key–value map in memory and mirrors it to a JSON file through Moshi. The constructor
 * tries to restore the map from filePath and falls back to an empty ConcurrentHashMap, so data is
 * never null afterwards. Nothing is saved automatically: callers change the map with put and
 * remove and must call dump to write it back. put, remove and dump lock on the instance, while
 * elements returns the live map itself.
 */
package com.soltenor.android.service.offlinesave.storage;

import com.soltenor.android.di.module.NetModule;
import com.soltenor.android.storage.AppStorage;
import com.soltenor.android.viewer.utils.CrashReporterFacade;
import com.squareup.moshi.Moshi;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.BufferedSource;
import okio.Okio;

public class PersistenceHashMap<K, V> {

    private final String filePath;
    /**
     * Must describe a Map whose key and value types match K and V, because the same adapter is
     * used for both reading and writing the file.
     */
    private final Type type;
    private final Moshi moshi;
    private Map<K, V> data;

    public PersistenceHashMap(Type type, String filePath) {
        this.filePath = filePath;
        this.type = type;

        moshi = NetModule.Companion.getMoshi();

        //restore mapping from file
        try {
            if (AppStorage.fileExists(filePath)) {
                File persistedPendingSelectionUpdatesFile = new File(filePath);
                try (BufferedSource bufferedSource = Okio.buffer(Okio.source(persistedPendingSelectionUpdatesFile))) {
                    data = moshi.<Map<K, V>>adapter(type).fromJson(bufferedSource);
                }
            }
        } catch (Exception ex) {
            CrashReporterFacade.logException(ex);
        }
        if (data == null) {
            data = new ConcurrentHashMap<>();
        }
    }

    public synchronized void dump() throws IOException {
        final File persistenceFile = new File(filePath);

        // If the old file can't be deleted, only a log line is written. The file then still
        // exists, so creation is skipped, and FileWriter overwrites its contents.
        if (persistenceFile.exists()) {
            if (!persistenceFile.delete()) {
                CrashReporterFacade.log("Couldn't delete dump file: " + persistenceFile.getAbsolutePath());
            }
        }

        AppStorage.createPathForFile(filePath);

        if (!persistenceFile.exists()) {
            if (!persistenceFile.createNewFile())
                throw new IOException("Couldn't create new file " + filePath);
        }

        try (FileWriter fw = new FileWriter(persistenceFile)) {
            String json = moshi.<Map<K, V>>adapter(type).toJson(data);
            fw.write(json);
        }
    }

    public Map<K, V> elements() {
        return data;
    }

    public synchronized void put(K key, V value) {
        data.put(key, value);
    }

    protected synchronized void remove(K key) {
        data.remove(key);
    }

}
