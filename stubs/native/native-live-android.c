/* Plain stand-in for the native library native-live-android (the live-follow session engine); no rendering,
 * no realtime channel. It answers the native methods of live/{LiveSession, NativeLiveClient, NativeHttpClient,
 * navigation/NativeNavigator} so the Java side goes on. LiveSession.connect looks the
 * room up through the NativeHttpClient the session was made with: GET <live host>/api/v1/live/<session key>/
 * with the access code as the access_code parameter, the live host being PusherLiveClient's setting. The
 * answer maps to the session's callbacks: 200 connected() (its JSON gives the presentation's oid, the token,
 * the channel and the user id), 404 session not found, 403 access code required, 401 access code invalid,
 * any other status an unknown error, a failed request a network error. The realtime client is never bound,
 * so no presenter events follow.
 * Java callbacks it makes: NativeHttpClient.bindNativeImpl/unbindNativeImpl/get, LiveSession.connecting(),
 * connected() and failedToConnect(int). */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "stub_signal.h"

#define CONNECTION_ERROR_UNKNOWN_ERROR (-1)
#define CONNECTION_ERROR_ACCESS_CODE_REQUIRED 0
#define CONNECTION_ERROR_ACCESS_CODE_INVALID 1
#define CONNECTION_ERROR_SESSION_NOT_FOUND 2
#define CONNECTION_ERROR_NETWORK_ERROR 3

typedef struct {
    jobject session; /* global ref to the live/LiveSession */
    jobject http;    /* global ref to its live/NativeHttpClient */
    char *key, *oid, *token, *channel, *user_id;
    int next_request, pending_request; /* pending_request is 0 when no answer is awaited */
} stub_live_session;

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID id = (*env)->GetMethodID(env, cls, name, sig);
    (*env)->DeleteLocalRef(env, cls);
    if (id == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallVoidMethodV(env, obj, id, args);
    va_end(args);
}

static char *copy_jstring(JNIEnv *env, jstring value) {
    if (value == NULL) return strdup("");
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    char *copy = strdup(chars ? chars : "");
    if (chars) (*env)->ReleaseStringUTFChars(env, value, chars);
    return copy;
}

/* The string value of "name" in a flat JSON object, or "" when it is absent or not a string. */
static char *json_string(const char *json, const char *name) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, "\"%s\"", name);
    const char *at = json ? strstr(json, pattern) : NULL;
    if (at == NULL) return strdup("");
    at += strlen(pattern);
    while (*at == ' ' || *at == ':') at++;
    if (*at != '"') return strdup("");
    const char *end = ++at;
    while (*end && *end != '"') end += (*end == '\\' && end[1]) ? 2 : 1;
    return strndup(at, end - at);
}

static void replace(char **field, char *value) {
    free(*field);
    *field = value;
}

static jobject new_hash_map(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "java/util/HashMap");
    jobject map = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, cls);
    return map;
}

/* PusherLiveClient's live host, read from its setting. */
static jstring live_host(JNIEnv *env) {
    jclass cls = (*env)->FindClass(env, "com/soltenor/android/live/PusherLiveClient");
    if (cls == NULL) return NULL;
    jfieldID id = (*env)->GetStaticFieldID(env, cls, "LIVE_AUTH_ENDPOINT_PREFIX", "Ljava/lang/String;");
    jstring host = id ? (jstring)(*env)->GetStaticObjectField(env, cls, id) : NULL;
    (*env)->DeleteLocalRef(env, cls);
    return host;
}

/* ---- live/LiveSession ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeConnect(JNIEnv *env, jobject thiz, jlong cPtr, jstring soltenorCode) {
    stub_live_session *session = (stub_live_session *)(intptr_t)cPtr;
    if (session == NULL) return;
    call_void(env, thiz, "connecting", "()V");
    jstring hostString = live_host(env);
    if (hostString == NULL) return;
    char *host = copy_jstring(env, hostString);
    size_t size = strlen(host) + strlen(session->key) + 32;
    char *url = malloc(size);
    snprintf(url, size, "%s/api/v1/live/%s/", host, session->key);
    jstring jurl = (*env)->NewStringUTF(env, url);
    free(url);
    free(host);

    jobject headers = new_hash_map(env);
    jobject params = new_hash_map(env);
    jclass mapClass = (*env)->GetObjectClass(env, params);
    jmethodID put = (*env)->GetMethodID(env, mapClass, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    (*env)->DeleteLocalRef(env, mapClass);
    jstring name = (*env)->NewStringUTF(env, "access_code");
    jstring code = soltenorCode ? soltenorCode : (*env)->NewStringUTF(env, "");
    (*env)->DeleteLocalRef(env, (*env)->CallObjectMethod(env, params, put, name, code));

    session->pending_request = ++session->next_request;
    call_void(env, session->http, "get", "(Ljava/lang/String;Ljava/util/Map;Ljava/util/Map;I)V",
              jurl, headers, params, (jint)session->pending_request);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_live_LiveSession_nativeCreateSession(JNIEnv *env, jobject thiz, jstring sessionKey, jobject liveClient, jobject httpClient, jobject navigator) {
    stub_live_session *session = calloc(1, sizeof(stub_live_session));
    session->session = (*env)->NewGlobalRef(env, thiz);
    session->http = (*env)->NewGlobalRef(env, httpClient);
    session->key = copy_jstring(env, sessionKey);
    session->oid = strdup("");
    session->token = strdup("");
    session->channel = strdup("");
    session->user_id = strdup("");
    call_void(env, httpClient, "bindNativeImpl", "(J)V", (jlong)(intptr_t)session);
    return (jlong)(intptr_t)session;
}

/* An answer still on its way is dropped. */
JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeDisconnect(JNIEnv *env, jobject thiz, jlong cPtr) {
    stub_live_session *session = (stub_live_session *)(intptr_t)cPtr;
    if (session != NULL) session->pending_request = 0;
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetChannelId(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, ((stub_live_session *)(intptr_t)cPtr)->channel);
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetSoltenorOid(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, ((stub_live_session *)(intptr_t)cPtr)->oid);
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetToken(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, ((stub_live_session *)(intptr_t)cPtr)->token);
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetUserId(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, ((stub_live_session *)(intptr_t)cPtr)->user_id);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeReleaseSession(JNIEnv *env, jobject thiz, jlong cPtr) {
    stub_live_session *session = (stub_live_session *)(intptr_t)cPtr;
    if (session == NULL) return;
    call_void(env, session->http, "unbindNativeImpl", "()V");
    (*env)->DeleteGlobalRef(env, session->http);
    (*env)->DeleteGlobalRef(env, session->session);
    free(session->key);
    free(session->oid);
    free(session->token);
    free(session->channel);
    free(session->user_id);
    free(session);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeStartToFollow(JNIEnv *env, jobject thiz, jlong ptr) {}

/* ---- live/NativeLiveClient (events from the realtime client; never bound by this stand-in) ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_connected(JNIEnv *env, jobject thiz, jlong ptr, jstring socketId) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_connecting(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_disconnected(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_failedToConnect(JNIEnv *env, jobject thiz, jlong ptr, jint errorCode) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_messageReceived(JNIEnv *env, jobject thiz, jlong ptr, jstring messageType, jstring payload) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_reconnecting(JNIEnv *env, jobject thiz, jlong ptr) {}

/* ---- live/NativeHttpClient: the room lookup's answer (ptr is the live session bound to it) ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeHttpClient_dispatchResponse(JNIEnv *env, jobject thiz, jlong ptr, jint requestId, jint statusCode, jstring data) {
    stub_live_session *session = (stub_live_session *)(intptr_t)ptr;
    if (session == NULL || requestId != session->pending_request) return;
    session->pending_request = 0;
    if (statusCode == 200) {
        char *body = copy_jstring(env, data);
        replace(&session->oid, json_string(body, "soltenor_oid"));
        replace(&session->token, json_string(body, "token"));
        replace(&session->channel, json_string(body, "channel_id"));
        replace(&session->user_id, json_string(body, "user_id"));
        free(body);
        call_void(env, session->session, "connected", "()V");
        return;
    }
    jint error = statusCode == 404 ? CONNECTION_ERROR_SESSION_NOT_FOUND
            : statusCode == 403 ? CONNECTION_ERROR_ACCESS_CODE_REQUIRED
            : statusCode == 401 ? CONNECTION_ERROR_ACCESS_CODE_INVALID
            : CONNECTION_ERROR_UNKNOWN_ERROR;
    call_void(env, session->session, "failedToConnect", "(I)V", error);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeHttpClient_dispatchFailure(JNIEnv *env, jobject thiz, jlong ptr, jint requestId) {
    stub_live_session *session = (stub_live_session *)(intptr_t)ptr;
    if (session == NULL || requestId != session->pending_request) return;
    session->pending_request = 0;
    call_void(env, session->session, "failedToConnect", "(I)V", (jint)CONNECTION_ERROR_NETWORK_ERROR);
}

/* ---- live/navigation/NativeNavigator ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_navigation_NativeNavigator_nativeExecutePendingTasks(JNIEnv *env, jobject thiz, jlong cPtr) {}
