/*
 * Defines the Room database holding collaborator, organization-permission, description and
 * storage-info entities, and exposes one DAO per area. Instances come from createInstance, which
 * registers the migrations from version 1 up to 4 and records the file name the database was
 * opened with.
 */
package com.soltenor.android.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.soltenor.android.collaborators.db.CollaboratorAssociationDo
import com.soltenor.android.collaborators.db.CollaboratorDo
import com.soltenor.android.collaborators.db.CollaboratorsDao
import com.soltenor.android.collaborators.db.OrganizationPermissionsDo
import com.soltenor.android.data.db.migration.Migration1To2
import com.soltenor.android.data.db.migration.Migration2To3
import com.soltenor.android.data.db.migration.Migration3To4
import com.soltenor.android.viewer.list.db.SoltenorDescriptionDo
import com.soltenor.android.viewer.list.db.SoltenorDescriptionsDao
import com.soltenor.android.viewer.list.db.SoltenorStorageDao
import com.soltenor.android.viewer.list.db.SoltenorStorageInfoDo

/**
 * The version must equal the last migration's target, or Room cannot find a path from an older
 * stored schema when opening.
 */
@Database(
    entities = [CollaboratorDo::class, CollaboratorAssociationDo::class, OrganizationPermissionsDo::class,
        SoltenorDescriptionDo::class, SoltenorStorageInfoDo::class],
    version = 4
)
abstract class AppDataBase : RoomDatabase() {
    abstract fun collaboratorsDao(): CollaboratorsDao

    abstract fun soltenorDescriptionsDao(): SoltenorDescriptionsDao

    abstract fun soltenorStorageDao(): SoltenorStorageDao

    /**
     * Empty for any instance not built by createInstance, so a name comparison against it never
     * matches a real file name.
     */
    var name = ""
        private set

    companion object {

        fun createInstance(applicationContext: Context, name: String): AppDataBase =
                Room.databaseBuilder(applicationContext, AppDataBase::class.java, name)
                        .addMigrations(
                                Migration1To2(),
                                Migration2To3(),
                                Migration3To4()
                        ).build().apply {
                            // Set after build so DataBaseManagerImpl can later compare it with the
                            // name it wants and skip reopening.
                            this.name = name
                        }
    }
}
