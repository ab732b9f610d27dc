package com.soltenor.android.folders.model;

import androidx.annotation.IntDef;

import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.viewer.utils.CrashReporterFacade;

/**
 * One membership change of a soltenor for one folder, derived from a session diff and run by
 * MoveToFolderCommandExecutor.
 */
public class MoveToFolderCommand {

    public static final int REMOVE_EVENT = 0;
    public static final int ADD_EVENT = 1;

    /**
     * Lint checks that only REMOVE_EVENT or ADD_EVENT is passed where EventType is annotated.
     */
    @IntDef(value = {REMOVE_EVENT, ADD_EVENT})
    @interface EventType {}

    private final SoltenorFolder folder;
    private final String soltenorOid;

    @EventType
    private int type;

    @EventType
    public int getEventType() {
        return type;
    }

    public SoltenorFolder getSoltenorFolder() {
        return folder;
    }

    public String getSoltenorOid() {
        return soltenorOid;
    }

    /**
     * Package-private, so commands are created only inside this package, e.g. by
     * MoveToFoldersSession.
     */
    MoveToFolderCommand(@EventType int type, String soltenorOid, SoltenorFolder folder) {
        this.type = type;
        this.soltenorOid = soltenorOid;
        this.folder = folder;
    }

    private void dispatchAddEvent(SoltenorFoldersModel soltenorFoldersModel, 
                                  SoltenorFoldersModel.StatusListener statusListener) {
        soltenorFoldersModel.addSoltenorToFolder(soltenorOid, folder, statusListener);
    }

    private void dispatchRemoveEvent(SoltenorFoldersModel soltenorFoldersModel,
                                     SoltenorFoldersModel.StatusListener statusListener) {
        soltenorFoldersModel.removeSoltenorFromFolder(soltenorOid, folder, statusListener);
    }

    /**
     * Fires a network request according to the state of a command.
     * The statusListener acts as a way to determine if the request succeeded or not.
     *
     * @param soltenorFoldersModel for accessing network
     * @param statusListener implements failure/success actions
     */
    void execute(SoltenorFoldersModel soltenorFoldersModel,
                 SoltenorFoldersModel.StatusListener statusListener) {
        switch (type) {
            case REMOVE_EVENT:
                dispatchRemoveEvent(soltenorFoldersModel, statusListener);
                break;
            case ADD_EVENT:
                dispatchAddEvent(soltenorFoldersModel, statusListener);
                break;
            // For an unknown type the listener is never called, so a waiting executor returns only
            // when its timeout ends.
            default:
                CrashReporterFacade.log("Unknown folder network event type!");
        }
    }
}
