/*
 * An immutable holder of five MenuItemViewState values, one for each options-sheet item: privacy,
 * folder, copy, rename and delete. It is built once with all five states and then only read
 * through its getters.
 */
package com.soltenor.android.details.util;

import com.soltenor.android.details.view.MenuItemViewState;

/**
 * The state of each item of the details options sheet, in the order the sheet is built.
 */
public final class SoltenorOptionStateConfig {

    private final MenuItemViewState privacyVisibility;
    private final MenuItemViewState folderViewState;
    private final MenuItemViewState copyViewState;
    private final MenuItemViewState renameViewState;
    private final MenuItemViewState deleteViewState;

    /**
     * The arguments are positional and share one type, so swapping two still compiles but gives an
     * item the wrong state. Keep the order privacy, folder, copy, rename, delete.
     */
    public SoltenorOptionStateConfig(MenuItemViewState privacyVisibility, MenuItemViewState folderViewState,
                                     MenuItemViewState copyViewState, MenuItemViewState renameViewState,
                                     MenuItemViewState deleteViewState) {
        this.privacyVisibility = privacyVisibility;
        this.folderViewState = folderViewState;
        this.copyViewState = copyViewState;
        this.renameViewState = renameViewState;
        this.deleteViewState = deleteViewState;
    }

    /**
     * Despite the name ending in Visibility, this getter returns the privacy item's full
     * MenuItemViewState, like the others.
     */
    public MenuItemViewState getPrivacyVisibility() {
        return privacyVisibility;
    }

    public MenuItemViewState getFolderViewState() {
        return folderViewState;
    }

    public MenuItemViewState getCopyViewState() {
        return copyViewState;
    }

    public MenuItemViewState getRenameViewState() {
        return renameViewState;
    }

    public MenuItemViewState getDeleteViewState() {
        return deleteViewState;
    }
}
