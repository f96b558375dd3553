/*
 * Stand-in for android-gif-drawable's native library (libpl_droidsonroids_gif), for builds and
 * tests here, where the AAR's Android builds of it cannot load. It implements the natives that
 * GifInfoHandle reaches when GifDrawable opens a GIF through a file descriptor (assets, resources)
 * and is drawn, started, stopped and recycled. It reads the size from the GIF header and decodes
 * nothing: every GIF is one transparent frame, so one render completes a loop. Input that is not
 * a GIF throws GifIOException(103), as the library does. (Robolectric's Os.dup2 does nothing, so
 * there a descriptor from an asset reaches openNativeFileDescriptor as /dev/null: 102.)
 */
#include <jni.h>
#include <fcntl.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

typedef struct {
    int width, height, loop_count, current_loop, rendered;
    long source_length;
} Gif;

#define FN(ret, name) JNIEXPORT ret JNICALL Java_pl_droidsonroids_gif_GifInfoHandle_##name
#define GIF ((Gif *) (intptr_t) handle)

static void throw_gif(JNIEnv *env, int code, const char *message) {
    jclass c = (*env)->FindClass(env, "pl/droidsonroids/gif/GifIOException");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(ILjava/lang/String;)V");
    (*env)->Throw(env, (jthrowable) (*env)->NewObject(env, c, init, code, (*env)->NewStringUTF(env, message)));
}

FN(jint, createTempNativeFileDescriptor)(JNIEnv *env, jclass c) {
    int fd = open("/dev/null", O_RDONLY | O_CLOEXEC);
    if (fd < 0) throw_gif(env, 101, "Failed to open given input");
    return fd;
}

/* Takes ownership of fd, as the library does, and closes it once the header is read. */
FN(jlong, openNativeFileDescriptor)(JNIEnv *env, jclass c, jint fd, jlong offset) {
    unsigned char b[13];
    struct stat st;
    ssize_t n = pread(fd, b, sizeof b, offset);
    long length = fstat(fd, &st) == 0 ? (long) (st.st_size - offset) : -1;
    close(fd);
    if (n < 6) return throw_gif(env, 102, "Failed to read from given input"), 0;
    if (memcmp(b, "GIF", 3) != 0) return throw_gif(env, 103, "Data is not in GIF format"), 0;
    if (n < 10) return throw_gif(env, 104, "No screen descriptor detected"), 0;
    Gif *g = calloc(1, sizeof *g);
    g->width = b[6] | b[7] << 8;
    g->height = b[8] | b[9] << 8;
    g->source_length = length;
    return (jlong) (intptr_t) g;
}

/* Draws nothing; the single frame is shown once and no further frame is scheduled. */
FN(jlong, renderFrame)(JNIEnv *env, jclass c, jlong handle, jobject bitmap) {
    if (!GIF->rendered) {
        GIF->rendered = 1;
        if (GIF->loop_count == 0 || GIF->current_loop < GIF->loop_count) GIF->current_loop++;
    }
    return -1;
}

FN(void, free)(JNIEnv *env, jclass c, jlong handle) { free(GIF); }
FN(jboolean, reset)(JNIEnv *env, jclass c, jlong handle) { GIF->rendered = 0; GIF->current_loop = 0; return JNI_TRUE; }
FN(void, setSpeedFactor)(JNIEnv *env, jclass c, jlong handle, jfloat factor) {}
FN(jstring, getComment)(JNIEnv *env, jclass c, jlong handle) { return NULL; }
FN(jint, getLoopCount)(JNIEnv *env, jclass c, jlong handle) { return GIF->loop_count; }
FN(void, setLoopCount)(JNIEnv *env, jclass c, jlong handle, jchar count) { GIF->loop_count = count; }
FN(jlong, getSourceLength)(JNIEnv *env, jclass c, jlong handle) { return GIF->source_length; }
FN(jint, getDuration)(JNIEnv *env, jclass c, jlong handle) { return 0; }
FN(jint, getCurrentPosition)(JNIEnv *env, jclass c, jlong handle) { return 0; }
FN(void, seekToTime)(JNIEnv *env, jclass c, jlong handle, jint time, jobject bitmap) {}
FN(void, seekToFrame)(JNIEnv *env, jclass c, jlong handle, jint frame, jobject bitmap) {}
FN(void, saveRemainder)(JNIEnv *env, jclass c, jlong handle) {}
FN(jlong, restoreRemainder)(JNIEnv *env, jclass c, jlong handle) { return -1; }
FN(jlong, getAllocationByteCount)(JNIEnv *env, jclass c, jlong handle) { return sizeof(Gif); }
FN(jlong, getMetadataByteCount)(JNIEnv *env, jclass c, jlong handle) { return sizeof(Gif); }
FN(jint, getNativeErrorCode)(JNIEnv *env, jclass c, jlong handle) { return 0; }
FN(jint, getCurrentFrameIndex)(JNIEnv *env, jclass c, jlong handle) { return GIF->rendered ? 0 : -1; }
FN(jint, getCurrentLoop)(JNIEnv *env, jclass c, jlong handle) { return GIF->current_loop; }
FN(jboolean, isAnimationCompleted)(JNIEnv *env, jclass c, jlong handle) { return GIF->rendered; }
FN(jint, getFrameDuration)(JNIEnv *env, jclass c, jlong handle, jint index) { return 0; }
FN(jint, getWidth)(JNIEnv *env, jclass c, jlong handle) { return GIF->width; }
FN(jint, getHeight)(JNIEnv *env, jclass c, jlong handle) { return GIF->height; }
FN(jint, getNumberOfFrames)(JNIEnv *env, jclass c, jlong handle) { return 1; }
FN(jboolean, isOpaque)(JNIEnv *env, jclass c, jlong handle) { return JNI_FALSE; }
