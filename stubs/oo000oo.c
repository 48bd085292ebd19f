/*
 * Stand-in for the native library oo000oo, which is not in the repository. Its eq is the
 * sign-in check: this stand-in knows no secret and refuses every password.
 */
#include <jni.h>

JNIEXPORT jboolean JNICALL Java_android_support_v7_app_AppCompiatActivity_eq(JNIEnv *env, jobject self, jstring password) {
    return JNI_FALSE;
}
