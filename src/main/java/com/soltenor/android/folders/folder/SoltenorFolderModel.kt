/*
 * Declares three asynchronous loaders of presentation cards, each reporting its result through a
 * callback.
 */
package com.soltenor.android.folders.folder

import com.soltenor.android.data.RepositoryResource
import com.soltenor.android.network.folders.SoltenorFolder
import com.soltenor.android.viewer.list.SoltenorCardDataWithProgress

interface SoltenorFolderModel {
    fun loadPrezis(callback: (RepositoryResource<List<SoltenorCardDataWithProgress>>) -> Unit)
    /**
     * Returns a nullable plain list, without the RepositoryResource wrapper.
     */
    fun loadPrezisInFolder(soltenorFolder: SoltenorFolder, callback: (List<SoltenorCardDataWithProgress>?) -> Unit)
    fun loadOfflinePrezis(callback: (RepositoryResource<List<SoltenorCardDataWithProgress>>) -> Unit)
}
