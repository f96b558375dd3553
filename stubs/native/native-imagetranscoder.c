/* Stand-in for Fresco's libnative-imagetranscoder, which is built for Android only and doesn't load
 * on the JVM. The image pipeline loads it whenever it makes its JPEG transcoder; it transcodes only
 * to resize or rotate, which no request of the app asks for, so it has no functions. */
typedef int native_imagetranscoder_stand_in;
