/*
 * Supplies a SoltenorList through a RoboSpice listener and names its own kind of list through
 * getType.
 */
package com.soltenor.android.base.network.prezilist;

import com.octo.android.robospice.request.listener.RequestListener;
import com.soltenor.android.base.network.request.model.SoltenorList;

public interface SoltenorListDownloader {

    void getList(RequestListener<SoltenorList> requestListener);

    String getType();

}
