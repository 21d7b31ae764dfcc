/* Stand-in for the Reyun anti-fraud native library libreyunsdk: init keeps the app id, GetToken makes a token from it and the time. */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

static char app_id[64];

JNIEXPORT jboolean JNICALL Java_com_android_reyunsdk_HelpInfo_Init(JNIEnv *env, jclass cls, jstring id, jclass task) {
    const char *s;
    if (id == NULL)
        return JNI_FALSE;
    s = (*env)->GetStringUTFChars(env, id, NULL);
    if (s == NULL)
        return JNI_FALSE;
    snprintf(app_id, sizeof(app_id), "%s", s);
    (*env)->ReleaseStringUTFChars(env, id, s);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_android_reyunsdk_HelpInfo_InitTest(JNIEnv *env, jclass cls, jclass t) {
}

JNIEXPORT void JNICALL Java_com_android_reyunsdk_HelpInfo_Test(JNIEnv *env, jclass cls) {
}

JNIEXPORT jstring JNICALL Java_com_android_reyunsdk_Reyun_getToken(JNIEnv *env, jclass cls) {
    char token[96];
    snprintf(token, sizeof(token), "%s%lx", app_id, (unsigned long) time(NULL));
    return (*env)->NewStringUTF(env, token);
}

/* The stand-in reports no data, so the task hooks leave the task as it is. */
JNIEXPORT void JNICALL Java_com_android_reyunsdk_data_DataInterface_p(JNIEnv *env, jclass cls, jint reyunid, jbyteArray bytes) {
}

JNIEXPORT void JNICALL Java_com_android_reyunsdk_data_DataInterface_d(JNIEnv *env, jclass cls, jobject task, jboolean isdel) {
}

JNIEXPORT void JNICALL Java_com_android_reyunsdk_data_DataInterface_g(JNIEnv *env, jclass cls, jobject task, jboolean isretry) {
}
