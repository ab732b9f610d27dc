/*
 * Lists the analytics events the app reports. Each constant is tied to a fixed wire string that
 * getName returns and that callers send in place of the constant's identifier. Most strings are
 * the identifier in lower case, but several shorten, drop or re-prefix parts of it. So the
 * identifier cannot be rebuilt from a string, and finding the constant for a string means
 * searching values() by getName.
 */
package com.soltenor.android.logging.analytics;

import androidx.annotation.Size;

public enum AnalyticsEvent {
    /**
     * NEXT and CORE versions of an action are separate constants with separate strings, here and
     * in the open, keep-offline and shortcut groups below, so code reporting an action has to pick
     * the matching constant itself.
     */
    SOLTENOR_NEXT_COMMENT_VIEW("soltenor_next_comment_view"),
    SOLTENOR_NEXT_COMMENT_LIST_LOAD("soltenor_next_comment_list_load"),
    SOLTENOR_NEXT_COMMENT_REPLY("soltenor_next_comment_reply"),
    SOLTENOR_NEXT_CREATE_SHARE_LINK("soltenor_next_create_share_link"),
    SOLTENOR_NEXT_EDIT_SHARE_LINK("soltenor_next_edit_share_link"),
    SOLTENOR_CORE_SHARE_LINK("soltenor_core_share_link"),
    SOLTENOR_CORE_USE_CLICKER("soltenor_core_use_clicker"),

    PASSWORD_VISIBILITY_TOGGLE("password_visibility_toggle"),
    EMAIL_AUTOCOMPLETE("email_autocomplete"),

    // Dashboard search
    SEARCH_OPEN("search_open"),
    SEARCH_CLOSE("search_close"),
    SEARCH_NO_RESULT("search_no_result"),
    SEARCH_OPEN_SOLTENOR("search_open_soltenor"),
    SEARCH_SOLTENOR_ACTION("search_soltenor_action"),
    SEARCH_HISTORY_REMOVE("search_history_remove"),
    SEARCH_HISTORY_SAVE("search_history_save"),
    SEARCH_CHANGE_PRODUCT_TYPE("search_change_product_type"),
    SEARCH_CLEAR("search_clear"),

    // SIGN IN/OUT
    LOG_OUT("log_out"),
    /**
     * Each sign-in method has its own event rather than one event carrying the method.
     */
    SIGN_IN_GOOGLE("sign_in_google"),
    SIGN_IN_FACEBOOK("sign_in_facebook"),
    SIGN_IN_EMAIL("sign_in_email"),

    // OPEN SOLTENOR
    OPEN_APP_LINK("open_app_link"),
    /**
     * This string begins with open_app_link, so a prefix match on open_app_link catches this event
     * as well as OPEN_APP_LINK.
     */
    OPEN_APP_LINK_SHARE_LINK("open_app_link_share_link"),
    OPEN_APP_DEVICE("open_app_device"),
    SOLTENOR_NEXT_OPEN("soltenor_next_open"),
    SOLTENOR_CORE_OPEN("soltenor_core_open"),
    SOLTENOR_NEXT_LOAD("soltenor_next_load"),
    SOLTENOR_CORE_LOAD("soltenor_core_load"),
    SOLTENOR_NEXT_FULLSCREEN("soltenor_next_fullscreen"),
    SOLTENOR_CORE_FULLSCREEN("soltenor_core_fullscreen"),
    /**
     * Appending _share_link to this 30-character string would make 41 characters, one past the 40
     * allowed by the constructor, which is why the next constant uses a shorter suffix.
     */
    SOLTENOR_CORE_PRESENT_REMOTELY("soltenor_core_present_remotely"),
    /**
     * The string shortens share_link to share and has no underscore before it:
     * soltenor_core_present_remotelyshare, 32 characters.
     */
    SOLTENOR_CORE_PRESENT_REMOTELY_SHARE_LINK("soltenor_core_present_remotelyshare"),
    SOLTENOR_NEXT_APP_SHORTCUT("soltenor_next_app_shortcut"),
    SOLTENOR_CORE_APP_SHORTCUT("soltenor_core_app_shortcut"),

    // Viewer identification
    VIEWER_IDENTIFICATION_SUCCESSFUL("viewer_identification_successful"),

    // Product type selector
    PRODUCT_TYPE_SELECTOR_CLICKED("product_type_selector_clicked"),
    PRODUCT_TYPE_SELECTED("product_type_selected"),
    PRODUCT_TYPE_CHANGED("product_type_changed"),
    PRODUCT_TYPE_TUTORIAL_SHOWN("product_type_tutorial_shown"),

    // Pitch mode with BLE clicker
    PITCH_BLUETOOTH_CLICKER_START("pitch_bluetooth_clicker_start"),
    PITCH_BLUETOOTH_CLICKER_CLOSE("pitch_bluetooth_clicker_close"),
    PITCH_BLUETOOTH_CLICKER_ERROR("pitch_bluetooth_clicker_error"),
    /**
     * From here through the two version events the strings start with ble_clicker_ while the
     * constants keep PITCH_BLUETOOTH_CLICKER, so searching for pitch_bluetooth_clicker misses
     * these four.
     */
    PITCH_BLUETOOTH_CLICKER_NOT_ENABLED("ble_clicker_not_enabled"),
    PITCH_BLUETOOTH_CLICKER_PERMISSION_DENIED("ble_clicker_permission_denied"),
    PITCH_BLUETOOTH_CLICKER_VERSION_NEWER_PC("ble_clicker_version_newer_pc"),
    PITCH_BLUETOOTH_CLICKER_VERSION_NEWER_PHONE("ble_clicker_version_newer_phone"),
    /**
     * The strings drop CONNECTION and join PATH_STEP into pathstep, giving
     * pitch_bluetooth_clicker_success and pitch_bluetooth_clicker_pathstep.
     */
    PITCH_BLUETOOTH_CLICKER_CONNECTION_SUCCESS("pitch_bluetooth_clicker_success"),
    PITCH_BLUETOOTH_CLICKER_PATH_STEP_CHANGE("pitch_bluetooth_clicker_pathstep"),
    PITCH_BLUETOOTH_CLICKER_CANCEL("pitch_bluetooth_clicker_cancel"),

    // Keep offline - Start
    NEXT_KEEP_OFFLINE_START("next_keep_offline_start"),
    CORE_KEEP_OFFLINE_START("core_keep_offline_start"),

    // Keep offline - Cancel during saving
    NEXT_KEEP_OFFLINE_CANCEL("next_keep_offline_cancel"),
    CORE_KEEP_OFFLINE_CANCEL("core_keep_offline_cancel"),

    // Keep offline - unsave
    NEXT_KEEP_OFFLINE_UNSAVE("next_keep_offline_unsave"),
    CORE_KEEP_OFFLINE_UNSAVE("core_keep_offline_unsave"),

    // Keep offline - unsave confirmation
    NEXT_KEEP_OFFLINE_UNSAVE_CONFIRM("next_keep_offline_unsave_confirm"),
    CORE_KEEP_OFFLINE_UNSAVE_CONFIRM("core_keep_offline_unsave_confirm"),

    // Keep offline - Mobile data message
    NEXT_ON_MOBILE_DATA_MESSAGE("next_on_mobile_data_message"),
    CORE_ON_MOBILE_DATA_MESSAGE("core_on_mobile_data_message"),

    // Keep offline - Mobile data confirm
    NEXT_ON_MOBILE_DATA_CONFIRM("next_on_mobile_data_confirm"),
    CORE_ON_MOBILE_DATA_CONFIRM("core_on_mobile_data_confirm"),

    // Keep offline - status
    NEXT_KEEP_OFFLINE_STATUS("next_keep_offline_status"),
    CORE_KEEP_OFFLINE_STATUS("core_keep_offline_status"),

    // Keep offline - space missing message
    NEXT_NOT_ENOUGH_SPACE_MESSAGE("next_not_enough_space_message"),
    CORE_NOT_ENOUGH_SPACE_MESSAGE("core_not_enough_space_message"),

    // Keep offline - space missing action
    NEXT_NOT_ENOUGH_SPACE_ACTION("next_not_enough_space_action"),
    CORE_NOT_ENOUGH_SPACE_ACTION("core_not_enough_space_action"),

    // Keep offline - open from notification panel
    NEXT_KEEP_OFFLINE_NOTIFICATION_OPEN("next_keep_offline_notif_open"),
    /**
     * Both strings of this pair shorten NOTIFICATION to notif, unlike the notification_ events
     * further down.
     */
    CORE_KEEP_OFFLINE_NOTIFICATION_OPEN("core_keep_offline_notif_open"),

    // Folders
    FOLDERS_LIST_OPEN("folders_list_open"),
    FOLDERS_LIST_CREATE("folders_list_create"),
    FOLDERS_DETAIL_CREATE("folders_detail_create"),
    FOLDERS_LIST_FOLDER_OPEN("folders_list_folder_open"),
    FOLDERS_LIST_OPTIONS_SELECTED("folders_list_options_selected"),
    FOLDERS_LIST_OPTIONS_RENAME("folders_list_options_rename"),
    FOLDERS_LIST_OPTIONS_DELETE("folders_list_options_delete"),
    FOLDERS_LIST_CREATED_BY_ME_OPEN("folders_list_created_by_me_open"),
    FOLDERS_LIST_SHARED_WITH_ME_OPEN("folders_list_shared_with_me_open"),

    // Live prezis
    LIVE_LINK_OPEN("live_link_open"),
    LIVE_JOIN("live_join"),
    LIVE_PRESENTATION_ENDED("live_presentation_ended"),
    LIVE_NETWORK_ERROR("live_network_error"),
    LIVE_USER_DISCONNECTED("live_user_disconnected"),
    LIVE_NO_SESSION_FOUND("live_no_session_found"),
    LIVE_ACCESS_CODE_REQUIRED("live_access_code_required"),
    LIVE_ACCESS_CODE_INVALID("live_access_code_invalid"),
    LIVE_INTERNAL_ERROR("live_internal_error"),
    /**
     * The string leaves out IS_IN and reads live_session_20_sec.
     */
    LIVE_SESSION_IS_IN_20_SEC("live_session_20_sec"),

    //Chromecast
    CHROMECAST_AVAILABLE("chromecast_available"),
    CHROMECAST_STARTED("chromecast_started"),
    CHROMECAST_FINISHED("chromecast_finished"),

    // Collaboration
    COLLAB_LIST_OPEN("collab_list_open"),
    COLLAB_CREATE_OPEN("collab_create_open"),
    COLLAB_CREATE_CANCEL("collab_create_cancel"),
    COLLAB_CREATE_SUCCESS("collab_create_success"),
    COLLAB_UPDATE_OPEN("collab_update_open"),
    COLLAB_UPDATE_CANCEL("collab_update_cancel"),
    COLLAB_UPDATE_SUCCESS("collab_update_success"),
    COLLAB_CREATE_TUTORIAL_SHOWN("collab_create_tutorial_shown"),
    COLLAB_TEAM_TURN_ON("collab_team_turn_on"),
    /**
     * The string matches the constant letter for letter, including turotial.
     */
    COLLAB_TEAM_TUROTIAL_SHOWN("collab_team_turotial_shown"),
    COLLAB_TEAM_PERMISSION_CHANGED("collab_team_permission_changed"),
    COLLAB_CLIPBOARD_PASTE("collab_clipboard_paste"),
    COLLAB_REMOVE("collab_remove"),
    COLLAB_POPUP_SHOWN("collab_popup_shown"),

    // Soltenor performance
    SOLTENOR_DETAILS_LOAD_TIME("soltenor_details_load_time"),
    SOLTENOR_OFFLINE_SAVE_SUCCESS("soltenor_offline_save_success"),
    SOLTENOR_OFFLINE_SAVE_ASSET_FAILED("soltenor_offline_save_asset_failed"),
    /**
     * The string has no soltenor_ prefix: viewer_trim_memory_complete.
     */
    SOLTENOR_VIEWER_TRIM_MEMORY_COMPLETE("viewer_trim_memory_complete"),
    DESCRIPTION_XML_REV_MISMATCH("description_xml_rev_mismatch"),

    // Other
    KNOWLEDGE_BASE_OPEN("knowledge_base_open"),
    TERMS_OF_USE_OPEN("terms_of_use_open"),
    SOLTENOR_TITLE_RENAME("soltenor_title_rename"),
    LOGIN_SCREEN_OPEN("login_screen_open"),
    DASHBOARD_OPEN("dashboard_open"),

    // Onboarding notifications
    OB_NOTIFICATION_FIRST_INSTALL("ob_notification_first_install"),
    OB_NOTIFICATION_FIRST_INSTALL_AND_OS("ob_notification_first_install_and_os"),

    OB_NOTIFICATION_SCHEDULED("ob_notification_scheduled"),
    /**
     * Of the onboarding strings, only this one carries an _android suffix.
     */
    OB_NOTIFICATION_SHOWN("ob_notification_shown_android"),
    OB_NOTIFICATION_CANCELLED("ob_notification_cancelled"),

    OB_NOTIFICATION_OPEN_SOLTENOR("ob_notification_open_soltenor"),
    OB_NOTIFICATION_OPEN_APP("ob_notification_open_app"),
    OB_NOTIFICATION_GOTO_DASHBOARD_CLICK("ob_notification_goto_dashboard_click"),
    OB_NOTIFICATION_GOTO_LOGIN_CLICK("ob_notification_goto_login_click"),

    OB_EXP_HAS_EXPECTED_ACTIVE_TIME("ob_exp_has_expected_active_time"),
    OB_EXP_HAS_EXPECTED_LAUNCHES("ob_exp_has_expected_launches"),

    // Notification settings
    NOTIFICATION_DISABLED("notification_disabled"),
    NOTIFICATION_ENABLED("notification_enabled"),
    NOTIFICATION_ALL_DISABLED("notification_all_disabled"),
    NOTIFICATION_ALL_ENABLED("notification_all_enabled"),
    NOTIFICATION_SETTINGS_OPEN("notification_settings_open"),


    // Opening links and browser selection
    OPEN_APP_SIMPLE_LINK("open_app_simple_link"),
    OPEN_APP_SIMPLE_SOLTENOR_LINK("open_app_simple_soltenor_link"),
    NO_BROWSER_AVAILABLE("no_browser_available"),
    TABS_BROWSER_AVAILABLE("tabs_browser_available"),
    SIMPLE_BROWSER_AVAILABLE("simple_browser_available"),
    HAS_DEFAULT_BROWSER("has_default_browser"),
    HAS_DEFAULT_TABS_BROWSER("has_default_tabs_browser"),

    SELECTED_BROWSER_DEFAULT_TABS("selected_browser_default_tabs"),
    SELECTED_BROWSER_DEFAULT("selected_browser_default"),
    SELECTED_BROWSER_TABS("selected_browser_tabs"),
    SELECTED_BROWSER_SIMPLE("selected_browser_simple"),
    /**
     * This constant ends the list with the semicolon, so a new constant goes before it or takes
     * over the semicolon.
     */
    SELECTED_WEBVIEW("selected_webview");

    private String name;

    AnalyticsEvent(@Size(max = 40, min = 1) String name) {
        this.name = name;
    }

    /**
     * This returns the wire string, while Enum's own name() still returns the identifier, for
     * example search_open versus SEARCH_OPEN.
     */
    public String getName() {
        return name;
    }
}
