/*
 * Builds one DescriptionListRepository per supported list and shares the same injected services
 * between them. Each repository is created lazily on first access and then reused, so all callers
 * asking for the same schema type share its published list and its refresh flag.
 * getDescriptionListRepository maps every schema type to one of the two instances, and types with
 * no repository of their own fall back to pitch.
 */
package com.soltenor.android.viewer.list

import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType.CORE
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType.JS
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType.PITCH
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType.UNKNOWN
import com.soltenor.android.network.preziopen.PresentationService
import com.soltenor.android.service.net.NetworkInformation
import com.soltenor.android.service.offlinesave.SoltenorStateStorage
import com.soltenor.android.viewer.list.db.SoltenorListStorage
import com.soltenor.android.viewer.session.UserDataPersister

open class DescriptionListRepositoryFactory(
        private val presentationService: PresentationService,
        private val soltenorListStorage: SoltenorListStorage,
        private val soltenorStateStorage: SoltenorStateStorage,
        private val userDataPersister: UserDataPersister,
        private val networkInformation: NetworkInformation
) {

    /**
     * by lazy uses synchronized initialization by default, so concurrent first reads still create
     * a single instance.
     */
    open val core: DescriptionListRepository by lazy {
        DescriptionListRepository(
                schemaType = CORE,
                presentationService = presentationService,
                soltenorListStorage = soltenorListStorage,
                soltenorStateStorage = soltenorStateStorage,
                userDataPersister = userDataPersister,
                networkInformation = networkInformation
        )
    }
    /**
     * Built with PITCH, so it is also what JS and UNKNOWN receive: its network requests and
     * storage reads use PITCH, and those types share its list.
     */
    open val pitch: DescriptionListRepository by lazy {
        DescriptionListRepository(
                schemaType = PITCH,
                presentationService = presentationService,
                soltenorListStorage = soltenorListStorage,
                soltenorStateStorage = soltenorStateStorage,
                userDataPersister = userDataPersister,
                networkInformation = networkInformation
        )
    }

    open fun getDescriptionListRepository(schemaType: SoltenorSchemaType): DescriptionListRepository {
        // This when must cover every SoltenorSchemaType, so adding a constant stops compilation here
        // until it is mapped.
        return when (schemaType) {
            CORE -> core
            PITCH -> pitch
            JS -> pitch
            UNKNOWN -> pitch
        }
    }
}
