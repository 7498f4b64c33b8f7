/*
 * STAND-IN for the native game library (the engine and the game are not part of this project).
 * It implements the native methods that the Java side calls, and only reports each call and its
 * arguments on standard error.
 */
#include <jni.h>
#include <stdio.h>

static void print_arg(JNIEnv *env, jstring value)
{
    if (value == NULL) {
        fprintf(stderr, " null");
        return;
    }
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    fprintf(stderr, " \"%s\"", text);
    (*env)->ReleaseStringUTFChars(env, value, text);
}

JNIEXPORT void JNICALL Java_com_sollarel_empire_getByteTest_actionMsg(JNIEnv *env, jclass cls, jstring param)
{
    fprintf(stderr, "[native game] getByteTest.actionMsg");
    print_arg(env, param);
    fprintf(stderr, "\n");
}

JNIEXPORT void JNICALL Java_com_belvazo_jni_CBelvaZoJniBack_nativeBelvaZoCallback(JNIEnv *env, jclass cls,
        jstring type, jint code, jstring msg, jstring token)
{
    fprintf(stderr, "[native game] CBelvaZoJniBack.nativeBelvaZoCallback");
    print_arg(env, type);
    fprintf(stderr, " %d", (int) code);
    print_arg(env, msg);
    print_arg(env, token);
    fprintf(stderr, "\n");
}

JNIEXPORT void JNICALL Java_com_easyndk_classes_AndroidNDKHelper_nativeSendMessage(JNIEnv *env, jclass cls,
        jstring method, jstring params)
{
    fprintf(stderr, "[native game] AndroidNDKHelper message");
    print_arg(env, method);
    print_arg(env, params);
    fprintf(stderr, "\n");
}
