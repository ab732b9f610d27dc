package com.soltenor.android.service.offlinesave;

import androidx.annotation.Nullable;

import com.soltenor.android.base.model.SoltenorDescription;
import com.soltenor.android.viewer.canvas.launcher.LaunchParameters;

import java.util.Collection;

/**
 * Interface for accessing offline saved and cached prezis.
 */
public interface OfflineStore {

    /**
     * @return the cached user prezis.
     */
    Collection<SoltenorDescription> getCachedUserSoltenorList();

    /**
     * @return the cached explore prezis.
     */
    Collection<SoltenorDescription> getCachedExploreSoltenorList();

    /**
     * @return downloaded soltenor by oid.
     */
    @Nullable
    SoltenorDescription getDownloadedSoltenorByOID(String oid);

    /**
     * @return cached soltenor by oid.
     */
    @Nullable
    SoltenorDescription getCachedSoltenorByOID(String oid, boolean isExploreSoltenor);

    /**
     * @return downloaded soltenor by oid if present, otherwise the cached soltenor.
     */
    @Nullable
    SoltenorDescription getCachedOrDownloadedSoltenorByOID(String oid, boolean isExploreSoltenor);

    /**
     * @return the offline saved prezis.
     */
    Collection<SoltenorDescription> getOfflineUserSoltenorList();

    /**
     * The flag matches the isExploreSoltenor flag used by the cached lookup and remove methods.
     */
    void addSoltenorToCachedList(SoltenorDescription description, boolean isExploreSoltenor);

    /**
     * Adds to the list returned by getOfflineUserSoltenorList.
     */
    void addSoltenorToOfflineList(SoltenorDescription description);

    /**
     * Remove Soltenor oid from the offline soltenor list.
     */
    void removeSoltenorFromOffline(String oid);

    /**
     * Remove Soltenor oid from the cached soltenor list.
     */
    void removeSoltenorFromCachedList(String oid, boolean isExploreSoltenor);

    /**
     * Remove soltenor from the cached soltenor list.
     */
    void removeSoltenorFromCachedListNoDelete(String oid, boolean isExploreSoltenor);

    /**
     * Takes a uuid and returns an oid, the reverse of the getUUID overloads.
     */
    String getSoltenorOid(String uuid);

    /**
     * Two overloads: one takes a uuid and launch source, the other an oid and the explore flag.
     */
    String getUUID(String uuid, LaunchParameters.Source source);

    String getUUID(String oid, boolean isExploreSoltenor);
}
