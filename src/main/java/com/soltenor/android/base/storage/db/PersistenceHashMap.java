/*
 * Holds a ConcurrentHashMap that is loaded once from a JSON file and written back whole. The
 * constructor reads the file, if it exists, using the type given by the subclass's getReference().
 * put and remove change only memory, and dump() rewrites the file. Readers get copies of the map,
 * not the live one.
 */
package com.soltenor.android.base.storage.db;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.soltenor.android.base.storage.AppStorage;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PersistenceHashMap<K, V> {

	private static final Logger LOG = LoggerFactory.getLogger(PersistenceHashMap.class);

	private ObjectMapper mapper = new ObjectMapper();

	private ConcurrentHashMap<K, V> data = new ConcurrentHashMap<K, V>();
	private String filePath;

	/**
	 * Called from the base constructor before the subclass's own fields are set, so it must not
	 * depend on subclass state.
	 */
	protected abstract TypeReference getReference();

	/**
	 * If the file is missing, or reading it throws an IOException, the map stays empty and the
	 * error is only logged. The parser is closed in every case.
	 */
	public PersistenceHashMap(String fileName) {
		filePath = fileName;
		JsonParser jp = null;
		try {
			if (AppStorage.fileExists(filePath)) {
				JsonFactory jf = mapper.getFactory();
				jp = jf.createParser(new File(filePath));
				data = jp.readValueAs(getReference());

			}
		} catch (IOException e) {
			LOG.error("Cannot load cache data", e);
		} finally {
			closeParser(jp);
		}
	}

    private void closeParser(JsonParser jp) {
        if (jp != null) {
            try {
                jp.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns a copy of the map, so changes to the result never reach the stored data or the file.
     */
    public Map<K, V> elements() {
		return new ConcurrentHashMap<K, V>(data);
	}

	/**
	 * Deletes any old file, creates the parent folders and the file, and then serializes the whole
	 * map as JSON. If the delete fails, it is only logged and writeValue overwrites the file in
	 * place.
	 */
	public synchronized void dump() throws IOException {
		File f = new File(filePath);
		if (f.exists() && !f.delete()) {
            LOG.info("Couldn't delete dump file: {}", f.getAbsolutePath());
		}
        AppStorage.createPathForFile(filePath);
        if(!f.exists() && !f.createNewFile()) {
            throw new IOException("Couldn't create new file "+filePath);
        }
        mapper.writeValue(f, data);
	}

	protected synchronized void put(K key, V value) {
		data.put(key, value);
	}

    protected synchronized void remove(String key) {
        data.remove(key);
    }
}
