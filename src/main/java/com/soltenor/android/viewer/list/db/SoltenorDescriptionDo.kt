/*
 * Maps a network SoltenorDescription onto one Room row of the SoltenorDescriptions table, keyed by
 * id. The static from() copies each field across, flattening the owner into embedded columns and
 * turning a missing thumbnail URL into an empty string. The DAO in this package then stores and
 * reads these rows.
 */
package com.soltenor.android.viewer.list.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.soltenor.android.network.prezilist.description.SoltenorDescription
import com.soltenor.android.network.prezilist.description.SoltenorSchemaType
import kotlin.jvm.JvmStatic

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * schemaVersion defaults to the PITCH code, and owner defaults to an empty name with id -1.
 */
@Entity(tableName = "SoltenorDescriptions")
data class SoltenorDescriptionDo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String = "",

    @ColumnInfo(name = "description")
    var description: String = "",

    @ColumnInfo(name = "modified_at")
    var modifiedAt: Long = 0,

    @ColumnInfo(name = "public")
    var isPublic: Boolean = false,

    @ColumnInfo(name = "showcase_prohibited")
    var showcaseProhibited: Boolean = false,

    @ColumnInfo(name = "copyright")
    var copyright: Int = 0,

    @ColumnInfo(name = "thumbnail_url")
    var thumbnailUrl: String = "",

    @ColumnInfo(name = "title")
    var title: String = "",

    @ColumnInfo(name = "edit")
    var edit: Int = 0,

    @ColumnInfo(name = "current_version")
    var currentVersion: Int = 0,

    @ColumnInfo(name = "schema_version")
    var schemaVersion: Int = SoltenorSchemaType.PITCH.code,

    @ColumnInfo(name = "comment")
    var comment: Int = 0,

    @Embedded
    var owner: OwnerDo = OwnerDo("", -1),

    @ColumnInfo(name = "logo_type")
    var logoType: String? = null
) {
    companion object {
        /**
         * Lets Java callers write SoltenorDescriptionDo.from(...) without going through Companion.
         */
        @JvmStatic
        fun from(source: SoltenorDescription): SoltenorDescriptionDo {
            // The thumbnail column is a non-null String, so a null source URL is stored as an
            // empty string. logoType, by contrast, stays nullable and is copied as is.
            val thumbnailUrl = source.thumbnailUrl
            // The arguments are positional and must stay in the same order as the constructor's
            // columns, or values land in the wrong fields.
            return SoltenorDescriptionDo(
                source.oid,
                source.description,
                source.modifiedAtAsTimestamp,
                source.isSoltenorPublic,
                source.isShowcaseProhibited,
                source.copyright,
                thumbnailUrl ?: "",
                source.title,
                source.edit,
                source.currentVersion,
                source.schemaVersion,
                source.comment,
                OwnerDo(source.owner.publicDisplayName, source.owner.id),
                source.logoType
            )
        }
    }
}
