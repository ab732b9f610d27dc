/*
 * Turns built analytics events into a JSON envelope and hands it to a subclass for delivery. Each
 * public method either takes a builder the caller filled in or creates one itself. It then calls
 * build() and passes the event to the private track. track combines platform data from the
 * PlatformInfoProvider, user properties from the SessionContext, the event's common fields and its
 * body. Subclasses supply send, which receives the result, and isSupportedType, which track calls
 * first. The two providers given at construction are shared by every event this tracker sends.
 */
package com.soltenor.analytics.android.generated;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

@SuppressWarnings("unused")
public abstract class AnalyticsEventTracker {
	/**
	 * Read on every track call to fill the "platform" key; getDeviceInfo also returns it.
	 */
	private PlatformInfoProvider platformInfo;
	/**
	 * Read on every track call to fill the "user" key; getUserInfo also returns it.
	 */
	private SessionContext userInfo;

	/**
	 * Neither argument is checked here; a null one surfaces as a NullPointerException at the first
	 * track call instead.
	 */
	public AnalyticsEventTracker(PlatformInfoProvider platformInfo, SessionContext userInfo) {
		this.platformInfo = platformInfo;
		this.userInfo = userInfo;
	}

	/**
	 * Builds an object with four keys in this order: platform, user, core and body. For a
	 * ClosePresenterNotesEvent, core holds type "Analytics", event_type "ClosePresenterNotes",
	 * event_source "Android", client_time and schema_id. Its body holds event_name and
	 * soltenor_oid.
	 */
	private void track(AnalyticsEvent2 evt) {
		isSupportedType(evt.getType());
		// Fetched once and reused, so the body nested in the envelope and the standalone body
		// string come from the same element.
		JsonElement eventProperties = evt.getEventProperties();
		JsonObject jsonObject = new JsonObject();
		// Asked anew for each event, so each envelope carries whatever the provider returns at
		// that moment.
		jsonObject.add("platform", platformInfo.toAnalyticsJson());
		jsonObject.add("user", userInfo.getProperties());
		jsonObject.add("core", evt.getCommonProperties());
		jsonObject.add("body", eventProperties);
		String properties = jsonObject.toString();
    	// The body is serialized a second time on its own, so send gets it both inside the
    	// envelope and separately.
    	String eventBody = eventProperties.toString();

		// Runs on the caller's thread within track, and nothing here catches exceptions. Anything
		// thrown by send reaches whichever public tracking method was called.
		send(properties, eventBody);
		}

	/**
	 * The first argument is the full four-key envelope and the second is the body object alone,
	 * both as JSON text.
	 */
	protected abstract void send(String properties, String eventBody);
	
	/**
	 * Returns the same provider that fills the "platform" key.
	 */
	public PlatformInfoProvider getDeviceInfo() {
		return platformInfo;
		}

	public SessionContext getUserInfo() {
		return userInfo;
		}

	/**
	 * Called by track with the event's getType() value; each event class in this package that is
	 * shown here yields "Analytics".
	 */
	protected abstract boolean isSupportedType(String type);

	/**
	 * Each builder-taking method from here on calls build(), which for the shown event classes is
	 * package-private. That call also stamps client_time as current UTC milliseconds, so the time
	 * is taken when tracking happens, not when the builder was created or filled.
	 */
	public void track(KeepPresentationOfflineEvent.KeepPresentationOfflineEventBuilder<Object> event) {
		this.track(event.build());
		}

	/**
	 * The log overloads differ only by builder type, and Java picks one at compile time from the
	 * argument's declared builder class.
	 */
	public void log(LoadedDashboard.LoadedDashboardBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackLoadedDataPlanAlert(LoadedDataPlanAlertEvent.LoadedDataPlanAlertEventBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void logLoadedFolder(LoadedFolderEvent.LoadedFolderEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackLoadedSetPrivacyRetryDialog(LoadedSetPrivacyRetryDialog.LoadedSetPrivacyRetryDialogBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void log(NavigateSoltenor.NavigateSoltenorBuilder<Object, Object, Object, Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	/**
	 * Takes no builder; the event is built from a fresh builder with no setters called, so the
	 * caller supplies no values.
	 */
	public void trackNewSession() {
		this.track(NewSessionEvent.builder().build());
		}

	public void trackOpenAddCollaboratorScreen(OpenAddCollaboratorScreenEvent.OpenAddCollaboratorScreenEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenAllViewLinks(OpenAllViewLinksEvent.OpenAllViewLinksEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void sendOpenAppEvent() {
		this.track(OpenAppEvent.builder().build());
		}

	public void trackOpenCollaboratorsList(OpenCollaboratorsListEvent.OpenCollaboratorsListEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void log(OpenCommentThreadEvent.OpenCommentThreadEventBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackOpenCreateViewLinkDialog(OpenCreateViewLinkDialogEvent.OpenCreateViewLinkDialogEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenDashboard(OpenDashboard.Builder<Object> event) {
		this.track(event.build());
		}

	public void logOpenDeleteFolderDialog(OpenDeleteFolderDialogEvent.OpenDeleteFolderDialogEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenDetails(OpenDetailedViewEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void logLoadedFolderList() {
		this.track(OpenFolderListEvent.builder().build());
		}

	public void trackOpenGuide(OpenGuideEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenHyperlink(OpenHyperlink.Builder<Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackOpenLogin() {
		this.track(OpenLogin.newBuilder().build());
		}

	public void trackOpenOnboardingDetails(OpenOnboardingSoltenorDetailedViewEvent.OpenOnboardingSoltenorDetailedViewEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenOnboardingToPresent(OpenOnboardingSoltenorToPresentEvent.OpenOnboardingSoltenorToPresentEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void log(OpenPresenterNotes.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void log(OpenSoltenorOptionsDialogEvent.OpenSoltenorOptionsDialogEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenSoltenorRemote() {
		this.track(OpenSoltenorRemoteEvent.builder().build());
		}

	public void trackOpenPrivacyDialog(OpenPrivacyDialog.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackOpenProductSwitcher() {
		this.track(OpenProductSwitcherEvent.builder().build());
		}

	public void trackOpenToPresent(OpenToPresentEvent.OpenToPresentEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackOpenUpdateCollaboratorScreen(OpenUpdateCollaboratorScreenEvent.Builder<Object> event) {
		this.track(event.build());
		}

	/**
	 * The body carries soltenor_oid and view_link_oid; setViewLinkOid accepts null, which is then
	 * sent as JSON null.
	 */
	public void trackOpenViewLinkDialog(OpenViewLinkDialogEvent.Builder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackAddCollaborator(AddCollaborator.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	/**
	 * The body carries folder_uid and soltenor_oid; build() does not check them, so a skipped
	 * setter leaves that key as JSON null.
	 */
	public void logRemovePresentationFromFolder(RemovePresentationFromFolderEvent.Builder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackAddCollaboratorFailed(AddCollaboratorFailed.Builder<Object, Object> event) {
		this.track(event.build());
		}

	public void logSearchOpen() {
		this.track(SearchPresentationEvent.builder().build());
		}

	public void logAddPresentationToFolder(AddPresentationToFolderEvent.AddPresentationToFolderEventBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackSetPrivacy(SetPrivacy.Builder<Object, Object, Object, Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	public void log(AddedComment.Builder<Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackUpdateCollaborator(UpdateCollaborator.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackAppLoggedIn() {
		this.track(AppLoggedInEvent.builder().build());
		}

	public void trackAppState(AppStateEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void trackCancelledAction(CancelledActionEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void trackChangedAnalyticsTracking(ChangedAnalyticsTracking.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackChangedOption(ChangedOptionEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void trackChangedSetting(ChangedSettingEvent.Builder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackChangedViewerIdentification(ChangedViewerIdentification.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void log(ClosePresenterNotesEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void trackClosePrivacyDialog(ClosePrivacyDialog.Builder<Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackConnectSoltenorRemoteFailed(ConnectSoltenorRemoteFailed.Builder<Object, Object> event) {
		this.track(event.build());
		}

	public void logCreatedNewFolder(CreatedNewFolder.CreatedNewFolderBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackCreatedViewLink(CreatedViewLink.CreatedViewLinkBuilder<Object, Object, Object, Object> event) {
		this.track(event.build());
		}

	/**
	 * The body adds delete_analytics_tracking_data as a JSON boolean beside soltenor_oid and
	 * view_link_oid; an unset Boolean goes out as JSON null, not false.
	 */
	public void trackDeactivatedViewLink(DeactivatedViewLinkEvent.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void trackDeclineUsingMobileData(DeclineUsingMobileDataEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void logDeleteFolder(DeleteFolder.DeleteFolderBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackDownloadedPresentation(DownloadedPresentationEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void logFilterPresentations(FilterPresentations.FilterPresentationsBuilder<Object> event) {
		this.track(event.build());
		}

	/**
	 * The body carries live_soltenor_has_access_code, live_soltenor_link and soltenor_oid, and
	 * build() checks none of them.
	 */
	public void logJoinLiveSoltenorSessionFailed(JoinLiveSoltenorSessionFailedEvent.Builder<Object, Object, Object> event) {
		this.track(event.build());
		}

	public void logOpenFolderListForPresentation(OpenFolderListForPresentationEvent.Builder<Object> event) {
		this.track(event.build());
		}

	public void logChangedFolderName(ChangedFolderNameEvent.ChangedFolderNameEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackChangedViewLinkName(ChangedViewLinkNameEvent.ChangedViewLinkNameEventBuilder<Object, Object> event) {
		this.track(event.build());
		}

	public void trackApproveUsingMobileData(ApproveUsingMobileDataEvent.ApproveUsingMobileDataEventBuilder<Object> event) {
		this.track(event.build());
		}

	public void trackCancelDownloadPresentation(CancelDownloadPresentationEvent.CancelDownloadPresentationEventBuilder<Object> event) {
		this.track(event.build());
		}

	/**
	 * Bare events carry no values from the caller; each goes out under its method's own name.
	 */
	public void trackBareEventOne() {
		this.track(BareEvent.named("BareEventOne"));
		}

	public void trackBareEventFour() {
		this.track(BareEvent.named("BareEventFour"));
		}

	public void trackBareEventFive() {
		this.track(BareEvent.named("BareEventFive"));
		}

	/**
	 * Takes no builder, so the caller can add nothing to this event.
	 */
	public void trackBareEventEight() {
		this.track(BareEvent.named("BareEventEight"));
		}
}
