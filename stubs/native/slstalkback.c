/*
 * Stand-in for the native talkback library (libslstalkback), for builds and tests here.
 * startTalkback connects to the URL's host and port (rtsps 322, rtsp 554, https 443, http 80 when
 * the URL names none) and opens one HTTP POST on the URL's path with a chunked body; sendMessage
 * sends each buffer of audio as one chunk; destroyTalkback ends the body and closes. A failed send
 * is reported through SLSTalkback.onError(1, errno) and closes the session.
 */
#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

/* mNativeTalkback holds the socket plus one, so 0 means no session. */
static jfieldID session(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "mNativeTalkback", "J");
}

static int send_all(int fd, const char *p, size_t n) {
    while (n > 0) {
        ssize_t w = send(fd, p, n, MSG_NOSIGNAL);
        if (w <= 0) return -1;
        p += w;
        n -= (size_t) w;
    }
    return 0;
}

static int open_session(const char *url) {
    char host[256], port[8], path[1024] = "/";
    const char *a = strstr(url, "://"), *end, *at, *colon;
    size_t n;
    if (a == NULL) return -1;
    snprintf(port, sizeof port, "%s", !strncmp(url, "rtsps", 5) ? "322" : !strncmp(url, "rtsp", 4) ? "554"
             : !strncmp(url, "https", 5) ? "443" : "80");
    a += 3;
    end = a + strcspn(a, "/?");
    if (*end) snprintf(path, sizeof path, "%s%s", *end == '?' ? "/" : "", end);
    at = memchr(a, '@', (size_t) (end - a));
    if (at) a = at + 1;
    colon = memchr(a, ':', (size_t) (end - a));
    if (colon) snprintf(port, sizeof port, "%.*s", (int) (end - colon - 1), colon + 1);
    n = (size_t) ((colon ? colon : end) - a);
    if (n == 0 || n >= sizeof host) return -1;
    memcpy(host, a, n);
    host[n] = 0;

    struct addrinfo hints = {0}, *res, *r;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &res) != 0) return -2;
    int fd = -1;
    for (r = res; r && fd < 0; r = r->ai_next) {
        fd = socket(r->ai_family, r->ai_socktype, r->ai_protocol);
        if (fd >= 0 && connect(fd, r->ai_addr, r->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(res);
    if (fd < 0) return -3;
    struct timeval tv = {5, 0};
    setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof tv);
    setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv);
    char head[1600];
    int len = snprintf(head, sizeof head, "POST %s HTTP/1.1\r\nHost: %s:%s\r\nContent-Type: application/octet-stream\r\n"
                       "Transfer-Encoding: chunked\r\n\r\n", path, host, port);
    if (send_all(fd, head, (size_t) len) != 0) {
        close(fd);
        return -4;
    }
    return fd;
}

JNIEXPORT jint JNICALL Java_com_brivavo_sls_talkback_SLSTalkback_startTalkback(JNIEnv *env, jobject self, jstring jurl) {
    if (jurl == NULL || (*env)->GetLongField(env, self, session(env, self)) != 0) return -1;
    const char *url = (*env)->GetStringUTFChars(env, jurl, NULL);
    int fd = open_session(url);
    (*env)->ReleaseStringUTFChars(env, jurl, url);
    if (fd < 0) return fd;
    (*env)->SetLongField(env, self, session(env, self), (jlong) fd + 1);
    return 0;
}

JNIEXPORT void JNICALL Java_com_brivavo_sls_talkback_SLSTalkback_sendMessage(JNIEnv *env, jobject self, jbyteArray data) {
    int fd = (int) (*env)->GetLongField(env, self, session(env, self)) - 1;
    if (fd < 0 || data == NULL) return;
    jsize n = (*env)->GetArrayLength(env, data);
    if (n == 0) return;
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    char size[16];
    int len = snprintf(size, sizeof size, "%x\r\n", (unsigned) n);
    int failed = send_all(fd, size, (size_t) len) || send_all(fd, (const char *) bytes, (size_t) n) || send_all(fd, "\r\n", 2);
    int err = errno;
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    if (failed) {
        close(fd);
        (*env)->SetLongField(env, self, session(env, self), 0);
        jmethodID onError = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "onError", "(II)Z");
        (*env)->CallBooleanMethod(env, self, onError, 1, err);
    }
}

JNIEXPORT void JNICALL Java_com_brivavo_sls_talkback_SLSTalkback_destroyTalkback(JNIEnv *env, jobject self) {
    int fd = (int) (*env)->GetLongField(env, self, session(env, self)) - 1;
    if (fd < 0) return;
    (*env)->SetLongField(env, self, session(env, self), 0);
    /* Ends the body, then reads the server's answer until it closes, so neither side resets. */
    char buf[512];
    if (send_all(fd, "0\r\n\r\n", 5) == 0) {
        shutdown(fd, SHUT_WR);
        while (recv(fd, buf, sizeof buf, 0) > 0) {
        }
    }
    close(fd);
}
