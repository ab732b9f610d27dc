/* Plain stand-in helper shared by the native-library stand-ins: the engine's signal handles
 * (a current value plus a list of Java observers), as core/observer/Observable reads them. No rendering. */
#ifndef STUB_SIGNAL_H
#define STUB_SIGNAL_H

#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

/* A signal handle is a pointer to this struct; both libraries use the same layout. Signals are never
 * freed, so a Java Observable that outlives its viewer still points at valid memory. */
typedef struct {
    int handle;
    jobject observer; /* global ref to a core/observer/NativeObserver */
} stub_observer;

typedef struct {
    pthread_mutex_t lock;
    jobject value; /* global ref, may be NULL */
    int next_handle;
    int count, cap;
    stub_observer *observers;
} stub_signal;

static inline stub_signal *stub_signal_new(JNIEnv *env, jobject value) {
    stub_signal *s = calloc(1, sizeof(stub_signal));
    pthread_mutex_init(&s->lock, NULL);
    s->value = value ? (*env)->NewGlobalRef(env, value) : NULL;
    return s;
}

static inline jlong stub_signal_ptr(stub_signal *s) { return (jlong)(intptr_t)s; }

static inline stub_signal *stub_signal_of(jlong ptr) { return (stub_signal *)(intptr_t)ptr; }

/* Calls onChange(value) on one observer; an exception thrown by it stays pending for the caller. */
static inline void stub_call_on_change(JNIEnv *env, jobject observer, jobject value) {
    jclass cls = (*env)->GetObjectClass(env, observer);
    jmethodID onChange = (*env)->GetMethodID(env, cls, "onChange", "(Ljava/lang/Object;)V");
    (*env)->DeleteLocalRef(env, cls);
    if (onChange != NULL) {
        (*env)->CallVoidMethod(env, observer, onChange, value);
    }
}

static inline int stub_signal_add(JNIEnv *env, stub_signal *s, jobject observer, jboolean replay) {
    jobject value = NULL;
    int handle;
    pthread_mutex_lock(&s->lock);
    if (s->count == s->cap) {
        s->cap = s->cap ? s->cap * 2 : 4;
        s->observers = realloc(s->observers, s->cap * sizeof(stub_observer));
    }
    handle = ++s->next_handle;
    s->observers[s->count].handle = handle;
    s->observers[s->count].observer = (*env)->NewGlobalRef(env, observer);
    s->count++;
    if (replay && s->value) {
        value = (*env)->NewLocalRef(env, s->value);
    }
    pthread_mutex_unlock(&s->lock);
    if (value) {
        stub_call_on_change(env, observer, value);
        (*env)->DeleteLocalRef(env, value);
    }
    return handle;
}

static inline void stub_signal_remove(JNIEnv *env, stub_signal *s, int handle) {
    pthread_mutex_lock(&s->lock);
    for (int i = 0; i < s->count; i++) {
        if (s->observers[i].handle == handle) {
            (*env)->DeleteGlobalRef(env, s->observers[i].observer);
            s->observers[i] = s->observers[s->count - 1];
            s->count--;
            break;
        }
    }
    pthread_mutex_unlock(&s->lock);
}

/* Drops every observer (used when the owning viewer is destroyed). */
static inline void stub_signal_clear(JNIEnv *env, stub_signal *s) {
    pthread_mutex_lock(&s->lock);
    for (int i = 0; i < s->count; i++) {
        (*env)->DeleteGlobalRef(env, s->observers[i].observer);
    }
    s->count = 0;
    pthread_mutex_unlock(&s->lock);
}

static inline jobject stub_signal_get(JNIEnv *env, stub_signal *s) {
    jobject value;
    pthread_mutex_lock(&s->lock);
    value = s->value ? (*env)->NewLocalRef(env, s->value) : NULL;
    pthread_mutex_unlock(&s->lock);
    return value;
}

/* Stores the new value, then calls onChange on a snapshot of the observers, outside the lock. */
static inline void stub_signal_emit(JNIEnv *env, stub_signal *s, jobject value) {
    jobject *snapshot;
    int n;
    pthread_mutex_lock(&s->lock);
    if (s->value) {
        (*env)->DeleteGlobalRef(env, s->value);
    }
    s->value = value ? (*env)->NewGlobalRef(env, value) : NULL;
    n = s->count;
    snapshot = malloc((n ? n : 1) * sizeof(jobject));
    for (int i = 0; i < n; i++) {
        snapshot[i] = (*env)->NewLocalRef(env, s->observers[i].observer);
    }
    pthread_mutex_unlock(&s->lock);
    for (int i = 0; i < n; i++) {
        if (!(*env)->ExceptionCheck(env)) {
            stub_call_on_change(env, snapshot[i], value);
        }
        (*env)->DeleteLocalRef(env, snapshot[i]);
    }
    free(snapshot);
}

/* Static field of a Java class (an enum constant or a constant object), or NULL if absent. */
static inline jobject stub_static_object(JNIEnv *env, const char *cls_name, const char *field) {
    char sig[256];
    jobject result = NULL;
    jclass cls = (*env)->FindClass(env, cls_name);
    if (cls == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    snprintf(sig, sizeof(sig), "L%s;", cls_name);
    jfieldID id = (*env)->GetStaticFieldID(env, cls, field, sig);
    if (id == NULL) {
        (*env)->ExceptionClear(env);
    } else {
        result = (*env)->GetStaticObjectField(env, cls, id);
    }
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

#endif
