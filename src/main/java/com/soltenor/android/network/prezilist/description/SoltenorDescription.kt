/*
 * Holds one soltenor list entry as parsed by Moshi and derives display values from its raw fields.
 * Each new/legacy field pair resolves to the newer value, integer flags are read as booleans, and
 * modified_at is parsed with DATE_FORMAT. Instances also come from a database row or from
 * SoltenorEssentials through the companion factories, and are passed between components as a
 * Parcelable. writeToParcel and CREATOR must handle the same fields in the same order, with the
 * storage token preceded by a 0/1 presence flag.
 */
package com.soltenor.android.network.prezilist.description

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.soltenor.android.R
import com.soltenor.android.network.mobileservice.SoltenorEssentials
import com.soltenor.android.storage.AppStorage
import com.soltenor.android.utility.DateUtils
import com.soltenor.android.utility.SoltenorDateFormat
import com.soltenor.android.viewer.list.db.SoltenorDescriptionDo
import com.soltenor.android.viewer.utils.CrashReporterFacade
import com.squareup.moshi.Json
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Moshi model of a soltenor list entry. Several values arrive under a newer or a legacy JSON name,
 * and getters below prefer the newer one.
 */
data class SoltenorDescription
(
    @field:Json(name = "description") val description: String,

    @field:Json(name = "id") val oidNew: String?,
    @field:Json(name = "oid") val oidOld: String? = null,

    @field:Json(name = "modified_at") val modifiedAtNew: String?,
    @field:Json(name = "modified") val modifiedAtOld: String? = null,

    @field:Json(name = "public") val isSoltenorPublic: Boolean,
    @field:Json(name = "showcase_prohibited") val isShowcaseProhibited: Boolean,
    @field:Json(name = "copyright") val copyright: Int,

    @field:Json(name = "thumb_url") val thumbnailUrlNew: String?,
    @field:Json(name = "thumbnailUrl") val thumbnailUrlOld: String? = null,

    @field:Json(name = "title") val title: String,
    @field:Json(name = "owner") val owner: Owner,

    @field:Json(name = "edit") val edit: Int,
    @field:Json(name = "storage_read_token") val storageReadToken: StorageReadToken? = null,

    @field:Json(name = "current_version") val currentVersion: Int,
    @field:Json(name = "schema_version") val schemaVersion: Int,

    @field:Json(name = "comment") val comment: Int,
    @field:Json(name = "logo_type") val logoType: String? = null
) : Parcelable {

    // The newer field name takes precedence over the legacy one
    val modifiedAt: String?
        get() = modifiedAtNew ?: modifiedAtOld

    // Parsed with a new SimpleDateFormat on each read, in the device's default time zone. It is
    // null when no date is present, and an unparseable string is sent to the crash reporter and
    // also yields null.
    val modifiedAtDate: Date?
        get() = try {
            if (modifiedAt.isNullOrEmpty()) null else SimpleDateFormat(DATE_FORMAT).parse(modifiedAt)
        } catch (e: ParseException) {
            CrashReporterFacade.logException(e)
            null
        }

    // Uses the same parsing as modifiedAtDate but returns epoch milliseconds, with 0 standing for
    // both a missing and an unparseable date.
    val modifiedAtAsTimestamp: Long
        get() = try {
            if (modifiedAt.isNullOrEmpty()) 0L else SimpleDateFormat(DATE_FORMAT).parse(modifiedAt).time
        } catch (e: ParseException) {
            CrashReporterFacade.logException(e)
            0
        }

    // At least one of the two ids must be set; when both are null the !! throws a
    // NullPointerException.
    val oid: String
        get() = oidNew ?: oidOld!!

    val thumbnailUrl: String?
        get() = thumbnailUrlNew ?: thumbnailUrlOld

    val privacy: SoltenorPrivacy
        get() = if (isSoltenorPublic) {
            if (copyright == 0) {
                if (isShowcaseProhibited) {
                    SoltenorPrivacy.HIDDEN
                } else {
                    SoltenorPrivacy.PUBLIC
                }
            } else {
                SoltenorPrivacy.REUSABLE
            }
        } else {
            SoltenorPrivacy.PRIVATE
        }


    val isCoreSoltenor: Boolean
        get() = SoltenorSchemaType.schemaTypeOf(schemaVersion) == SoltenorSchemaType.CORE

    // True only for pitch schemas (schemaVersion 2) with a nonzero comment flag, so comment = 1
    // with schemaVersion 0 gives false.
    fun canComment(): Boolean {
        return comment != 0 && isPitchSoltenor()
    }

    // Joins the localized updated label, a space and the elapsed time since modification; returns
    // an empty string when modifiedAtDate is null, including when the date failed to parse.
    fun constructSubTitle(resources: Resources): String {
        val modifiedTime = modifiedAtDate
        if (modifiedTime != null) {
            val elapsedTime = DateUtils.getElapsedTime(SoltenorDateFormat(resources).withShortMonthNames(), Date(), modifiedTime)
            return String.format("%s %s", resources.getString(R.string.updated), elapsedTime)
        }

        return ""
    }

    // Compares the caller's id as text with owner.id.toString(), so owner id 42 matches "42" but
    // not "042". A null user id gives NONE rather than SHARED.
    fun getSoltenorOwnership(userId: String?): SoltenorOwnership {
        if (userId == null) {
            return SoltenorOwnership.NONE
        }
        return if (userId == owner.id.toString()) {
            SoltenorOwnership.OWN
        } else {
            SoltenorOwnership.SHARED
        }
    }

    fun isPitchSoltenor(): Boolean {
        return SoltenorSchemaType.schemaTypeOf(schemaVersion) == SoltenorSchemaType.PITCH
    }

    fun hasEditRigths(): Boolean {
        return edit != 0
    }

    // Both checks must hold: the soltenor XML is present in the folder and the version matches the
    // saved description.
    fun isSynced(saved: SoltenorDescription, soltenorDirectory: String): Boolean {
        // The file check runs first, so the version comparison is skipped when the XML is missing;
        // it compares this entry's currentVersion with the saved one.
        return AppStorage.isSoltenorXmlExistsInFolder(soltenorDirectory) && currentVersion == saved.currentVersion
    }

    fun withStorageToken(token: StorageReadToken): SoltenorDescription {
        // Returns a new instance through the data class copy, and this object keeps its previous
        // token.
        return copy(storageReadToken = token)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.description)
        dest.writeString(this.oidNew)
        dest.writeString(this.oidOld)
        dest.writeString(this.modifiedAtNew)
        dest.writeString(this.modifiedAtOld)
        dest.writeInt(if (this.isSoltenorPublic) 1 else 0)
        dest.writeInt(if (this.isShowcaseProhibited) 1 else 0)
        dest.writeInt(this.copyright)
        dest.writeString(this.thumbnailUrlNew)
        dest.writeString(this.thumbnailUrlOld)
        dest.writeString(this.title)
        this.owner.writeToParcel(dest, flags)
        dest.writeInt(this.edit)
        // Writes a 0/1 marker before the optional token so that createFromParcel knows whether a
        // token follows; without it the remaining ints would be misread.
        if (this.storageReadToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.storageReadToken.writeToParcel(dest, flags)
        }
        dest.writeInt(this.currentVersion)
        dest.writeInt(this.schemaVersion)
        dest.writeInt(this.comment)
        dest.writeString(this.logoType)
    }

    companion object {
        /**
         * The pattern has no zone or fraction part, so formatting and parsing use the default time
         * zone at second precision.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        @JvmField
        val CREATOR: Parcelable.Creator<SoltenorDescription> = object : Parcelable.Creator<SoltenorDescription> {
            override fun createFromParcel(source: Parcel): SoltenorDescription {
                // Arguments are read by position in exactly the order writeToParcel wrote them.
                // The !! on description and title assumes those strings were written non-null.
                return SoltenorDescription(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString()!!,
                    Owner.CREATOR.createFromParcel(source),
                    source.readInt(),
                    if (source.readInt() == 0) null else StorageReadToken.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<SoltenorDescription?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Rebuilds an entry from a stored row by formatting its Long modifiedAt millis back into
         * DATE_FORMAT text, which drops the milliseconds. The legacy fields and the storage token
         * stay null.
         */
        fun fromDescriptionDo(descriptionDo: SoltenorDescriptionDo): SoltenorDescription {
            return SoltenorDescription(
                description = descriptionDo.description,
                oidNew = descriptionDo.id,
                modifiedAtNew = SimpleDateFormat(DATE_FORMAT).format(Date(descriptionDo.modifiedAt)),
                isSoltenorPublic = descriptionDo.isPublic,
                isShowcaseProhibited = descriptionDo.showcaseProhibited,
                copyright = descriptionDo.copyright,
                thumbnailUrlNew = descriptionDo.thumbnailUrl,
                title = descriptionDo.title,
                owner = Owner(
                    publicDisplayNameNew = descriptionDo.owner.publicDisplayName,
                    id = descriptionDo.owner.userId
                ),
                edit = descriptionDo.edit,
                currentVersion = descriptionDo.currentVersion,
                schemaVersion = descriptionDo.schemaVersion,
                comment = descriptionDo.comment,
                logoType = descriptionDo.logoType
            )
        }

        fun fromSoltenorEssentials(soltenorEssentials: SoltenorEssentials): SoltenorDescription {
            val soltenorOid = soltenorEssentials.soltenorOid
            val currentVersion = soltenorEssentials.currentVersion
            val title = soltenorEssentials.description.title
            val modifiedAt = soltenorEssentials.lastModified

            return SoltenorDescription(
                description = "",
                oidNew = soltenorOid,
                modifiedAtNew = modifiedAt,
                isSoltenorPublic = true,
                isShowcaseProhibited = true,
                copyright = 0,
                thumbnailUrlNew = "",
                title = title,
                owner = Owner(
                    publicDisplayNameNew = soltenorEssentials.description.owner.firstName + " " + soltenorEssentials.description.owner.lastName,
                    id = soltenorEssentials.description.owner.id.toInt()
                ),
                edit = 1,
                currentVersion = currentVersion,
                schemaVersion = 0,
                comment = 0,
            )
        }

    }

}
