/*
 * Lazily created singleton holding the native library names and loading them through System. The
 * nested holder class creates the instance on the first getInstance call, and class initialization
 * makes that creation happen once. loadLibraries takes full file paths with System.load when every
 * name contains a slash, otherwise short names with System.loadLibrary.
 */
package com.brivavo.slsijk.player;

public class SharedLibraryHelper {
    private String ffmpegLibName = "slsffmpeg";
    private String playerLibName = "slsplayer";
    private String sdlLibName = "slssdl";
    private String soundTouchLibName = "slssoundtouch";

    private String extraLibName;
    private String otherLibName;

    public static SharedLibraryHelper getInstance(){
        return InstanceHolder.instance;
    }



    /*
    单例
    * */
    private SharedLibraryHelper(){}

    private static class InstanceHolder{
        public static final SharedLibraryHelper instance = new SharedLibraryHelper();
    }


    public String getSharedLibraryName(){

        // Space-separated list of the names, ending with extraLibName.
        return this.ffmpegLibName + " " + this.playerLibName + " " + this.sdlLibName + " " + this.soundTouchLibName + " " + this.extraLibName;
    }



    public void loadLibraries() {
        // All five names must contain a slash for the path branch; one short name sends every
        // library through loadLibrary, which on Android maps "slsffmpeg" to libslsffmpeg.so.
        boolean need_fullpath = ffmpegLibName.contains("/") &&
                playerLibName.contains("/") &&
                sdlLibName.contains("/") &&
                soundTouchLibName.contains("/") &&
                extraLibName.contains("/");
        if (need_fullpath) {
            // Libraries load in this fixed order in both branches.
            System.load(ffmpegLibName);
            System.load(playerLibName);
            System.load(sdlLibName);
            System.load(soundTouchLibName);
        } else {
            System.loadLibrary(ffmpegLibName);
            System.loadLibrary(playerLibName);
            System.loadLibrary(sdlLibName);
            System.loadLibrary(soundTouchLibName);
        }
    }



}
