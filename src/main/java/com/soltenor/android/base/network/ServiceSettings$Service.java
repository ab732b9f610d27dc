/*
 * Names each remote endpoint; ServiceSettings keys its URL table by these constants, and every
 * constant has an entry there.
 */
package com.soltenor.android.base.network;

public enum ServiceSettings$Service {
	BASE,
	FONTS,
	LOGIN,
	LOGOUT,
	LICENSE,
	LOG_TOKEN,
	MY_SOLTENOR_LIST,
    STORAGE_TOKEN,
    EXPLORE_PAGE_LIST,
    PREZIS_WE_LIKE,
    PDOM_XML,
    PRESENTATION_PARTICIPANTS,
    CONTACTS,
    PRESENT_URL,
    FACEBOOK_LOGIN,
    MAILROOM_INVITE,
    MEETING_SERVICE_TOKEN
}
