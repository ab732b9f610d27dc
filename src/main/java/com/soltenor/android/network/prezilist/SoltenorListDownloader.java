/*
 * Describes a source of SoltenorDescription lists: getList delivers its result through a
 * NetworkCallback, and getType returns a type string.
 */
package com.soltenor.android.network.prezilist;

import com.soltenor.android.network.NetworkCallback;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;

import java.util.List;

public interface SoltenorListDownloader {
    void getList(NetworkCallback<List<SoltenorDescription>> callback);
    String getType();
}
