/*
 * Wraps a folder together with two mutable flags, checked and loaded. The item's key is the
 * wrapped folder's UUID.
 */
package com.soltenor.android.folders.data;

import com.soltenor.android.network.folders.SoltenorFolder;

public class MoveToFolderItem {
    private SoltenorFolder folder;
    private boolean isChecked;
    private boolean isLoaded;

    /**
     * Both flags keep Java's default of false until a setter or the three-argument constructor
     * changes them.
     */
    public MoveToFolderItem(SoltenorFolder folder) {
        this.folder = folder;
    }

    public MoveToFolderItem(SoltenorFolder folder, boolean isChecked, boolean isLoaded) {
        this.folder = folder;
        this.isChecked = isChecked;
        this.isLoaded = isLoaded;
    }

    public SoltenorFolder getFolder() {
        return folder;
    }

    /**
     * Delegates to the wrapped folder, so a null folder throws NullPointerException here.
     */
    public String getKey() {
        return folder.getUuid();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Swapping the folder changes what getKey returns, while the checked and loaded flags stay as
     * they were.
     */
    public void setFolder(SoltenorFolder folder) {
        this.folder = folder;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
