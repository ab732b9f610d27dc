/*
 * Routes Gson's adapter lookups to the typeAdapter(Gson) methods of the app's network and
 * offline-save value types. Gson calls create while it resolves an adapter for a type. The method
 * compares the requested raw class against each listed type in turn and returns the adapter of the
 * first match, or null so that Gson moves on to its other factories. The class is reached through
 * SoltenorGsonTypeAdapterFactory.create, which is the object that gets registered. Nothing is
 * cached here, so each call asks the matching value type's typeAdapter method again.
 */
package com.soltenor.android.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.soltenor.android.network.analytics.SoltenorAnalyticsResponse;
import com.soltenor.android.network.analytics.TrackingEvent;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentAuthor;
import com.soltenor.android.network.comments.CommentContent;
import com.soltenor.android.network.comments.CommentError;
import com.soltenor.android.network.comments.CommentMention;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreadPermission;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.comments.CommentUpdate;
import com.soltenor.android.network.comments.NetworkError;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsResponse;
import com.soltenor.android.network.follow.Participant;
import com.soltenor.android.network.follow.ParticipantsByRoom;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.network.login.FacebookResponse;
import com.soltenor.android.network.login.SoltenorResponse;
import com.soltenor.android.network.meeting.LiveInfo;
import com.soltenor.android.network.meeting.MeetingParameters;
import com.soltenor.android.network.meeting.MeetingPolicy;
import com.soltenor.android.network.prezilist.Meta;
import com.soltenor.android.network.prezilist.Prezis;
import com.soltenor.android.network.prezilist.description.Owner;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.preziopen.PresentUrl;
import com.soltenor.android.network.share.Permission;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.RevocableShareRequestBody;
import com.soltenor.android.network.share.RevocableShareUpdateRequestBody;
import com.soltenor.android.service.offlinesave.OfflineSaveInfo;
import com.soltenor.android.service.offlinesave.SoltenorDownloadParameters;

// @formatter:off
@SuppressWarnings("unchecked")
public final class AutoValueGson_SoltenorGsonTypeAdapterFactory extends SoltenorGsonTypeAdapterFactory {
    /**
     * Called by Gson with the gson instance being built, which each value type's adapter uses to
     * fetch adapters for its own fields.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getRawType drops type arguments: a List<Comment> token yields List, which matches none
        // of the checks below and ends in null.
        Class<? super T> rawType = type.getRawType();
        // isAssignableFrom matches the listed type and any subclass, so a request for an
        // implementation class returns the same adapter as its abstract parent.
        if (SoltenorAnalyticsResponse.class.isAssignableFrom(rawType)) {
            // The cast is unchecked, and the class-level SuppressWarnings covers it. When rawType
            // is a subclass, the returned adapter still reads and writes the listed parent type.
            return (TypeAdapter<T>) SoltenorAnalyticsResponse.typeAdapter(gson);
        }
        if (TrackingEvent.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) TrackingEvent.typeAdapter(gson);
        }
        // The first match wins, so the order of these checks only matters if one listed type
        // extends another. Moving a parent type above its subtype would hand the subtype the
        // parent's adapter.
        if (Comment.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Comment.typeAdapter(gson);
        }
        if (CommentAuthor.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentAuthor.typeAdapter(gson);
        }
        if (CommentContent.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentContent.typeAdapter(gson);
        }
        if (CommentError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentError.typeAdapter(gson);
        }
        if (CommentMention.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentMention.typeAdapter(gson);
        }
        if (CommentThread.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentThread.typeAdapter(gson);
        }
        if (CommentThreadPermission.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentThreadPermission.typeAdapter(gson);
        }
        if (CommentThreads.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentThreads.typeAdapter(gson);
        }
        if (CommentUpdate.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) CommentUpdate.typeAdapter(gson);
        }
        if (NetworkError.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) NetworkError.typeAdapter(gson);
        }
        if (Contact.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Contact.typeAdapter(gson);
        }
        if (ContactsResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ContactsResponse.typeAdapter(gson);
        }
        if (Participant.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Participant.typeAdapter(gson);
        }
        if (ParticipantsByRoom.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) ParticipantsByRoom.typeAdapter(gson);
        }
        if (License.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) License.typeAdapter(gson);
        }
        if (LicenseDetails.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LicenseDetails.typeAdapter(gson);
        }
        if (FacebookResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FacebookResponse.typeAdapter(gson);
        }
        if (SoltenorResponse.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SoltenorResponse.typeAdapter(gson);
        }
        if (LiveInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) LiveInfo.typeAdapter(gson);
        }
        if (MeetingParameters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MeetingParameters.typeAdapter(gson);
        }
        if (MeetingPolicy.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) MeetingPolicy.typeAdapter(gson);
        }
        if (Meta.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Meta.typeAdapter(gson);
        }
        if (Prezis.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Prezis.typeAdapter(gson);
        }
        if (Owner.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Owner.typeAdapter(gson);
        }
        if (SoltenorDescription.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SoltenorDescription.typeAdapter(gson);
        }
        if (StorageReadToken.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) StorageReadToken.typeAdapter(gson);
        }
        if (PresentUrl.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) PresentUrl.typeAdapter(gson);
        }
        if (Permission.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) Permission.typeAdapter(gson);
        }
        if (RevocableShareLinkInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RevocableShareLinkInfo.typeAdapter(gson);
        }
        if (RevocableShareRequestBody.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RevocableShareRequestBody.typeAdapter(gson);
        }
        if (RevocableShareUpdateRequestBody.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) RevocableShareUpdateRequestBody.typeAdapter(gson);
        }
        // These last two types belong to the offline-save service rather than the network package,
        // so their JSON also goes through this factory.
        if (OfflineSaveInfo.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) OfflineSaveInfo.typeAdapter(gson);
        }
        // A value type that has no branch in this chain is not handled here and falls to Gson's
        // other adapters instead of its own typeAdapter method.
        if (SoltenorDownloadParameters.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) SoltenorDownloadParameters.typeAdapter(gson);
        }
        // Returning null is how a TypeAdapterFactory declines a type. Gson then tries its later
        // factories and built-in adapters rather than failing.
        return null;
    }
}
// @formatter:on
