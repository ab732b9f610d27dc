/*
 * Maps a requested model class to a new JSON adapter for Moshi, and returns null for anything it
 * does not recognise so that Moshi can try its other factories. The single create method compares
 * the requested type with one class at a time, and the first match decides the result. Some
 * adapters are given the Moshi instance, which lets them ask it for adapters of other types; the
 * rest take no arguments. Nothing is kept between calls, so each call builds a fresh adapter, and
 * any reuse depends on Moshi's own adapter cache.
 */
package com.soltenor.android.network;

import com.soltenor.android.data.KotshiThumbnailColorsJsonAdapter;
import com.soltenor.android.data.ThumbnailColors;
import com.soltenor.android.network.analytics.KotshiOnAirStatusResponseJsonAdapter;
import com.soltenor.android.network.analytics.KotshiSoltenorAnalyticsResponseJsonAdapter;
import com.soltenor.android.network.analytics.KotshiTrackingEventJsonAdapter;
import com.soltenor.android.network.analytics.KotshiViewStatisticResponseJsonAdapter;
import com.soltenor.android.network.analytics.KotshiViewStatsJsonAdapter;
import com.soltenor.android.network.analytics.KotshiViewerIdentificationEventJsonAdapter;
import com.soltenor.android.network.analytics.OnAirStatusResponse;
import com.soltenor.android.network.analytics.SoltenorAnalyticsResponse;
import com.soltenor.android.network.analytics.TrackingEvent;
import com.soltenor.android.network.analytics.ViewStatisticResponse;
import com.soltenor.android.network.analytics.ViewStats;
import com.soltenor.android.network.analytics.ViewerIdentificationEvent;
import com.soltenor.android.network.collaborators.Collaborator;
import com.soltenor.android.network.collaborators.CollaboratorPermission;
import com.soltenor.android.network.collaborators.CollaboratorsErrorResponse;
import com.soltenor.android.network.collaborators.CollaboratorsWithOrgPermission;
import com.soltenor.android.network.collaborators.KotshiCollaboratorJsonAdapter;
import com.soltenor.android.network.collaborators.KotshiCollaboratorPermissionJsonAdapter;
import com.soltenor.android.network.collaborators.KotshiCollaboratorsErrorResponseJsonAdapter;
import com.soltenor.android.network.collaborators.KotshiCollaboratorsWithOrgPermissionJsonAdapter;
import com.soltenor.android.network.collaborators.KotshiOrganizationPermissionJsonAdapter;
import com.soltenor.android.network.collaborators.OrganizationPermission;
import com.soltenor.android.network.comments.Comment;
import com.soltenor.android.network.comments.CommentAuthor;
import com.soltenor.android.network.comments.CommentContent;
import com.soltenor.android.network.comments.CommentError;
import com.soltenor.android.network.comments.CommentMention;
import com.soltenor.android.network.comments.CommentThread;
import com.soltenor.android.network.comments.CommentThreadPermission;
import com.soltenor.android.network.comments.CommentThreads;
import com.soltenor.android.network.comments.CommentUpdate;
import com.soltenor.android.network.comments.KotshiCommentAuthorJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentContentJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentErrorJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentMentionJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentThreadJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentThreadPermissionJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentThreadsJsonAdapter;
import com.soltenor.android.network.comments.KotshiCommentUpdateJsonAdapter;
import com.soltenor.android.network.comments.KotshiNetworkErrorJsonAdapter;
import com.soltenor.android.network.comments.NetworkError;
import com.soltenor.android.network.contacts.Contact;
import com.soltenor.android.network.contacts.ContactsResponse;
import com.soltenor.android.network.contacts.KotshiContactJsonAdapter;
import com.soltenor.android.network.contacts.KotshiContactsResponseJsonAdapter;
import com.soltenor.android.network.folders.FolderAssociation;
import com.soltenor.android.network.folders.FolderAssociations;
import com.soltenor.android.network.folders.Folders;
import com.soltenor.android.network.folders.KotshiFolderAssociationJsonAdapter;
import com.soltenor.android.network.folders.KotshiFolderAssociationsJsonAdapter;
import com.soltenor.android.network.folders.KotshiFoldersJsonAdapter;
import com.soltenor.android.network.folders.KotshiSoltenorFolderJsonAdapter;
import com.soltenor.android.network.folders.KotshiRenameFolderRequestJsonAdapter;
import com.soltenor.android.network.folders.SoltenorFolder;
import com.soltenor.android.network.folders.RenameFolderRequest;
import com.soltenor.android.network.license.Admin;
import com.soltenor.android.network.license.KotshiAdminJsonAdapter;
import com.soltenor.android.network.license.KotshiLicenseDetailsJsonAdapter;
import com.soltenor.android.network.license.KotshiLicenseJsonAdapter;
import com.soltenor.android.network.license.KotshiOrganizationJsonAdapter;
import com.soltenor.android.network.license.License;
import com.soltenor.android.network.license.LicenseDetails;
import com.soltenor.android.network.license.Organization;
import com.soltenor.android.network.login.KotshiLoginResponseJsonAdapter;
import com.soltenor.android.network.login.KotshiSoltenorResponseJsonAdapter;
import com.soltenor.android.network.login.LoginResponse;
import com.soltenor.android.network.login.SoltenorResponse;
import com.soltenor.android.network.mobileservice.KotshiSoltenorEssentialsDescriptionJsonAdapter;
import com.soltenor.android.network.mobileservice.KotshiSoltenorEssentialsJsonAdapter;
import com.soltenor.android.network.mobileservice.KotshiSoltenorEssentialsOwnerJsonAdapter;
import com.soltenor.android.network.mobileservice.SoltenorEssentials;
import com.soltenor.android.network.mobileservice.SoltenorEssentialsDescription;
import com.soltenor.android.network.mobileservice.SoltenorEssentialsOwner;
import com.soltenor.android.network.prezilist.KotshiMetaJsonAdapter;
import com.soltenor.android.network.prezilist.KotshiPrezisJsonAdapter;
import com.soltenor.android.network.prezilist.Meta;
import com.soltenor.android.network.prezilist.Prezis;
import com.soltenor.android.network.prezilist.description.KotshiOwnerJsonAdapter;
import com.soltenor.android.network.prezilist.description.KotshiSoltenorDescriptionJsonAdapter;
import com.soltenor.android.network.prezilist.description.KotshiStorageReadTokenJsonAdapter;
import com.soltenor.android.network.prezilist.description.Owner;
import com.soltenor.android.network.prezilist.description.SoltenorDescription;
import com.soltenor.android.network.prezilist.description.StorageReadToken;
import com.soltenor.android.network.preziopen.KotshiPresentUrlJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiPreviewUrlsJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiSoltenorCopyRequestJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiSoltenorCopyResponseJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiPrivacyChangeRequestJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiPrivacyChangeResponseJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiTitleChangeRequestJsonAdapter;
import com.soltenor.android.network.preziopen.KotshiTitleChangeResponseJsonAdapter;
import com.soltenor.android.network.preziopen.PresentUrl;
import com.soltenor.android.network.preziopen.PreviewUrls;
import com.soltenor.android.network.preziopen.SoltenorCopyRequest;
import com.soltenor.android.network.preziopen.SoltenorCopyResponse;
import com.soltenor.android.network.preziopen.PrivacyChangeRequest;
import com.soltenor.android.network.preziopen.PrivacyChangeResponse;
import com.soltenor.android.network.preziopen.TitleChangeRequest;
import com.soltenor.android.network.preziopen.TitleChangeResponse;
import com.soltenor.android.network.preziopen.xml.KotshiSoltenorXmlResponseJsonAdapter;
import com.soltenor.android.network.preziopen.xml.SoltenorXmlResponse;
import com.soltenor.android.network.share.KotshiPermissionJsonAdapter;
import com.soltenor.android.network.share.KotshiRevocableShareLinkInfoJsonAdapter;
import com.soltenor.android.network.share.KotshiRevocableShareRequestBodyJsonAdapter;
import com.soltenor.android.network.share.KotshiRevocableShareUpdateRequestBodyJsonAdapter;
import com.soltenor.android.network.share.Permission;
import com.soltenor.android.network.share.RevocableShareLinkInfo;
import com.soltenor.android.network.share.RevocableShareRequestBody;
import com.soltenor.android.network.share.RevocableShareUpdateRequestBody;
import com.soltenor.android.network.video.KotshiVimeoResponseJsonAdapter;
import com.soltenor.android.network.video.VimeoResponse;
import com.soltenor.android.notification.onboarding.KotshiOnBoardingNotificationParamsJsonAdapter;
import com.soltenor.android.notification.onboarding.OnBoardingNotificationParams;
import com.soltenor.android.usage.ActivitySession;
import com.soltenor.android.usage.AppActivity;
import com.soltenor.android.usage.AppUsageTracker;
import com.soltenor.android.usage.KotshiActivitySessionJsonAdapter;
import com.soltenor.android.usage.KotshiAppActivityJsonAdapter;
import com.soltenor.android.usage.KotshiAppUsageTracker_VersionInfoJsonAdapter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/** A JsonAdapter factory returning the application's Kotshi-generated adapters. */
final class KotshiApplicationJsonAdapterFactory extends ApplicationJsonAdapterFactory {

  /**
   * Moshi calls this with the requested type, that type's qualifier annotations and the Moshi
   * instance doing the lookup. The type is compared with equals against Class objects, so only a
   * plain class matches. A subclass of a listed class falls through to null, and so does a
   * parameterized type such as List<Comment>. For a list, Moshi's built-in collection adapter then
   * asks again for Comment.class, and that request does match below.
   */
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations,
      Moshi moshi) {
    // A request that carries any qualifier annotation is declined at once, even when its class
    // appears below. A field marked with a custom JSON qualifier therefore never gets the plain
    // adapter and is left to whichever factory handles that qualifier.
    if (!annotations.isEmpty()) {
      return null;
    }

    // Each class is listed only once, so the order of these checks only changes how many
    // comparisons run before a match, not which adapter comes back.
    if (type.equals(Collaborator.class)) {
      return new KotshiCollaboratorJsonAdapter();
    }
    if (type.equals(CollaboratorsErrorResponse.class)) {
      return new KotshiCollaboratorsErrorResponseJsonAdapter();
    }
    if (type.equals(CollaboratorPermission.class)) {
      return new KotshiCollaboratorPermissionJsonAdapter();
    }
    if (type.equals(CollaboratorsWithOrgPermission.class)) {
      // The adapters built with moshi can ask this same instance for adapters of other types. If
      // those types are listed here, the request comes back through create. Any constructor
      // argument that changes here has to match that adapter's own constructor.
      return new KotshiCollaboratorsWithOrgPermissionJsonAdapter(moshi);
    }
    if (type.equals(OrganizationPermission.class)) {
      return new KotshiOrganizationPermissionJsonAdapter();
    }
    // Request bodies are matched as well as responses, because Moshi looks up adapters by type
    // whether it is reading JSON or writing it. So one entry serves both directions.
    if (type.equals(RevocableShareRequestBody.class)) {
      return new KotshiRevocableShareRequestBodyJsonAdapter();
    }
    if (type.equals(RevocableShareLinkInfo.class)) {
      return new KotshiRevocableShareLinkInfoJsonAdapter(moshi);
    }
    if (type.equals(RevocableShareUpdateRequestBody.class)) {
      return new KotshiRevocableShareUpdateRequestBodyJsonAdapter();
    }
    if (type.equals(Permission.class)) {
      return new KotshiPermissionJsonAdapter();
    }
    // Meta, SoltenorDescription and Prezis are given moshi, while Owner and StorageReadToken are
    // built with no arguments. A model class that is missing from this chain is simply not handled
    // by this factory, and Moshi moves on to its remaining factories instead.
    if (type.equals(Meta.class)) {
      return new KotshiMetaJsonAdapter(moshi);
    }
    if (type.equals(Owner.class)) {
      return new KotshiOwnerJsonAdapter();
    }
    if (type.equals(StorageReadToken.class)) {
      return new KotshiStorageReadTokenJsonAdapter();
    }
    if (type.equals(SoltenorDescription.class)) {
      return new KotshiSoltenorDescriptionJsonAdapter(moshi);
    }
    if (type.equals(Prezis.class)) {
      return new KotshiPrezisJsonAdapter(moshi);
    }
    // Of the three classes in this package, only the owner adapter is built without the Moshi
    // instance.
    if (type.equals(SoltenorEssentials.class)) {
      return new KotshiSoltenorEssentialsJsonAdapter(moshi);
    }
    if (type.equals(SoltenorEssentialsDescription.class)) {
      return new KotshiSoltenorEssentialsDescriptionJsonAdapter(moshi);
    }
    if (type.equals(SoltenorEssentialsOwner.class)) {
      return new KotshiSoltenorEssentialsOwnerJsonAdapter();
    }
    // The login package has two response classes. Neither adapter needs moshi, so each is created
    // with no arguments.
    if (type.equals(SoltenorResponse.class)) {
      return new KotshiSoltenorResponseJsonAdapter();
    }
    if (type.equals(LoginResponse.class)) {
      return new KotshiLoginResponseJsonAdapter();
    }
    // Comment models come next. Thread and list adapters, such as those for CommentThread and
    // CommentThreads, take moshi, while mention, author and permission adapters do not. If two
    // classes ever shared a name across packages, the imports decide which Class object each check
    // compares against.
    if (type.equals(CommentMention.class)) {
      return new KotshiCommentMentionJsonAdapter();
    }
    if (type.equals(CommentError.class)) {
      return new KotshiCommentErrorJsonAdapter(moshi);
    }
    if (type.equals(CommentThreadPermission.class)) {
      return new KotshiCommentThreadPermissionJsonAdapter();
    }
    if (type.equals(CommentThread.class)) {
      return new KotshiCommentThreadJsonAdapter(moshi);
    }
    if (type.equals(CommentThreads.class)) {
      return new KotshiCommentThreadsJsonAdapter(moshi);
    }
    if (type.equals(CommentAuthor.class)) {
      return new KotshiCommentAuthorJsonAdapter();
    }
    // NetworkError is imported from the comments package, so only that class matches here. An
    // error class of the same name in another package would fall through to null.
    if (type.equals(NetworkError.class)) {
      return new KotshiNetworkErrorJsonAdapter();
    }
    if (type.equals(Comment.class)) {
      return new KotshiCommentJsonAdapter(moshi);
    }
    if (type.equals(CommentContent.class)) {
      return new KotshiCommentContentJsonAdapter(moshi);
    }
    if (type.equals(CommentUpdate.class)) {
      return new KotshiCommentUpdateJsonAdapter(moshi);
    }
    // Each request class in this group has a matching response class that is checked separately. A
    // lookup for one never returns the other's adapter, even when their JSON shapes look alike.
    if (type.equals(SoltenorXmlResponse.class)) {
      return new KotshiSoltenorXmlResponseJsonAdapter();
    }
    if (type.equals(PresentUrl.class)) {
      return new KotshiPresentUrlJsonAdapter();
    }
    if (type.equals(TitleChangeResponse.class)) {
      return new KotshiTitleChangeResponseJsonAdapter();
    }
    if (type.equals(PrivacyChangeResponse.class)) {
      return new KotshiPrivacyChangeResponseJsonAdapter();
    }
    if (type.equals(SoltenorCopyResponse.class)) {
      return new KotshiSoltenorCopyResponseJsonAdapter();
    }
    if (type.equals(PrivacyChangeRequest.class)) {
      return new KotshiPrivacyChangeRequestJsonAdapter();
    }
    if (type.equals(SoltenorCopyRequest.class)) {
      return new KotshiSoltenorCopyRequestJsonAdapter();
    }
    if (type.equals(TitleChangeRequest.class)) {
      return new KotshiTitleChangeRequestJsonAdapter();
    }
    if (type.equals(PreviewUrls.class)) {
      return new KotshiPreviewUrlsJsonAdapter();
    }
    // In the folder group, the two collection wrappers (Folders and FolderAssociations) receive
    // moshi, and the single-item adapters and the rename request do not.
    if (type.equals(SoltenorFolder.class)) {
      return new KotshiSoltenorFolderJsonAdapter();
    }
    if (type.equals(FolderAssociation.class)) {
      return new KotshiFolderAssociationJsonAdapter();
    }
    if (type.equals(Folders.class)) {
      return new KotshiFoldersJsonAdapter(moshi);
    }
    if (type.equals(FolderAssociations.class)) {
      return new KotshiFolderAssociationsJsonAdapter(moshi);
    }
    if (type.equals(RenameFolderRequest.class)) {
      return new KotshiRenameFolderRequestJsonAdapter();
    }
    // Among the analytics classes, only the view-statistic response adapter takes moshi. The other
    // five are built with no arguments.
    if (type.equals(ViewerIdentificationEvent.class)) {
      return new KotshiViewerIdentificationEventJsonAdapter();
    }
    if (type.equals(ViewStats.class)) {
      return new KotshiViewStatsJsonAdapter();
    }
    if (type.equals(OnAirStatusResponse.class)) {
      return new KotshiOnAirStatusResponseJsonAdapter();
    }
    if (type.equals(TrackingEvent.class)) {
      return new KotshiTrackingEventJsonAdapter();
    }
    if (type.equals(ViewStatisticResponse.class)) {
      return new KotshiViewStatisticResponseJsonAdapter(moshi);
    }
    if (type.equals(SoltenorAnalyticsResponse.class)) {
      return new KotshiSoltenorAnalyticsResponseJsonAdapter();
    }
    // The license group mixes both kinds of constructor: Admin takes no arguments, and the other
    // three adapters are given moshi.
    if (type.equals(License.class)) {
      return new KotshiLicenseJsonAdapter(moshi);
    }
    if (type.equals(Organization.class)) {
      return new KotshiOrganizationJsonAdapter(moshi);
    }
    if (type.equals(Admin.class)) {
      return new KotshiAdminJsonAdapter();
    }
    if (type.equals(LicenseDetails.class)) {
      return new KotshiLicenseDetailsJsonAdapter(moshi);
    }
    // VimeoResponse is the only class from the video package, and its adapter is given moshi.
    if (type.equals(VimeoResponse.class)) {
      return new KotshiVimeoResponseJsonAdapter(moshi);
    }
    // Contact and ContactsResponse are listed separately because the list wrapper and its element
    // type are different classes. Each of them needs its own branch to be matched.
    if (type.equals(Contact.class)) {
      return new KotshiContactJsonAdapter();
    }
    if (type.equals(ContactsResponse.class)) {
      return new KotshiContactsResponseJsonAdapter(moshi);
    }
    // The notification parameters class lives outside the network package, but it is matched here
    // like every other type. Any class that Moshi should serialise with these adapters must have a
    // branch in this chain.
    if (type.equals(OnBoardingNotificationParams.class)) {
      return new KotshiOnBoardingNotificationParamsJsonAdapter();
    }
    // A nested static class is matched through its Class literal AppUsageTracker.VersionInfo. The
    // adapter's name joins the outer and inner class names with an underscore.
    if (type.equals(AppUsageTracker.VersionInfo.class)) {
      return new KotshiAppUsageTracker_VersionInfoJsonAdapter();
    }
    // Of the two usage models, the AppActivity adapter receives moshi and the ActivitySession
    // adapter does not.
    if (type.equals(AppActivity.class)) {
      return new KotshiAppActivityJsonAdapter(moshi);
    }
    if (type.equals(ActivitySession.class)) {
      return new KotshiActivitySessionJsonAdapter();
    }
    // ThumbnailColors comes from the data package and is the last class checked before the chain
    // gives up.
    if (type.equals(ThumbnailColors.class)) {
      return new KotshiThumbnailColorsJsonAdapter();
    }
    // This is reached when no listed class equals the requested type. Returning null tells Moshi
    // that this factory does not apply, and Moshi then asks the next factory. The lookup fails
    // with an exception only if no factory supplies an adapter.
    return null;
  }
}
