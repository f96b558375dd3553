package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * data is the download URL of the requested playback range.
 */
public class PickDownloadUrlResponseEntity extends BaseResponseEntity {

    private String data;

    public String getData() {
        return data;
    }
}
