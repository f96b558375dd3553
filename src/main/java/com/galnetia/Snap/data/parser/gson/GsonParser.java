package com.galnetia.Snap.data.parser.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.parser.IParserManager;

/**
 * Gson maps JSON keys to fields by name. A null, empty or malformed body gives null.
 */
public class GsonParser implements IParserManager {

    private final Gson mGson = new Gson();

    @Override
    public <Res extends BaseResponseEntity> Res parserJson(Class<Res> clazz, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * XML replies are not parsed by this strategy.
     */
    @Override
    public <Res extends BaseResponseEntity> String parserXML(Class<Res> clazz, String xml) {
        return null;
    }
}
