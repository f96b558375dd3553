/* Stand-in for Fresco's libimagepipeline (the image pipeline's native memory chunks), which is
 * built for Android only and doesn't load on the JVM: the chunks live in plain malloc'd memory. */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>

#define FN(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

JNIEXPORT jlong JNICALL FN(nativeAllocate)(JNIEnv *env, jclass c, jint size) {
    return (jlong) (intptr_t) malloc((size_t) size);
}

JNIEXPORT void JNICALL FN(nativeFree)(JNIEnv *env, jclass c, jlong addr) {
    free((void *) (intptr_t) addr);
}

JNIEXPORT void JNICALL FN(nativeCopyToByteArray)(JNIEnv *env, jclass c, jlong addr, jbyteArray a, jint off, jint n) {
    (*env)->SetByteArrayRegion(env, a, off, n, (const jbyte *) (intptr_t) addr);
}

JNIEXPORT void JNICALL FN(nativeCopyFromByteArray)(JNIEnv *env, jclass c, jlong addr, jbyteArray a, jint off, jint n) {
    (*env)->GetByteArrayRegion(env, a, off, n, (jbyte *) (intptr_t) addr);
}

JNIEXPORT void JNICALL FN(nativeMemcpy)(JNIEnv *env, jclass c, jlong to, jlong from, jint n) {
    memcpy((void *) (intptr_t) to, (const void *) (intptr_t) from, (size_t) n);
}

JNIEXPORT jbyte JNICALL FN(nativeReadByte)(JNIEnv *env, jclass c, jlong addr) {
    return *(const jbyte *) (intptr_t) addr;
}
