/* Plain stand-in for the native library native-live-android (the live-follow session engine); no rendering,
 * no live protocol. It answers the native methods of live/{LiveSession, NativeLiveClient, NativeHttpClient,
 * navigation/NativeNavigator} and follow/SessionImpl so the Java side goes on. No presenter exists behind it:
 * LiveSession.connect reports connecting() and then failedToConnect(CONNECTION_ERROR_SESSION_NOT_FOUND), the
 * session's oid, token, channel and user id are empty, and a follow session is idle with no users.
 * Java callbacks it makes: LiveSession.connecting() and LiveSession.failedToConnect(int). */
#include <jni.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdlib.h>

#include "stub_signal.h"

#define CONNECTION_ERROR_SESSION_NOT_FOUND 2

typedef struct {
    int connect_count;
} stub_live_session;

typedef struct {
    stub_signal *users, *follow_mode, *follow_status, *follow_notification;
} stub_follow_session;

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

/* ---- live/LiveSession ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeConnect(JNIEnv *env, jobject thiz, jlong cPtr, jstring soltenorCode) {
    stub_live_session *session = (stub_live_session *)(intptr_t)cPtr;
    if (session == NULL) return;
    session->connect_count++;
    call_void(env, thiz, "connecting", "()V");
    if ((*env)->ExceptionCheck(env)) return;
    call_void(env, thiz, "failedToConnect", "(I)V", (jint)CONNECTION_ERROR_SESSION_NOT_FOUND);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_live_LiveSession_nativeCreateSession(JNIEnv *env, jobject thiz, jstring sessionKey, jobject liveClient, jobject httpClient, jobject navigator) {
    return (jlong)(intptr_t)calloc(1, sizeof(stub_live_session));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeDisconnect(JNIEnv *env, jobject thiz, jlong cPtr) {}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetChannelId(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetSoltenorOid(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetToken(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_live_LiveSession_nativeGetUserId(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeReleaseSession(JNIEnv *env, jobject thiz, jlong cPtr) {
    free((void *)(intptr_t)cPtr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_LiveSession_nativeStartToFollow(JNIEnv *env, jobject thiz, jlong ptr) {}

/* ---- live/NativeLiveClient (events from the realtime client; never bound by this stand-in) ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_connected(JNIEnv *env, jobject thiz, jlong ptr, jstring socketId) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_connecting(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_disconnected(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_failedToConnect(JNIEnv *env, jobject thiz, jlong ptr, jint errorCode) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_messageReceived(JNIEnv *env, jobject thiz, jlong ptr, jstring messageType, jstring payload) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeLiveClient_reconnecting(JNIEnv *env, jobject thiz, jlong ptr) {}

/* ---- live/NativeHttpClient ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeHttpClient_dispatchResponse(JNIEnv *env, jobject thiz, jlong ptr, jint requestId, jint statusCode, jstring data) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_live_NativeHttpClient_dispatchFailure(JNIEnv *env, jobject thiz, jlong ptr, jint requestId) {}

/* ---- live/navigation/NativeNavigator ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_live_navigation_NativeNavigator_nativeExecutePendingTasks(JNIEnv *env, jobject thiz, jlong cPtr) {}

/* ---- follow/SessionImpl: an idle session with no users ---- */

static stub_follow_session *follow_session(JNIEnv *env, jlong cPtr) {
    /* Signals are made on first use; SessionImpl's handle comes from the engine and is only a key here. */
    static stub_follow_session session;
    static int made;
    if (!made) {
        jobject users = NULL;
        jclass listClass = (*env)->FindClass(env, "com/soltenor/android/follow/User$UserList");
        if (listClass) {
            jmethodID ctor = (*env)->GetMethodID(env, listClass, "<init>", "()V");
            users = (*env)->NewObject(env, listClass, ctor);
            (*env)->DeleteLocalRef(env, listClass);
        } else {
            (*env)->ExceptionClear(env);
        }
        jobject mode = stub_static_object(env, "com/soltenor/android/follow/FollowMode", "IDLE");
        jobject status = stub_static_object(env, "com/soltenor/android/follow/FollowStatus", "NOT_CONNECTED");
        jobject notification = stub_static_object(env, "com/soltenor/android/follow/FollowNotification", "EMPTY");
        session.users = stub_signal_new(env, users);
        session.follow_mode = stub_signal_new(env, mode);
        session.follow_status = stub_signal_new(env, status);
        session.follow_notification = stub_signal_new(env, notification);
        made = 1;
    }
    return &session;
}

static jobject no_error(JNIEnv *env) {
    return stub_static_object(env, "com/soltenor/android/follow/FollowError", "NO_ERROR");
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetUsersSignal(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_ptr(follow_session(env, cPtr)->users);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowMode(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_get(env, follow_session(env, cPtr)->follow_mode);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowModeSignal(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_ptr(follow_session(env, cPtr)->follow_mode);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowStatus(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_get(env, follow_session(env, cPtr)->follow_status);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowStatusSignal(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_ptr(follow_session(env, cPtr)->follow_status);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowNotification(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_get(env, follow_session(env, cPtr)->follow_notification);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetFollowNotificationSignal(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_ptr(follow_session(env, cPtr)->follow_notification);
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetRemoteSessionId(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGetUsers(JNIEnv *env, jobject thiz, jlong cPtr) {
    return stub_signal_get(env, follow_session(env, cPtr)->users);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeGoToIdleMode(JNIEnv *env, jobject thiz, jlong cPtr) {
    return no_error(env);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeStartPresenting(JNIEnv *env, jobject thiz, jlong cPtr) {
    return no_error(env);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeStartFollowing(JNIEnv *env, jobject thiz, jlong cPtr) {
    return no_error(env);
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeHandOverPresentation(JNIEnv *env, jobject thiz, jlong cPtr, jobject newPresenter) {
    return no_error(env);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_follow_SessionImpl_nativeWaitingForPresentation(JNIEnv *env, jobject thiz, jlong cPtr, jboolean isWaiting) {}
