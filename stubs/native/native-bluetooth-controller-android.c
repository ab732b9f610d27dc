/* Plain stand-in for the native library native-bluetooth-controller-android (the Bluetooth clicker engine); no
 * clicker protocol. It answers the native methods of bluetooth/{Controller, client/ClientClicker,
 * server/ServerClicker} so the Java side goes on: the service UUID is ble/RemoteServiceConstants.SERVICE_UUID
 * with one characteristic (STUB_CHARACTERISTIC); the advertise payload is the given id in decimal; a write of
 * "<oid>" or "<oid>:<revision>" (UTF-8) to that characteristic is a client joining; a path jump is reported back,
 * and on a server clicker notified to the joined clients as "<step>:<action>" (UTF-8) on that characteristic.
 * Java callbacks it makes: ServerClicker.onClientConnected(String,int) on such a write,
 * ClientClicker.onServerClickerConnected() when the connection has finished, Controller.onPathChanged(int,int)
 * and ServerClicker.notify(byte[],byte[][],byte[]) on goToPath. */
#include <jni.h>
#include <stddef.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* 57a78f4f-2741-4105-ba40-987fd6c349b4 (ble/RemoteServiceConstants.SERVICE_UUID) */
static const jbyte SERVICE_UUID[16] = {0x57, (jbyte)0xa7, (jbyte)0x8f, 0x4f, 0x27, 0x41, 0x41, 0x05,
                                       (jbyte)0xba, 0x40, (jbyte)0x98, 0x7f, (jbyte)0xd6, (jbyte)0xc3, 0x49, (jbyte)0xb4};
/* 57a78f4f-2741-4105-ba40-987fd6c349b5: the stand-in's one characteristic */
static const jbyte STUB_CHARACTERISTIC[16] = {0x57, (jbyte)0xa7, (jbyte)0x8f, 0x4f, 0x27, 0x41, 0x41, 0x05,
                                              (jbyte)0xba, 0x40, (jbyte)0x98, 0x7f, (jbyte)0xd6, (jbyte)0xc3, 0x49, (jbyte)0xb5};

#define MAX_CLIENTS 8
#define DEVICE_ID_LENGTH 6

typedef struct {
    long long id;   /* user id (server) or host id (client) */
    int controller; /* the controller handle points here */
    jobject server; /* the Java ServerClicker (global ref), for notifications; NULL on a client */
    int clients;    /* the joined clients' device ids */
    jbyte client[MAX_CLIENTS][DEVICE_ID_LENGTH];
} stub_clicker;

static jbyteArray bytes(JNIEnv *env, const jbyte *data, int length) {
    jbyteArray array = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, array, 0, length, data);
    return array;
}

static jobjectArray characteristics(JNIEnv *env) {
    jclass byteArrayClass = (*env)->FindClass(env, "[B");
    jobjectArray result = (*env)->NewObjectArray(env, 1, byteArrayClass, NULL);
    jbyteArray characteristic = bytes(env, STUB_CHARACTERISTIC, 16);
    (*env)->SetObjectArrayElement(env, result, 0, characteristic);
    (*env)->DeleteLocalRef(env, characteristic);
    (*env)->DeleteLocalRef(env, byteArrayClass);
    return result;
}

static jbyteArray advertise_payload(JNIEnv *env, jlong cPtr) {
    stub_clicker *clicker = (stub_clicker *)(intptr_t)cPtr;
    char text[32];
    snprintf(text, sizeof(text), "%lld", clicker ? clicker->id : 0LL);
    return bytes(env, (const jbyte *)text, (int)strlen(text));
}

static int is_stub_characteristic(JNIEnv *env, jbyteArray uuid) {
    jbyte value[16];
    if (uuid == NULL || (*env)->GetArrayLength(env, uuid) != 16) return 0;
    (*env)->GetByteArrayRegion(env, uuid, 0, 16, value);
    return memcmp(value, STUB_CHARACTERISTIC, 16) == 0;
}

static jlong new_clicker(long long id) {
    stub_clicker *clicker = calloc(1, sizeof(stub_clicker));
    clicker->id = id;
    return (jlong)(intptr_t)clicker;
}

static jlong controller_of(jlong cPtr) {
    stub_clicker *clicker = (stub_clicker *)(intptr_t)cPtr;
    return clicker ? (jlong)(intptr_t)&clicker->controller : 0;
}

/* The device id of a client that wrote its join, remembered once. */
static void add_client(JNIEnv *env, stub_clicker *clicker, jbyteArray id) {
    jbyte value[DEVICE_ID_LENGTH];
    if (id == NULL || (*env)->GetArrayLength(env, id) != DEVICE_ID_LENGTH) return;
    (*env)->GetByteArrayRegion(env, id, 0, DEVICE_ID_LENGTH, value);
    for (int i = 0; i < clicker->clients; i++) {
        if (memcmp(clicker->client[i], value, DEVICE_ID_LENGTH) == 0) return;
    }
    if (clicker->clients < MAX_CLIENTS) memcpy(clicker->client[clicker->clients++], value, DEVICE_ID_LENGTH);
}

/* Tells the joined clients of a server clicker the path position, through ServerClicker.notify. */
static void notify_clients(JNIEnv *env, stub_clicker *clicker, jint step, jint action) {
    char text[32];
    if (clicker->server == NULL || clicker->clients == 0) return;
    snprintf(text, sizeof(text), "%d:%d", (int)step, (int)action);
    jclass byteArrayClass = (*env)->FindClass(env, "[B");
    jobjectArray ids = (*env)->NewObjectArray(env, clicker->clients, byteArrayClass, NULL);
    for (int i = 0; i < clicker->clients; i++) {
        jbyteArray id = bytes(env, clicker->client[i], DEVICE_ID_LENGTH);
        (*env)->SetObjectArrayElement(env, ids, i, id);
        (*env)->DeleteLocalRef(env, id);
    }
    jbyteArray uuid = bytes(env, STUB_CHARACTERISTIC, 16);
    jbyteArray value = bytes(env, (const jbyte *)text, (int)strlen(text));
    jclass cls = (*env)->GetObjectClass(env, clicker->server);
    jmethodID notify = (*env)->GetMethodID(env, cls, "notify", "([B[[B[B)Z");
    if (notify) (*env)->CallBooleanMethod(env, clicker->server, notify, uuid, ids, value);
    (*env)->DeleteLocalRef(env, cls);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, uuid);
    (*env)->DeleteLocalRef(env, ids);
    (*env)->DeleteLocalRef(env, byteArrayClass);
}

/* ---- bluetooth/Controller ---- */

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_Controller_initialize(JNIEnv *env, jobject thiz, jlong nativeController) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_Controller_nativeGoToPath(JNIEnv *env, jobject thiz, jlong nativeController, jint step, jint action) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID onPathChanged = (*env)->GetMethodID(env, cls, "onPathChanged", "(II)V");
    (*env)->DeleteLocalRef(env, cls);
    if (onPathChanged) (*env)->CallVoidMethod(env, thiz, onPathChanged, step, action);
    notify_clients(env, (stub_clicker *)((char *)(intptr_t)nativeController - offsetof(stub_clicker, controller)), step, action);
}

/* ---- bluetooth/server/ServerClicker ---- */

JNIEXPORT jlong JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_createNativeServerInstance(JNIEnv *env, jobject thiz, jlong serverClickerCPtr) {
    jlong cPtr = new_clicker(serverClickerCPtr);
    ((stub_clicker *)(intptr_t)cPtr)->server = (*env)->NewGlobalRef(env, thiz);
    return cPtr;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_releaseNativeServerInstance(JNIEnv *env, jobject thiz, jlong cPtr) {
    stub_clicker *clicker = (stub_clicker *)(intptr_t)cPtr;
    if (clicker) (*env)->DeleteGlobalRef(env, clicker->server);
    free(clicker);
}

JNIEXPORT jbyteArray JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_getServiceUuid(JNIEnv *env, jobject thiz, jlong cPtr) {
    return bytes(env, SERVICE_UUID, 16);
}

JNIEXPORT jobjectArray JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_getCharacteristics(JNIEnv *env, jobject thiz, jlong cPtr) {
    return characteristics(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_getAdvertisingID(JNIEnv *env, jobject thiz, jlong cPtr) {
    return advertise_payload(env, cPtr);
}

/* Nothing is kept to be read: the read is answered with no bytes. */
JNIEXPORT jbyteArray JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_onCharacteristicReadRequest(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray id, jbyteArray characteristicUuid) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jboolean JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_onCharacteristicWriteRequest(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray id, jbyteArray characteristicUuid, jbyteArray value) {
    char text[256];
    int revision = 0;
    if (!is_stub_characteristic(env, characteristicUuid) || value == NULL) return JNI_FALSE;
    jsize length = (*env)->GetArrayLength(env, value);
    if (length <= 0 || length >= (jsize)sizeof(text)) return JNI_FALSE;
    (*env)->GetByteArrayRegion(env, value, 0, length, (jbyte *)text);
    text[length] = '\0';
    add_client(env, (stub_clicker *)(intptr_t)cPtr, id);
    char *colon = strchr(text, ':');
    if (colon) {
        *colon = '\0';
        revision = atoi(colon + 1);
    }
    jstring oid = (*env)->NewStringUTF(env, text);
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID onClientConnected = (*env)->GetMethodID(env, cls, "onClientConnected", "(Ljava/lang/String;I)V");
    (*env)->DeleteLocalRef(env, cls);
    if (onClientConnected) (*env)->CallVoidMethod(env, thiz, onClientConnected, oid, (jint)revision);
    (*env)->DeleteLocalRef(env, oid);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_onNotifySent(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray uuid) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_resumeNotifications(JNIEnv *env, jobject thiz, jlong cPtr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_handleBluetoothAdvertiseStarted(JNIEnv *env, jobject thiz, jlong cPtr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_closeConnection(JNIEnv *env, jobject thiz, jlong cPtr) {}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_getController(JNIEnv *env, jobject thiz, jlong cPtr) {
    return controller_of(cPtr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_server_ServerClicker_onTimeIsUp(JNIEnv *env, jobject thiz, jlong cPtr, jlong timerId) {}

/* ---- bluetooth/client/ClientClicker ---- */

JNIEXPORT jlong JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_createNativeClientInstance(JNIEnv *env, jobject thiz, jlong clickerClientCPtr, jstring targetSoltenor, jint travelCost) {
    return new_clicker(clickerClientCPtr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_closeConnection(JNIEnv *env, jobject thiz, jlong cPtr) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_releaseNativeClientInstance(JNIEnv *env, jobject thiz, jlong cPtr) {
    free((void *)(intptr_t)cPtr);
}

JNIEXPORT jbyteArray JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_getServiceUuid(JNIEnv *env, jobject thiz, jlong cPtr) {
    return bytes(env, SERVICE_UUID, 16);
}

JNIEXPORT jobjectArray JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_getCharacteristics(JNIEnv *env, jobject thiz, jlong cPtr) {
    return characteristics(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_getAdvertiseID(JNIEnv *env, jobject thiz, jlong cPtr) {
    return advertise_payload(env, cPtr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_handleBluetoothConnectionFinished(JNIEnv *env, jobject thiz, jlong cPtr) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID connected = (*env)->GetMethodID(env, cls, "onServerClickerConnected", "()V");
    (*env)->DeleteLocalRef(env, cls);
    if (connected) (*env)->CallVoidMethod(env, thiz, connected);
}

JNIEXPORT jlong JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_getController(JNIEnv *env, jobject thiz, jlong cPtr) {
    return controller_of(cPtr);
}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_onBluetoothWriteSucceeded(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray uuid) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_onBluetoothWriteFailed(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray uuid) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_onCharacteristicChanged(JNIEnv *env, jobject thiz, jlong cPtr, jbyteArray uuid, jbyteArray data) {}

JNIEXPORT void JNICALL Java_com_soltenor_android_bluetooth_client_ClientClicker_onTimeIsUp(JNIEnv *env, jobject thiz, jlong cPtr, jlong timerId) {}
