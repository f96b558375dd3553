package com.galnetia.play;

/**
 * Player events passed on by an IPlay.
 */
public interface IVideoPlayCallBack {
    void onPrepared();

    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onSeeked();
}
