/*
 * Keeps a local copy of one soltenor's collaborators and organization permission. It refreshes
 * that copy from CollaboratorsService and serves it from the DAO. Network callbacks write the
 * response to the database first and then post values. Database-only reads run on an AsyncTask and
 * post from there, so every update goes through postValue. Each operation captures the soltenor
 * oid when it starts, so a later initialize does not redirect a pending callback. Results go to
 * five LiveData streams: the sorted collaborator list, the organization permission, the derived
 * current-user properties, and separate statuses for collaborator requests and organization
 * requests.
 */
package com.soltenor.android.collaborators;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.soltenor.android.collaborators.db.CollaboratorAssociationDo;
import com.soltenor.android.collaborators.db.CollaboratorDo;
import com.soltenor.android.collaborators.db.CollaboratorPermissionTuple;
import com.soltenor.android.collaborators.db.CollaboratorsDao;
import com.soltenor.android.collaborators.db.OrganizationPermissionsDo;
import com.soltenor.android.data.db.DataBaseProvider;
import com.soltenor.android.network.DeleteNetworkCallback;
import com.soltenor.android.network.ExceptionWithResponseCode;
import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.CollaboratorPermission;
import com.soltenor.android.network.collaborators.CollaboratorsErrorResponse;
import com.soltenor.android.network.collaborators.CollaboratorsService;
import com.soltenor.android.network.collaborators.CollaboratorsWithOrgPermission;
import com.soltenor.android.network.collaborators.OrganizationPermission;
import com.soltenor.android.network.collaborators.PermissionType;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.SoltenorOwnership;
import com.soltenor.android.viewer.session.UserData;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Keeps one soltenor's collaborator list, organization permission and the current user's derived
 * properties in sync between the network service and the local database, publishing results
 * through LiveData. Every public operation does nothing until initialize has been called.
 */
public class CollaboratorsModel {
    /**
     * Runs one Runnable on the AsyncTask background executor and returns no result, so the
     * Runnable itself must publish through postValue.
     */
    private static class AsyncDbOperation extends AsyncTask<Void, Void, Void> {
        private final Runnable task;

        AsyncDbOperation(Runnable task) {
            this.task = task;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            task.run();
            return null;
        }
    }

    /**
     * Outcome posted to the status streams. INVALID_LICENSE_ERROR and NOT_SOLTENOR_USER come only
     * from create or update failures whose error body carries a matching code, and other failures
     * become NETWORK_ERROR.
     */
    public enum Status {
        SUCCESS,
        INVALID_LICENSE_ERROR,
        NOT_SOLTENOR_USER,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
    }

    private final CollaboratorsService service;
    private final UserData userData;
    private final DataBaseProvider databaseProvider;
    private final Moshi moshi;
    /**
     * Set by initialize. While it is null, every public operation except initialize and the
     * subscribe methods returns without doing anything.
     */
    private SoltenorDescription soltenorDescription;

    private MutableLiveData<List<Collaborator>> collaboratorsData;
    private MutableLiveData<OrgPermissionWithUserData> organizationPermissionData;
    private MutableLiveData<MyCollaborationProperties> myPropertiesData;
    /**
     * Collaborator create, update and delete report here, organization requests report on
     * organizationStatusData, and a full refresh reports on both.
     */
    private MutableLiveData<Status> collaboratorsStatusData;
    private MutableLiveData<Status> organizationStatusData;

    public CollaboratorsModel(CollaboratorsService service, UserData userData, DataBaseProvider databaseProvider, Moshi moshi) {
        this.service = service;
        this.userData = userData;
        this.databaseProvider = databaseProvider;
        this.moshi = moshi;

        // The LiveData instances are created once here and never replaced, so observers keep
        // receiving values across repeated initialize calls.
        setupLiveData();
    }

    /**
     * Reduces a collaborator to its email plus its highest permission type, which is the payload
     * the delete request takes.
     */
    private CollaboratorPermission extractPermission(Collaborator collaboratorData) {
        return new CollaboratorPermission(collaboratorData.getEmail(), collaboratorData.getHighestPermissionType());
    }

    /**
     * Blocking DAO read, so it is called only from AsyncDbOperation tasks or from network
     * callbacks, never directly from a public method.
     */
    private List<Collaborator> getCollaborators(String soltenor) {
        List<CollaboratorPermissionTuple> collaboratorPermissions = databaseProvider.getInstance().collaboratorsDao().getCollaboratorsAndPermissions(soltenor);
        return toCollaboratorDataEntries(collaboratorPermissions);
    }

    private boolean isInitialized() {
        return soltenorDescription != null;
    }

    /**
     * Needs initialize to have been called, because soltenorDescription must be non-null. It reads
     * the current description at call time, not the one a request was started with.
     */
    private boolean isOwner() {
        return soltenorDescription.getSoltenorOwnership(userData.getUserId()).equals(SoltenorOwnership.OWN);
    }

    private boolean isValidOrganization(OrganizationPermission organizationPermissionData) {
        return organizationPermissionData != null && organizationPermissionData.getOrganizationId() != null;
    }

    private void notifyCollaboratorData(List<Collaborator> collaborators) {
        // Sorts the caller's list in place by Collaborator's natural order before posting, so the
        // list passed in is reordered as a side effect.
        Collections.sort(collaborators);
        collaboratorsData.postValue(collaborators);
    }

    /**
     * Posts all three data streams for one snapshot. deriveMyProperties runs before the sort, but
     * its email lookup does not depend on order. A permission without an organization id is posted
     * as null, so observers drop any previous organization.
     */
    private void postCollaborationValues(List<Collaborator> collaborators, OrganizationPermission organizationPermissionData) {
        myPropertiesData.postValue(deriveMyProperties(organizationPermissionData, collaborators));
        notifyCollaboratorData(collaborators);
        if (organizationPermissionData != null && organizationPermissionData.getOrganizationId() != null) {
            this.organizationPermissionData.postValue(new OrgPermissionWithUserData(organizationPermissionData, isOwner()));
        } else {
            this.organizationPermissionData.postValue(null);
        }
    }

    private void setupLiveData() {
        collaboratorsData = new MutableLiveData<>();
        organizationPermissionData = new MutableLiveData<>();
        myPropertiesData = new MutableLiveData<>();
        collaboratorsStatusData = new MutableLiveData<>();
        organizationStatusData = new MutableLiveData<>();
    }

    private List<CollaboratorAssociationDo> toAssociations(List<Collaborator> collaboratorDataList, String soltenor) {
        List<CollaboratorAssociationDo> collaboratorAssociations = new ArrayList<>();
        for (Collaborator collaboratorData : collaboratorDataList) {
            // Each association pairs this soltenor with one collaborator, so n collaborators yield
            // n associations in the same order.
            collaboratorAssociations.add(CollaboratorAssociationDo.with(soltenor, collaboratorData));
        }
        return collaboratorAssociations;
    }

    private List<Collaborator> toCollaboratorDataEntries(List<CollaboratorPermissionTuple> collaboratorPermissionList) {
        List<Collaborator> collaborators = new ArrayList<>();
        for (CollaboratorPermissionTuple permissionTuple : collaboratorPermissionList) {
            collaborators.add(Collaborator.with(permissionTuple));
        }
        return collaborators;
    }

    private List<CollaboratorDo> toCollaboratorDbEntries(List<Collaborator> collaboratorDataList) {
        List<CollaboratorDo> collaboratorList = new ArrayList<>();
        for (Collaborator collaboratorData : collaboratorDataList) {
            collaboratorList.add(CollaboratorDo.with(collaboratorData));
        }
        return collaboratorList;
    }

    /**
     * Collaborator rows are written before the association rows for this soltenor.
     * updateCollaboratorAssociations receives the soltenor's full list from the response, not a
     * single entry.
     */
    private void updateCollaborators(final String soltenor, final List<Collaborator> collaborators) {
        CollaboratorsDao dao = databaseProvider.getInstance().collaboratorsDao();
        dao.insertCollaborators(toCollaboratorDbEntries(collaborators));
        dao.updateCollaboratorAssociations(soltenor, toAssociations(collaborators, soltenor));
    }

    /**
     * A null permission or one without an organization id removes the stored row for this soltenor
     * instead of writing one. The lookup before deleting makes this a no-op when nothing is
     * stored.
     */
    private void updateOrganizationPermissions(String soltenor, OrganizationPermission organizationPermissionData) {
        CollaboratorsDao dao = databaseProvider.getInstance().collaboratorsDao();
        if (isValidOrganization(organizationPermissionData)) {
            dao.insertOrganizationPermission(OrganizationPermissionsDo.with(soltenor, organizationPermissionData));
        } else {
            OrganizationPermissionsDo dbOrgPermission = dao.getOrganizationPermission(soltenor);
            if (dbOrgPermission != null) {
                dao.deleteOrganizationPermission(dbOrgPermission);
            }
        }
    }

    public void createCollaborator(String email, PermissionType permission) {
        updateCollaborator(new CollaboratorPermission(email, permission));
    }

    public void deleteCollaborator(Collaborator collaboratorData) {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            // soltenorOid is captured now, so the callback acts on the soltenor that was current when
            // the request was made.
            service.deleteCollaborator(soltenorOid, extractPermission(collaboratorData)).enqueue(new DeleteNetworkCallback() {
                @Override
                public void onFailure(@NonNull Throwable e) {
                    // A failure leaves the database and the posted list untouched and reports only
                    // on the collaborator status stream.
                    collaboratorsStatusData.postValue(Status.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(@NonNull Unit response) {
                    // Only the association to this soltenor is removed locally; the collaborator row
                    // itself stays. The list is then re-read from the database rather than edited
                    // in memory.
                    deleteCollaborator(soltenorOid, collaboratorData);
                    notifyCollaboratorData(getCollaborators(soltenorOid));
                    collaboratorsStatusData.postValue(Status.SUCCESS);
                }
            });
        }
    }

    public void deleteOrganizationPermission() {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            service.deleteOrgPermission(soltenorOid).enqueue(new DeleteNetworkCallback() {
                @Override
                public void onFailure(@NonNull Throwable e) {
                    // A failure leaves the stored permission untouched and reports only on the
                    // organization status stream.
                    organizationStatusData.postValue(Status.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(@NonNull Unit response) {
                    // The delete response carries no body (Unit), so the deleted version is built
                    // from the permission currently held in LiveData, or else the stored one.
                    OrgPermissionWithUserData current = organizationPermissionData.getValue();
                    OrganizationPermission orgPermission = current != null ? current.getOrgPermission() : getOrganizationPermissions(soltenorOid);
                    OrganizationPermission deletedOrgPermission = orgPermission != null ? OrganizationPermission.getDeletedVersion(orgPermission) : null;
                    // Whether this rewrites the stored row or removes it depends on whether the
                    // deleted version still has an organization id. When there was no permission
                    // at all, null is passed and any stored row is cleared.
                    updateOrganizationPermissions(soltenorOid, deletedOrgPermission);
                    // Unlike postCollaborationValues, this wraps any non-null deleted version,
                    // even one without an organization id.
                    organizationPermissionData.postValue(deletedOrgPermission != null ? new OrgPermissionWithUserData(deletedOrgPermission, isOwner()) : null);
                    organizationStatusData.postValue(Status.SUCCESS);
                }
            });
        }
    }

    /**
     * Computes the user's effective role. It starts from the organization permission, raises it if
     * the user's own collaborator entry is higher, and forces EDITOR for the owner. Example: the
     * organization grants VIEWER and the user's entry is EDITOR, so the result is EDITOR. With a
     * null or id-less organization the result has orgName "", orgId -1, hasOrgPermission false,
     * and VIEWER as the starting role.
     */
    @VisibleForTesting
    MyCollaborationProperties deriveMyProperties(@Nullable OrganizationPermission organizationPermission, List<Collaborator> collaborators) {
        String orgName = "";
        int orgId = -1;
        PermissionType myHighestOrgPermission = PermissionType.VIEWER;
        Boolean isOwner = isOwner();
        Boolean hasOrgPermission = Boolean.FALSE;
        if (isValidOrganization(organizationPermission)) {
            orgId = organizationPermission.getOrganizationId() != null ? organizationPermission.getOrganizationId() : orgId;
            orgName = organizationPermission.getOrganizationName() != null ? organizationPermission.getOrganizationName() : orgName;
            myHighestOrgPermission = organizationPermission.getHighestPermissionType();
            // True when any of the three capability flags is set, independent of the highest
            // permission type.
            hasOrgPermission = organizationPermission.getCanEdit() || organizationPermission.getCanComment() || organizationPermission.getCanView();
        }
        Collaborator me = null;
        for (Collaborator collaborator : collaborators) {
            // Exact, case-sensitive email match. The first match wins, so later entries with the
            // same email are ignored.
            if (userData.getEmail().equals(collaborator.getEmail())) {
                me = collaborator;
                break;
            }
        }
        // The collaborator permission replaces the organization one only when higherThan reports
        // it higher. Otherwise the organization value stands.
        if (me != null && me.getHighestPermissionType().higherThan(myHighestOrgPermission)) {
            myHighestOrgPermission = me.getHighestPermissionType();
        }

        // the owner is always treated as an editor
        if (isOwner) {
            myHighestOrgPermission = PermissionType.EDITOR;
        }

        return new MyCollaborationProperties(orgName, orgId, isOwner, myHighestOrgPermission, hasOrgPermission);
    }

    /**
     * Reads only the cached state, with no network request. An empty database posts an empty list
     * and a null organization permission.
     */
    public void getCollaboratorsAndOrganizationPermissions() {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            final Runnable getTask = new Runnable() {
                @Override
                public void run() {
                    postCollaborationValues(getCollaborators(soltenorOid), getOrganizationPermissions(soltenorOid));
                }
            };
            // AsyncTask.execute uses the default serial executor, so these database reads run one
            // after another.
            new AsyncDbOperation(getTask).execute();
        }
    }

    public void getOrganizationPermissions() {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            final Runnable getTask = new Runnable() {
                @Override
                public void run() {
                    // Unlike the combined read, this posts nothing when no valid organization is
                    // stored, so the previously posted value stays.
                    OrganizationPermission organizationPermissionDo = getOrganizationPermissions(soltenorOid);
                    if (organizationPermissionDo != null && organizationPermissionDo.getOrganizationId() != null) {
                        organizationPermissionData.postValue(new OrgPermissionWithUserData(organizationPermissionDo, isOwner()));
                    }
                }
            };
            new AsyncDbOperation(getTask).execute();
        }
    }

    /**
     * May be called again with another soltenor. Requests already started keep the oid they
     * captured.
     */
    public void initialize(@NonNull SoltenorDescription soltenorDescription) {
        this.soltenorDescription = soltenorDescription;
    }

    public void refreshCollaboratorAndOrganizationPermissions() {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            service.getCollaboratorsWithOrgPermission(soltenorOid).enqueue(new NetworkCallback<CollaboratorsWithOrgPermission>() {
                @Override
                public void onFailure(@NonNull Throwable e) {
                    collaboratorsStatusData.postValue(Status.NETWORK_ERROR);
                    organizationStatusData.postValue(Status.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(@NonNull CollaboratorsWithOrgPermission collaboratorsWithOrgPermission) {
                    // The database is written before anything is posted, so a later cached read
                    // returns the same data the observers just received.
                    updateOrganizationPermissions(soltenorOid, collaboratorsWithOrgPermission.getOrganizationPermission());
                    updateCollaborators(soltenorOid, collaboratorsWithOrgPermission.getCollaborators());
                    collaboratorsStatusData.postValue(Status.SUCCESS);
                    organizationStatusData.postValue(Status.SUCCESS);
                    // The database rows were built before this call sorts the response's
                    // collaborator list in place.
                    postCollaborationValues(collaboratorsWithOrgPermission.getCollaborators(), collaboratorsWithOrgPermission.getOrganizationPermission());
                }
            });
        }
    }

    public void subscribeCollaboratorsData(Observer<List<Collaborator>> observer) {
        collaboratorsData.observeForever(observer);
    }

    public void subscribeCollaboratorsStatusData(Observer<Status> observer) {
        collaboratorsStatusData.observeForever(observer);
    }

    public void subscribeMyPropertiesData(Observer<MyCollaborationProperties> observer) {
        myPropertiesData.observeForever(observer);
    }

    public void subscribeOrganizationPermissionData(Observer<OrgPermissionWithUserData> observer) {
        organizationPermissionData.observeForever(observer);
    }

    public void subscribeOrganizationStatusData(Observer<Status> observer) {
        organizationStatusData.observeForever(observer);
    }

    public void unsubscribeCollaboratorsData(@Nullable Observer<List<Collaborator>> observer) {
        if (observer != null) {
            collaboratorsData.removeObserver(observer);
        }
    }

    public void unsubscribeCollaboratorsStatusData(@Nullable Observer<Status> observer) {
        if (observer != null) {
            collaboratorsStatusData.removeObserver(observer);
        }
    }

    public void unsubscribeMyPropertiesData(@Nullable Observer<MyCollaborationProperties> observer) {
        if (observer != null) {
            myPropertiesData.removeObserver(observer);
        }
    }

    public void unsubscribeOrganizationPermissionData(@Nullable Observer<OrgPermissionWithUserData> observer) {
        if (observer != null) {
            organizationPermissionData.removeObserver(observer);
        }
    }

    public void unsubscribeOrganizationStatusData(@Nullable Observer<Status> observer) {
        if (observer != null) {
            organizationStatusData.removeObserver(observer);
        }
    }

    public void updateCollaborator(String email, PermissionType permission) {
        updateCollaborator(new CollaboratorPermission(email, permission));
    }

    public void updateOrganizationPermission(PermissionType permission) {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            // The permission is sent as its serialized name, not as the enum.
            service.updateOrgPermission(soltenorOid, permission.getSerializedName()).enqueue(new NetworkCallback<OrganizationPermission>() {
                @Override
                public void onFailure(@NonNull Throwable e) {
                    organizationStatusData.postValue(Status.NETWORK_ERROR);
                }

                @Override
                public void onSuccess(@NonNull OrganizationPermission organizationPermissionData) {
                    updateOrganizationPermissions(soltenorOid, organizationPermissionData);
                    OrgPermissionWithUserData data = new OrgPermissionWithUserData(organizationPermissionData, isOwner());
                    // Qualified with CollaboratorsModel.this because the callback parameter
                    // shadows the field of the same name.
                    CollaboratorsModel.this.organizationPermissionData.postValue(data);
                    organizationStatusData.postValue(Status.SUCCESS);
                }
            });
        }
    }

    /**
     * Shared by createCollaborator and updateCollaborator. Both send the same permission request,
     * so adding an email and changing a role go through one call.
     */
    private void updateCollaborator(CollaboratorPermission permission) {
        if (isInitialized()) {
            final String soltenorOid = soltenorDescription.getOid();
            service.updateCollaboratorPermission(soltenorOid, permission).enqueue(new NetworkCallback<List<Collaborator>>() {
                private boolean isSpecificError(@NonNull Throwable e, String errorCode) {
                    if (e instanceof ExceptionWithResponseCode) {
                        try {
                            // Parses the error body with Moshi. A body that fails to parse counts
                            // as not matching instead of failing the callback.
                            JsonAdapter<CollaboratorsErrorResponse> adapter = moshi.adapter(CollaboratorsErrorResponse.class);
                            String errorBody = ((ExceptionWithResponseCode) e).getErrorBody();
                            CollaboratorsErrorResponse response = adapter.fromJson(errorBody);
                            if (response != null && errorCode.equals(response.getCode())) {
                                return true;
                            }
                        } catch (IOException e1) {
                            return false;
                        }
                    }
                    return false;
                }

                @Override
                public void onFailure(@NonNull Throwable e) {
                    // Codes are checked in order, license first, and each check parses the body
                    // again. A failure that is not an ExceptionWithResponseCode, or whose code
                    // matches neither check, is reported as NETWORK_ERROR.
                    if (isSpecificError(e, "REQUESTED_ROLE_NOT_SUPPORTED_BY_LICENSE")) {
                        collaboratorsStatusData.postValue(Status.INVALID_LICENSE_ERROR);
                    } else if (isSpecificError(e, "EMAIL_NOT_REGISTERED")) {
                        collaboratorsStatusData.postValue(Status.NOT_SOLTENOR_USER);
                    } else {
                        collaboratorsStatusData.postValue(Status.NETWORK_ERROR);
                    }
                }

                @Override
                public void onSuccess(@NonNull List<Collaborator> collaboratorsList) {
                    // Only the first collaborator of the response is stored. The full list is then
                    // re-read from the database, so it also contains the soltenor's other stored
                    // collaborators.
                    updateCollaborator(soltenorOid, collaboratorsList.get(0));
                    notifyCollaboratorData(getCollaborators(soltenorOid));
                    collaboratorsStatusData.postValue(Status.SUCCESS);
                }
            });
        }
    }

    /**
     * Deletes only the soltenor–collaborator association, never the collaborator row.
     */
    private void deleteCollaborator(String soltenorOid, Collaborator collaboratorData) {
        databaseProvider.getInstance().collaboratorsDao().deleteCollaboratorAssociation(CollaboratorAssociationDo.with(soltenorOid, collaboratorData));
    }

    @Nullable
    private OrganizationPermission getOrganizationPermissions(String soltenorOid) {
        // Returns null when no row is stored. A returned permission may still lack an organization
        // id, so callers check that separately.
        OrganizationPermissionsDo organizationPermissionsDo = databaseProvider.getInstance().collaboratorsDao().getOrganizationPermission(soltenorOid);
        if (organizationPermissionsDo != null) {
            return OrganizationPermission.with(organizationPermissionsDo);
        }
        return null;
    }

    /**
     * Writes this collaborator and one association only. Other associations of the soltenor are not
     * passed to the DAO.
     */
    private void updateCollaborator(String soltenorOid, Collaborator collaboratorData) {
        CollaboratorsDao dao = databaseProvider.getInstance().collaboratorsDao();
        // The collaborator row is written first, then its association to this soltenor.
        dao.insertCollaborators(Collections.singletonList(CollaboratorDo.with(collaboratorData)));
        dao.insertCollaboratorAssociations(Collections.singletonList(CollaboratorAssociationDo.with(soltenorOid, collaboratorData)));
    }
}
