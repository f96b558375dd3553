/*
 * Stand-in for the native transcode library (libslstranscode), for builds and tests here. It
 * checks that the input is an FLV file and writes its bytes to the output path unchanged (no
 * remuxing: nothing is decoded here). Errors go to SLSFLV2MP4.onError(what, extra) and return
 * negative: 1 input unreadable (extra errno), 2 not FLV, 3 output unwritable (extra errno).
 */
#include <jni.h>
#include <errno.h>
#include <stdio.h>
#include <string.h>

static jint fail(JNIEnv *env, jobject self, int what, int extra) {
    jmethodID onError = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onError", "(II)Z");
    (*env)->CallBooleanMethod(env, self, onError, what, extra);
    return -what;
}

static int copy(const char *in_path, const char *out_path, int *err) {
    char buf[65536];
    size_t n;
    FILE *in = fopen(in_path, "rb"), *out;
    if (in == NULL) return *err = errno, 1;
    n = fread(buf, 1, sizeof buf, in);
    if (n < 9 || memcmp(buf, "FLV", 3) != 0) return fclose(in), *err = 0, 2;
    out = fopen(out_path, "wb");
    if (out == NULL) return *err = errno, fclose(in), 3;
    do {
        if (fwrite(buf, 1, n, out) != n) return *err = errno, fclose(in), fclose(out), 3;
    } while ((n = fread(buf, 1, sizeof buf, in)) > 0);
    fclose(in);
    return fclose(out) == 0 ? 0 : (*err = errno, 3);
}

JNIEXPORT jint JNICALL Java_com_brivavo_sls_transcode_SLSFLV2MP4_startTranscode(JNIEnv *env, jobject self, jstring path, jstring out_path) {
    if (path == NULL || out_path == NULL) return fail(env, self, 1, EINVAL);
    const char *in = (*env)->GetStringUTFChars(env, path, NULL);
    const char *out = (*env)->GetStringUTFChars(env, out_path, NULL);
    int err = 0, what = copy(in, out, &err);
    (*env)->ReleaseStringUTFChars(env, path, in);
    (*env)->ReleaseStringUTFChars(env, out_path, out);
    return what ? fail(env, self, what, err) : 0;
}
