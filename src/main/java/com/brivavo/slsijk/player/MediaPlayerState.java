/*
 * Lists the player states, from idle through playing to error.
 */
package com.brivavo.slsijk.player;

public enum MediaPlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    BUFFERING,
    PAUSED,
    COMPLETED,
    ERROR
}
