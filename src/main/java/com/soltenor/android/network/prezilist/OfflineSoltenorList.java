/*
 * Keeps SoltenorDescription entries keyed by a UUID string in a persisted hash map whose file is
 * chosen per user. Insert and remove add debug logging, and lookup reports cast failures.
 */
package com.soltenor.android.network.prezilist;

import com.google.gson.e;
import com.soltenor.android.base.storage.AppStorage;
import com.soltenor.android.base.storage.SoltenorDirectory;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.service.offlinesave.storage.PersistenceHashMap;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OfflineSoltenorList extends PersistenceHashMap<String, SoltenorDescription> {

    private static final Logger LOG = LoggerFactory.getLogger(OfflineSoltenorList.class);

    public OfflineSoltenorList(e serializer, String userName) {
        // The backing file is userName + "_cached.db" in the DB folder, so user "demo" gets
        // demo_cached.db and each user name has its own store.
        super(String.class, SoltenorDescription.class, serializer, AppStorage.getAbsolutePath(SoltenorDirectory.DB_FOLDER, userName + "_cached.db"));
    }

    public String insert(String uuid, SoltenorDescription description) {
        super.put(uuid, description);
        LOG.debug("Inserted element {} with UUID {}", description.getOid(), uuid);
        // Returns the key that was passed in, unchanged.
        return uuid;
    }

    @Override
    public void remove(String uuid) {
        super.remove(uuid);
        LOG.debug("Removed element {} ",uuid);
    }

    public SoltenorDescription get(String uuid) {
        try {
            return super.elements().get(uuid);
        } catch (ClassCastException e) {
            CrashReporterFacade.logException(e);
        }
        return null;
    }

    public boolean containsKey(String uuid) {
        return super.elements().containsKey(uuid);
    }
}
