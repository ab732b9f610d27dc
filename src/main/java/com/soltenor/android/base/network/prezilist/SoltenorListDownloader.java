package com.soltenor.android.base.network.prezilist;

import com.octo.android.robospice.request.listener.c;
import com.soltenor.android.base.network.request.model.SoltenorList;

public interface SoltenorListDownloader {

    /**
     * The list is delivered through requestListener instead of being returned.
     */
    void getList(c<SoltenorList> requestListener);

    String getType();

}
