/*
 * Declares the Retrofit calls to the media service. They fetch live and talkback stream URLs and
 * query playback records, and every call asks for a JSON response.
 */
package com.brivavo.http;

import com.brivavo.slsijk.player.common.MpPlaybackDto;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MpHttpService {

    @Headers({
            "Accept: application/json"
    })
    @GET("/mp/media/queryLiveUrls.json")
    Call<HashMap<String, Object>> queryLiveUrls(@Query("ids") String ids, @Query("uid") String uid);


    @Headers({
            "Accept: application/json"
    })
    @GET("/mp/media/getLiveUrl.json")
    Call<HashMap<String, String>> getLiveUrl(@Query("id") String id);


    @Headers({
            "Accept: application/json"
    })
    @POST("/mp/playback/query.json")
    Call<MpPlaybackDto.MpQueryDto> queryPlayback(@Body Map<String, Object> body);

    @Headers({
            "Accept: application/json"
    })
    @GET
    Call<MpPlaybackDto.MpQueryMoreDto> queryMorePlayback(@Url String fullUrl, @Query("reload") boolean reload);


    /**
     * MediaTalkbackHelper reads the "status" and "rtsps" keys from this map.
     */
    @Headers({
            "Accept: application/json"
    })
    @GET("/mp/media/getTalkbackUrl.json")
    Call<Map<String, String>> getTalkbackUrl(@Query("id") String id, @Query("uid") String uid);

}
