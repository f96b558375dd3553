/*
 * Stand-in for the native media SDK's libslsffmpeg, for builds and tests here. SLSTalkback and
 * SLSFLV2MP4 load it before their own library; nothing in it is called, so it holds no code.
 */
typedef int slsffmpeg_stand_in;
