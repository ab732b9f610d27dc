/* Plain stand-in for the native library soltenor-viewer-android-native (the viewer engine); no rendering.
 * It answers the native methods of viewer/{SoltenorViewerLib, SoltenorViewer, SoltenorNavigator, SoltenorDocument},
 * core/{Foundation, Engine, EngineView, RunLoop, PlatformInterfaces, NativeCallback, observer/Observable}
 * so the Java side goes on: a window handle that is not zero, application start true, open returns 0, a loading
 * status that reaches LOADED (delivered through RunLoop.requestUpdate and nativeUpdate, after open), a navigator
 * with the path of the presentation opened (the XML file the app hands to open: one step per <step> of <steps>,
 * its presenter note the text of the step's <note>) that moves on next/previous/goTo and reports the step through
 * its signal, and documents with an empty asset list and no unknown elements. Where the step reached shows an
 * <object type="video" url="..."/>, it asks the platform for a video player and loads, shows and plays the url in
 * it; leaving the step hides and stops it.
 * Java callbacks it makes: RunLoop.init (when the run loop is created, on its thread), RunLoop.requestUpdate,
 * NativeObserver.onChange, SoltenorDocument's assets callback onReady("[]"),
 * ScreenshotListener.onScreenshotComplete(false), Foundation.PlatformInterface.createMediaPlayer(VIDEO) and
 * MediaPlayerInterface.load/show/play/hide/stop. */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "stub_signal.h"

#define MAX_STEPS 256
#define MEDIA_VIDEO 2 /* core/MediaPlayerInterface.VIDEO */
#define ASPECT_RATIO (16.0f / 9.0f)

typedef struct {
    stub_signal *step, *transition_active, *up_button_enabled, *focus_object_id;
    int step_index;
    int step_count;
    char *notes[MAX_STEPS];  /* each step's presenter note, "" when it has none */
    char *videos[MAX_STEPS]; /* the url of the step's video, or NULL */
    jobject media_player;    /* global ref to the MediaPlayerInterface showing the current step's video, or NULL */
    jclass path_position_class; /* global ref to viewer/PathPosition */
    jmethodID path_position_ctor;
} stub_navigator;

typedef struct {
    stub_signal *loading_status, *download_progress;
    stub_navigator *navigator;
    float canvas_aspect_ratio;
    float volume;
} stub_viewer;

typedef struct {
    stub_signal *signal;
    jobject value; /* global ref */
} pending_value;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static jobject g_run_loop;          /* global ref to the core/RunLoop the engine runs on */
static jobject g_platform;          /* global ref to the Foundation.PlatformInterface given to Foundation.init */
static pending_value g_pending[64];
static int g_pending_count;
static char g_type_names[64][256];  /* Observable.nativeGetIndexOf registry */
static int g_type_count;

static stub_viewer *viewer_of(jlong ptr) { return (stub_viewer *)(intptr_t)ptr; }
static stub_navigator *navigator_of(jlong ptr) { return (stub_navigator *)(intptr_t)ptr; }
static jlong handle(void *p) { return (jlong)(intptr_t)p; }

static jobject new_float(JNIEnv *env, float v) {
    jclass cls = (*env)->FindClass(env, "java/lang/Float");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, cls, "valueOf", "(F)Ljava/lang/Float;");
    jobject result = (*env)->CallStaticObjectMethod(env, cls, valueOf, (jfloat)v);
    (*env)->DeleteLocalRef(env, cls);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return result;
}

static jobject loading_status(JNIEnv *env, const char *name) {
    return stub_static_object(env, "com/soltenor/android/viewer/LoadingStatus", name);
}

static jobject new_path_position(JNIEnv *env, stub_navigator *nav, int step, int action) {
    return (*env)->NewObject(env, nav->path_position_class, nav->path_position_ctor, (jint)step, (jint)action);
}

static int path_step_of(JNIEnv *env, jobject pathPosition) {
    if (pathPosition == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, pathPosition);
    jfieldID id = (*env)->GetFieldID(env, cls, "pathStepIndex", "I");
    (*env)->DeleteLocalRef(env, cls);
    if (id == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return (*env)->GetIntField(env, pathPosition, id);
}

/* Queues a value for a signal and asks the run loop for an update; nativeUpdate delivers it.
 * Without a run loop (the engine was not started) the value is delivered at once. */
static void post_value(JNIEnv *env, stub_signal *signal, jobject value) {
    jobject run_loop = NULL;
    pthread_mutex_lock(&g_lock);
    if (g_run_loop == NULL) {
        pthread_mutex_unlock(&g_lock);
        stub_signal_emit(env, signal, value);
        return;
    }
    if (g_pending_count < (int)(sizeof(g_pending) / sizeof(g_pending[0]))) {
        g_pending[g_pending_count].signal = signal;
        g_pending[g_pending_count].value = value ? (*env)->NewGlobalRef(env, value) : NULL;
        g_pending_count++;
    }
    run_loop = (*env)->NewLocalRef(env, g_run_loop);
    pthread_mutex_unlock(&g_lock);
    if (run_loop) {
        jclass cls = (*env)->GetObjectClass(env, run_loop);
        jmethodID requestUpdate = (*env)->GetMethodID(env, cls, "requestUpdate", "(I)V");
        (*env)->CallVoidMethod(env, run_loop, requestUpdate, (jint)0);
        (*env)->ExceptionCheck(env); /* an exception from requestUpdate stays pending for the caller */
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, run_loop);
    }
}

static void deliver_pending(JNIEnv *env) {
    pending_value items[64];
    int n;
    pthread_mutex_lock(&g_lock);
    n = g_pending_count;
    memcpy(items, g_pending, n * sizeof(pending_value));
    g_pending_count = 0;
    pthread_mutex_unlock(&g_lock);
    for (int i = 0; i < n; i++) {
        if (!(*env)->ExceptionCheck(env)) {
            stub_signal_emit(env, items[i].signal, items[i].value);
        }
        if (items[i].value) (*env)->DeleteGlobalRef(env, items[i].value);
    }
}

/* ---- the presentation's path, read from the XML file handed to open ---- */

static char *read_file(const char *path) {
    FILE *f = fopen(path, "rb");
    if (f == NULL) return NULL;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    if (size < 0) {
        fclose(f);
        return NULL;
    }
    fseek(f, 0, SEEK_SET);
    char *text = malloc(size + 1);
    size_t n = fread(text, 1, size, f);
    text[n] = '\0';
    fclose(f);
    return text;
}

/* A copy of the text between from and to. */
static char *copy_range(const char *from, const char *to) {
    char *copy = malloc(to - from + 1);
    memcpy(copy, from, to - from);
    copy[to - from] = '\0';
    return copy;
}

/* The value of the attribute name="..." of the tag that starts at tag and ends at tag_end, or NULL. */
static char *attribute(const char *tag, const char *tag_end, const char *name) {
    char pattern[64];
    snprintf(pattern, sizeof pattern, " %s=\"", name);
    const char *at = strstr(tag, pattern);
    if (at == NULL || at > tag_end) return NULL;
    at += strlen(pattern);
    const char *end = strchr(at, '"');
    return end ? copy_range(at, end) : NULL;
}

/* The url of the <object type="video"> with this id, or NULL when the object is no video. */
static char *video_of(const char *xml, const char *object_id) {
    for (const char *tag = strstr(xml, "<object "); tag; tag = strstr(tag + 1, "<object ")) {
        const char *tag_end = strchr(tag, '>');
        if (tag_end == NULL) break;
        char *id = attribute(tag, tag_end, "id");
        char *type = attribute(tag, tag_end, "type");
        int match = id && strcmp(id, object_id) == 0 && type && strcmp(type, "video") == 0;
        free(id);
        free(type);
        if (match) return attribute(tag, tag_end, "url");
    }
    return NULL;
}

static void load_path(stub_navigator *nav, const char *path) {
    for (int i = 0; i < nav->step_count; i++) {
        free(nav->notes[i]);
        free(nav->videos[i]);
    }
    nav->step_count = 0;
    char *xml = path ? read_file(path) : NULL;
    if (xml == NULL) return;
    for (const char *tag = strstr(xml, "<step "); tag && nav->step_count < MAX_STEPS; tag = strstr(tag + 1, "<step ")) {
        const char *tag_end = strchr(tag, '>');
        if (tag_end == NULL) break;
        const char *close = tag_end[-1] == '/' ? tag_end : strstr(tag_end, "</step>");
        const char *note = strstr(tag_end, "<note>");
        const char *note_end = note ? strstr(note, "</note>") : NULL;
        int i = nav->step_count++;
        nav->notes[i] = note && note_end && close && note_end < close ? copy_range(note + 6, note_end) : strdup("");
        char *object = attribute(tag, tag_end, "object");
        nav->videos[i] = object ? video_of(xml, object) : NULL;
        free(object);
    }
    free(xml);
}

static int last_step(stub_navigator *nav) {
    return nav->step_count > 0 ? nav->step_count - 1 : 0;
}

static const char *note_of(stub_navigator *nav, int step) {
    return step >= 0 && step < nav->step_count ? nav->notes[step] : "";
}

static void call_media_player(JNIEnv *env, jobject player, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, player);
    jmethodID id = (*env)->GetMethodID(env, cls, name, "()V");
    (*env)->DeleteLocalRef(env, cls);
    if (id) (*env)->CallVoidMethod(env, player, id);
}

/* Hides and stops the video of the step left; asks the platform for a video player for the video of the step reached. */
static void show_step_video(JNIEnv *env, stub_navigator *nav) {
    if (nav->media_player) {
        call_media_player(env, nav->media_player, "hide");
        if (!(*env)->ExceptionCheck(env)) call_media_player(env, nav->media_player, "stop");
        (*env)->DeleteGlobalRef(env, nav->media_player);
        nav->media_player = NULL;
    }
    int step = nav->step_index;
    if ((*env)->ExceptionCheck(env) || g_platform == NULL || step >= nav->step_count || nav->videos[step] == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, g_platform);
    jmethodID create = (*env)->GetMethodID(env, cls, "createMediaPlayer", "(I)Lcom/soltenor/android/core/MediaPlayerInterface;");
    (*env)->DeleteLocalRef(env, cls);
    jobject player = create ? (*env)->CallObjectMethod(env, g_platform, create, (jint)MEDIA_VIDEO) : NULL;
    if (player == NULL || (*env)->ExceptionCheck(env)) return;
    nav->media_player = (*env)->NewGlobalRef(env, player);
    cls = (*env)->GetObjectClass(env, player);
    jmethodID load = (*env)->GetMethodID(env, cls, "load", "(Ljava/lang/String;I)Z");
    (*env)->DeleteLocalRef(env, cls);
    jstring url = (*env)->NewStringUTF(env, nav->videos[step]);
    if (load) (*env)->CallBooleanMethod(env, player, load, url, (jint)0);
    (*env)->DeleteLocalRef(env, url);
    if (!(*env)->ExceptionCheck(env)) call_media_player(env, player, "show");
    if (!(*env)->ExceptionCheck(env)) call_media_player(env, player, "play");
    (*env)->DeleteLocalRef(env, player);
}

static void navigator_move(JNIEnv *env, jlong ptr, int step) {
    stub_navigator *nav = navigator_of(ptr);
    if (nav == NULL) return;
    if (step < 0) step = 0;
    if (step > last_step(nav)) step = last_step(nav);
    if (step == nav->step_index) return;
    nav->step_index = step;
    jobject position = new_path_position(env, nav, step, 0);
    stub_signal_emit(env, nav->step, position);
    (*env)->DeleteLocalRef(env, position);
    if (!(*env)->ExceptionCheck(env)) show_step_video(env, nav);
}

/* ---- viewer/SoltenorViewerLib ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewerLib_nativeRegisterSendLog(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewerLib_nativeConnectDevLogger(JNIEnv *env, jclass cls) {}

/* ---- core/Foundation, core/PlatformInterfaces, core/NativeCallback, core/Engine ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_core_Foundation_nativeInit(JNIEnv *env, jclass cls, jobject pi, jobject assetManager, jobject clipboardService, jstring appRoot, jstring appData, jstring resourceDir, jstring documentDir, jstring cacheDir, jstring tmpDir) {
    if (g_platform) (*env)->DeleteGlobalRef(env, g_platform);
    g_platform = pi ? (*env)->NewGlobalRef(env, pi) : NULL;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_Foundation_nativeShutdown(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_PlatformInterfaces_setHttpServiceBackend(JNIEnv *env, jclass cls, jobject httpBackend) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_NativeCallback_nativeErrorCallback(JNIEnv *env, jobject thiz, jlong nativePtr, jint requestId, jint errorId) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_NativeCallback_nativeCallback(JNIEnv *env, jobject thiz, jlong nativePtr, jint requestId, jobject response) {}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_core_Engine_nativeEngineInit(JNIEnv *env, jclass cls, jlong view_ptr, jstring root, jstring data) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_Engine_nativeEngineShutdown(JNIEnv *env, jclass cls) {}

/* ---- core/RunLoop ---- */

JNIEXPORT jlong JNICALL Java_com_soltenor_android_core_RunLoop_nativeCreateRunLoop(JNIEnv *env, jclass cls, jobject runLoop) {
    /* The run loop is created on the thread that will run its updates: its Handler is made here. */
    jclass runLoopClass = (*env)->GetObjectClass(env, runLoop);
    jmethodID init = (*env)->GetMethodID(env, runLoopClass, "init", "()V");
    (*env)->CallVoidMethod(env, runLoop, init);
    (*env)->DeleteLocalRef(env, runLoopClass);
    if ((*env)->ExceptionCheck(env)) return 0;
    jobject *ref = malloc(sizeof(jobject));
    *ref = (*env)->NewGlobalRef(env, runLoop);
    pthread_mutex_lock(&g_lock);
    if (g_run_loop) (*env)->DeleteGlobalRef(env, g_run_loop);
    g_run_loop = (*env)->NewGlobalRef(env, runLoop);
    pthread_mutex_unlock(&g_lock);
    return handle(ref);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_RunLoop_nativeDestroyRunLoop(JNIEnv *env, jclass cls, jlong runLoopPtr) {
    jobject *ref = (jobject *)(intptr_t)runLoopPtr;
    if (ref == NULL) return;
    pthread_mutex_lock(&g_lock);
    if (g_run_loop && (*env)->IsSameObject(env, g_run_loop, *ref)) {
        (*env)->DeleteGlobalRef(env, g_run_loop);
        g_run_loop = NULL;
    }
    pthread_mutex_unlock(&g_lock);
    (*env)->DeleteGlobalRef(env, *ref);
    free(ref);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_RunLoop_nativeUpdate(JNIEnv *env, jobject thiz, jlong runLoopPtr) {
    deliver_pending(env);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_RunLoop_nativeAnimationFrame(JNIEnv *env, jobject thiz, jlong runLoopPtr) {}

/* ---- core/EngineView ---- */

JNIEXPORT jlong JNICALL Java_com_soltenor_android_core_EngineView_nativeCreateWindow(JNIEnv *env, jclass cls, jobject view, jobject surface) {
    return handle(calloc(1, 16));
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_core_EngineView_nativeFinger(JNIEnv *env, jobject thiz, jlong window_ptr, jobject finger) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_core_EngineView_nativeGesture(JNIEnv *env, jobject thiz, jlong window_ptr, jlong gesture, jobject g) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_core_EngineView_nativeTouch(JNIEnv *env, jobject thiz, jlong window_ptr, jlong touch) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_EngineView_nativeDestroyWindow(JNIEnv *env, jclass cls, jlong window_ptr) {
    free((void *)(intptr_t)window_ptr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_EngineView_nativeDisplayMetrics(JNIEnv *env, jclass cls, jint width, jint height, jint dpi, jfloat scaleFactor) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_EngineView_nativeSurfaceCreated(JNIEnv *env, jobject thiz, jlong window_ptr, jobject surface) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_EngineView_nativeSurfaceDestroyed(JNIEnv *env, jobject thiz, jlong window_ptr) {}

/* ---- core/observer/Observable ---- */

JNIEXPORT jint JNICALL Java_com_soltenor_android_core_observer_Observable_nativeAddObserver(JNIEnv *env, jobject thiz, jlong cPtr, jobject observer, jint typeIndex, jboolean replay) {
    if (cPtr == 0 || observer == NULL) return 0;
    return stub_signal_add(env, stub_signal_of(cPtr), observer, replay);
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_core_observer_Observable_nativeGetIndexOf(JNIEnv *env, jclass cls, jclass clazz) {
    jclass classClass = (*env)->GetObjectClass(env, clazz);
    jmethodID getName = (*env)->GetMethodID(env, classClass, "getName", "()Ljava/lang/String;");
    jstring name = (jstring)(*env)->CallObjectMethod(env, clazz, getName);
    (*env)->DeleteLocalRef(env, classClass);
    if ((*env)->ExceptionCheck(env) || name == NULL) return -1;
    const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
    int index = -1;
    pthread_mutex_lock(&g_lock);
    for (int i = 0; i < g_type_count; i++) {
        if (strcmp(g_type_names[i], chars) == 0) index = i;
    }
    if (index < 0 && g_type_count < 64) {
        strncpy(g_type_names[g_type_count], chars, 255);
        index = g_type_count++;
    }
    pthread_mutex_unlock(&g_lock);
    (*env)->ReleaseStringUTFChars(env, name, chars);
    (*env)->DeleteLocalRef(env, name);
    return index;
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_core_observer_Observable_nativeGetValue(JNIEnv *env, jobject thiz, jlong cPtr, jint typeIndex) {
    if (cPtr == 0) return NULL;
    return stub_signal_get(env, stub_signal_of(cPtr));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_core_observer_Observable_nativeRemoveObserver(JNIEnv *env, jobject thiz, jlong cPtr, jint handle, jint typeIndex) {
    if (cPtr == 0) return;
    stub_signal_remove(env, stub_signal_of(cPtr), handle);
}

/* ---- viewer/SoltenorViewer ---- */

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeCreateViewerApp(JNIEnv *env, jclass cls, jobject enginePreferences) {
    stub_viewer *v = calloc(1, sizeof(stub_viewer));
    jobject none = loading_status(env, "LOADING_STATUS_NONE");
    jobject zero = new_float(env, 0.0f);
    v->loading_status = stub_signal_new(env, none);
    v->download_progress = stub_signal_new(env, zero);
    if (none) (*env)->DeleteLocalRef(env, none);
    (*env)->DeleteLocalRef(env, zero);
    v->canvas_aspect_ratio = ASPECT_RATIO;
    v->volume = 1.0f;

    stub_navigator *nav = calloc(1, sizeof(stub_navigator));
    jclass pathPosition = (*env)->FindClass(env, "com/soltenor/android/viewer/PathPosition");
    nav->path_position_class = (*env)->NewGlobalRef(env, pathPosition);
    nav->path_position_ctor = (*env)->GetMethodID(env, pathPosition, "<init>", "(II)V");
    (*env)->DeleteLocalRef(env, pathPosition);
    jobject start = new_path_position(env, nav, 0, 0);
    jobject no = stub_static_object(env, "java/lang/Boolean", "FALSE");
    jstring empty = (*env)->NewStringUTF(env, "");
    nav->step = stub_signal_new(env, start);
    nav->transition_active = stub_signal_new(env, no);
    nav->up_button_enabled = stub_signal_new(env, no);
    nav->focus_object_id = stub_signal_new(env, empty);
    (*env)->DeleteLocalRef(env, start);
    (*env)->DeleteLocalRef(env, no);
    (*env)->DeleteLocalRef(env, empty);
    v->navigator = nav;
    return handle(v);
}

/* The viewer's signals stay allocated (Java Observables may still hold them); their observers are dropped. */
JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeDestroyViewerApp(JNIEnv *env, jclass cls, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    if (v == NULL) return;
    stub_signal_clear(env, v->loading_status);
    stub_signal_clear(env, v->download_progress);
    stub_signal_clear(env, v->navigator->step);
    stub_signal_clear(env, v->navigator->transition_active);
    stub_signal_clear(env, v->navigator->up_button_enabled);
    stub_signal_clear(env, v->navigator->focus_object_id);
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeOnApplicationStart(JNIEnv *env, jobject thiz, jlong viewer, jlong surface) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeOnApplicationQuit(JNIEnv *env, jobject thiz, jlong viewer) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeOnApplicationPause(JNIEnv *env, jobject thiz, jlong viewer) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeOnApplicationResume(JNIEnv *env, jobject thiz, jlong viewer) {}

/* Opens at once (0 = success) at the start of the presentation's path; the download progress 1.0 and the LOADED
 * status follow on the next run loop update. */
JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeOpen(JNIEnv *env, jobject thiz, jlong viewer, jstring path, jstring documentSessionId, jlong mediaAssetManager, jobject logoType, jobject requestHeaders) {
    stub_viewer *v = viewer_of(viewer);
    if (v == NULL) return 1;
    const char *file = path ? (*env)->GetStringUTFChars(env, path, NULL) : NULL;
    load_path(v->navigator, file);
    if (file) (*env)->ReleaseStringUTFChars(env, path, file);
    if (v->navigator->step_index != 0) navigator_move(env, handle(v->navigator), 0);
    else show_step_video(env, v->navigator);
    if ((*env)->ExceptionCheck(env)) return 1;
    jobject done = new_float(env, 1.0f);
    jobject loaded = loading_status(env, "LOADING_STATUS_LOADED");
    post_value(env, v->download_progress, done);
    if (!(*env)->ExceptionCheck(env)) post_value(env, v->loading_status, loaded);
    (*env)->DeleteLocalRef(env, done);
    if (loaded) (*env)->DeleteLocalRef(env, loaded);
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeCreateMediaAssetManager(JNIEnv *env, jclass cls, jstring path) {
    return handle(calloc(1, 16));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeDestroyMediaAssetManager(JNIEnv *env, jclass cls, jlong mediaAssetManager) {
    free((void *)(intptr_t)mediaAssetManager);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeEnableCanvasInteraction(JNIEnv *env, jobject thiz, jlong viewer, jboolean enable) {}

JNIEXPORT jfloat JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetCanvasAspectRatio(JNIEnv *env, jobject thiz, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    return v ? v->canvas_aspect_ratio : ASPECT_RATIO;
}

JNIEXPORT jfloat JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetDocumentAspectRatio(JNIEnv *env, jobject thiz, jlong viewer) {
    return ASPECT_RATIO;
}

JNIEXPORT jfloat JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetWindowAspectRatio(JNIEnv *env, jobject thiz, jlong viewer) {
    return ASPECT_RATIO;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeSetCanvasAspectRatio(JNIEnv *env, jobject thiz, jlong viewer, jfloat parentAspectRatio) {
    stub_viewer *v = viewer_of(viewer);
    if (v) v->canvas_aspect_ratio = parentAspectRatio;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetDownloadProgressSignal(JNIEnv *env, jobject thiz, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    return v ? stub_signal_ptr(v->download_progress) : 0;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetNavigator(JNIEnv *env, jobject thiz, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    return v ? handle(v->navigator) : 0;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetLoadingStatusSignal(JNIEnv *env, jobject thiz, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    return v ? stub_signal_ptr(v->loading_status) : 0;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeSaveState(JNIEnv *env, jobject thiz, jlong viewer) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeRestoreState(JNIEnv *env, jobject thiz, jlong viewer) {}

JNIEXPORT jfloat JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeGetVolume(JNIEnv *env, jobject thiz, jlong viewer) {
    stub_viewer *v = viewer_of(viewer);
    return v ? v->volume : 1.0f;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeSetVolume(JNIEnv *env, jobject thiz, jlong viewer, jfloat volume) {
    stub_viewer *v = viewer_of(viewer);
    if (v) v->volume = volume;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeHasAudio(JNIEnv *env, jobject thiz, jlong viewer) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeHasAudioAtPosition(JNIEnv *env, jobject thiz, jlong viewer, jobject position) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeHasUnknownElements(JNIEnv *env, jobject thiz, jlong viewer) {
    return JNI_FALSE;
}

/* Nothing is drawn, so no screenshot is written: the listener hears that it failed. */
JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeTakeScreenshot(JNIEnv *env, jobject thiz, jlong viewer, jstring path, jobject screenshotListener, jdouble maxHeight) {
    if (screenshotListener == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, screenshotListener);
    jmethodID done = (*env)->GetMethodID(env, cls, "onScreenshotComplete", "(Z)V");
    (*env)->DeleteLocalRef(env, cls);
    if (done) (*env)->CallVoidMethod(env, screenshotListener, done, JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeSetUserActivityListener(JNIEnv *env, jobject thiz, jlong viewer, jobject userActivityListener) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorViewer_nativeSetGlassboxLogger(JNIEnv *env, jobject thiz, jlong viewer, jobject logger) {}

/* ---- viewer/SoltenorNavigator: the opened presentation's path, no actions ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeEnableVideoAutoplay(JNIEnv *env, jobject thiz, jlong ptr, jboolean enable) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeFlyToObject(JNIEnv *env, jobject thiz, jlong ptr, jstring elementId) {}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetActionCount(JNIEnv *env, jobject thiz, jlong ptr, jint stepIndex) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetCurrentActionIndex(JNIEnv *env, jobject thiz, jlong ptr) {
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetCurrentPresenterNote(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return (*env)->NewStringUTF(env, nav ? note_of(nav, nav->step_index) : "");
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetCurrentStepIndex(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? nav->step_index : 0;
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetFocusObjectId(JNIEnv *env, jobject thiz, jlong ptr) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetFocusObjectIdForPathPosition(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetFocusObjectIdSignal(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? stub_signal_ptr(nav->focus_object_id) : 0;
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetNavigablePathIndex(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition) {
    return path_step_of(env, pathPosition);
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetNavigablePathLength(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? nav->step_count : 0;
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetNavigablePathPosition(JNIEnv *env, jobject thiz, jlong ptr, jint point) {
    stub_navigator *nav = navigator_of(ptr);
    if (nav == NULL) return NULL;
    if (point < 0) point = 0;
    if (point > last_step(nav)) point = last_step(nav);
    return new_path_position(env, nav, point, 0);
}

JNIEXPORT jint JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetPathLength(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? nav->step_count : 0;
}

JNIEXPORT jstring JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetPresenterNote(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition) {
    stub_navigator *nav = navigator_of(ptr);
    return (*env)->NewStringUTF(env, nav ? note_of(nav, path_step_of(env, pathPosition)) : "");
}

JNIEXPORT jobject JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetStartPathPosition(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? new_path_position(env, nav, 0, 0) : NULL;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetStepSignal(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? stub_signal_ptr(nav->step) : 0;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetTransitionActiveSignal(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? stub_signal_ptr(nav->transition_active) : 0;
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGetUpButtonEnabledSignal(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    return nav ? stub_signal_ptr(nav->up_button_enabled) : 0;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGoTo(JNIEnv *env, jobject thiz, jlong ptr, jint stepIndex, jint actionIndex) {
    navigator_move(env, ptr, stepIndex);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGoToEnd(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    if (nav) navigator_move(env, ptr, last_step(nav));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeGoToStart(JNIEnv *env, jobject thiz, jlong ptr) {
    navigator_move(env, ptr, 0);
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeHasAudioAtPosition(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeNext(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    if (nav) navigator_move(env, ptr, nav->step_index + 1);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativePauseVideo(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativePrevious(JNIEnv *env, jobject thiz, jlong ptr) {
    stub_navigator *nav = navigator_of(ptr);
    if (nav) navigator_move(env, ptr, nav->step_index - 1);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeResumeVideo(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeSeekVideo(JNIEnv *env, jobject thiz, jlong ptr, jint videoTime) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeSetNavigationStateFocused(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition, jstring elementId, jboolean immediate, jint videoTime, jfloat rotation) {
    navigator_move(env, ptr, path_step_of(env, pathPosition));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeSetNavigationStateFree(JNIEnv *env, jobject thiz, jlong ptr, jobject pathPosition, jobject position, jfloat zoom, jobject pan, jboolean immediate, jboolean followFocusObjectId) {
    navigator_move(env, ptr, path_step_of(env, pathPosition));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeStartAutoplay(JNIEnv *env, jobject thiz, jlong ptr, jint videoTime) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeStartAutoplayWithVoiceover(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeStopAutoplay(JNIEnv *env, jobject thiz, jlong ptr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorNavigator_nativeUp(JNIEnv *env, jobject thiz, jlong ptr) {}

/* ---- viewer/SoltenorDocument: parses to an empty asset list, no streaming videos, no unknown elements ---- */

JNIEXPORT jstring JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeGetAspectRatio(JNIEnv *env, jobject thiz, jlong cPtr) {
    return (*env)->NewStringUTF(env, "16:9");
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeGetAssetsInfo(JNIEnv *env, jobject thiz, jlong cPtr, jboolean forceHttps, jboolean useCloudfront, jobject callback) {
    if (callback == NULL) return;
    jclass cls = (*env)->GetObjectClass(env, callback);
    jmethodID onReady = (*env)->GetMethodID(env, cls, "onReady", "(Ljava/lang/String;)V");
    (*env)->DeleteLocalRef(env, cls);
    if (onReady == NULL) return;
    jstring json = (*env)->NewStringUTF(env, "[]");
    (*env)->CallVoidMethod(env, callback, onReady, json);
    (*env)->DeleteLocalRef(env, json);
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeHasStreamingVideos(JNIEnv *env, jobject thiz, jlong cPtr) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeHasUnknownElements(JNIEnv *env, jobject thiz, jlong cPtr) {
    return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeDispose(JNIEnv *env, jobject thiz, jlong cPtr) {
    free((void *)(intptr_t)cPtr);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeSoltenorDocument(JNIEnv *env, jobject thiz, jstring soltenor, jlong mediaAssetManagerPtr) {
    return handle(calloc(1, 16));
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeCreateMediaAssetManager(JNIEnv *env, jclass cls, jstring soltenor) {
    return handle(calloc(1, 16));
}

JNIEXPORT void JNICALL Java_com_soltenor_android_viewer_SoltenorDocument_nativeDestroyMediaAssetManager(JNIEnv *env, jclass cls, jlong mediaAssetManagerPtr) {
    free((void *)(intptr_t)mediaAssetManagerPtr);
}
