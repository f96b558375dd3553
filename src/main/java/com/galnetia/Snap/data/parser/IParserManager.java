/*
 * Parses JSON into a chosen BaseResponseEntity subtype, and XML for that type into a String.
 */
package com.galnetia.Snap.data.parser;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public interface IParserManager {

    <Res extends BaseResponseEntity> Res parserJson(Class<Res> clazz, String json);

    <Res extends BaseResponseEntity> String parserXML(Class<Res> clazz, String xml);

}
