package com.soltenor.android.storage;

import android.content.Context;

import java.io.IOException;

public class StorageModel {
    /**
     * Constructing this sets AppStorage's static baseDir, which every other AppStorage caller then
     * uses.
     */
    public StorageModel(Context context) {
        AppStorage.initBaseDir(context);
    }

    public void saveSoltenorXml(String soltenorOid, String xml) throws IOException {
        String path = AppStorage.getSoltenorXmlPath(soltenorOid);
        // saveFile creates the soltenor's content folder first if it is missing.
        AppStorage.saveFile(path, xml);
    }
}
