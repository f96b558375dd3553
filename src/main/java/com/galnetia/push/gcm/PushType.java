/*
 * Gives each push category a fixed integer code; the codes do not follow declaration order, since
 * SNAPSHOT is 3 and HUMAN is 2.
 */
package com.galnetia.push.gcm;

public enum PushType {
    SYSTEM(0), MOTION(1), SNAPSHOT(3), HUMAN(2),OTHER(4),OPEN_WEB(5);
    private int value;

    PushType(int value){
        this.value=value;
    }

    public int getValue(){
        return value;
    }
}
