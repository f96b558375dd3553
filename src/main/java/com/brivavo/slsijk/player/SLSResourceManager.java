/*
 * Keeps a table of live-stream addresses by device ID, filled from an HTTP service. getInstance
 * creates a shared instance and service client for a base URL. updateLiveAddr clears the table and
 * starts an asynchronous request whose callback refills it. getLiveAddrByDeviceID reads the table
 * under the same lock, so it returns null until that callback has run.
 */
package com.brivavo.slsijk.player;

import android.util.Log;

import com.brivavo.http.AddCookiesInterceptor;
import com.brivavo.http.MpHttpService;
import com.brivavo.http.RetrofitFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SLSResourceManager {
    private static final String TAG = SLSResourceManager.class.getSimpleName();

    /**
     * All state is static, so the table and service are shared even when getInstance replaces the
     * instance for a new URL.
     */
    private static SLSResourceManager instance = null;
    private static Map<String, String> deviceAddrTable = new HashMap();
    private static MpHttpService service = null;
    private static String basePath = null;

    private SLSResourceManager() { }

    public synchronized static SLSResourceManager getInstance(String baseURL) {
        // A new base URL rebuilds the client; if an instance exists, a null baseURL throws
        // NullPointerException at equals.
        if ((SLSResourceManager.instance == null) || !baseURL.equals(basePath)) {
            basePath = baseURL;
            instance = new SLSResourceManager();
            Retrofit retrofit = RetrofitFactory.createMpClient(baseURL);
            service = retrofit.create(MpHttpService.class);
        }
        return instance;
    }

    public void setLoginSession(String session){
        AddCookiesInterceptor.setSessionId(session);
    }
    /**获取相关设备的地址*/
    public void updateLiveAddr(final List<String> deviceId, String user) {
        if (deviceId == null) {
            return;
        }
        int len = deviceId.size();
        if (len <= 0) {
            return;
        }
        // Joins the IDs with commas, e.g. ["a","b","c"] gives "a,b,c"; the last ID is appended
        // after the loop so no trailing comma is added.
        String deviceIDs = new String();
        int i;
        for (i = 0; i < len-1; i++) {
            deviceIDs += deviceId.get(i) + ",";
        }
        deviceIDs += deviceId.get(i);
        Log.d(TAG, "getDeviceID=" + deviceIDs);

        // The table is emptied before the request, so lookups return null rather than old
        // addresses while the request is pending or if it fails.
        synchronized (deviceAddrTable) {
            deviceAddrTable.clear();
        }

        Call<HashMap<String, Object>> call = service.queryLiveUrls(deviceIDs, user);
        call.enqueue(new Callback<HashMap<String, Object>> () {
            @Override
            public void onResponse(Call<HashMap<String, Object>>  call, Response<HashMap<String, Object>> response) {
                HashMap<String, Object> devices = response.body();
                if (devices == null ||devices.isEmpty()) {
                    Log.e(TAG, "update live addr response body is empty");
                    return ;
                }

                // Removing "status" leaves only device entries for the loop below.
                Object status = devices.remove("status");
                if (!"ok".equals(status)) {
                    Log.e(TAG, "updateLiveAddr fail, baseUrl = " + basePath);
                    return;
                }

                Set<Map.Entry<String, Object>> set = devices.entrySet();
                Iterator iter = set.iterator();
                while(iter.hasNext()){
                    Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();
                    // Each remaining value is cast to a string map and its "rtsps" entry stored; a
                    // missing key stores null.
                    Map<String, String> deviceInfo = (Map<String, String>)entry.getValue();
                    String address = deviceInfo.get("rtsps");
                    synchronized (deviceAddrTable) {
                        deviceAddrTable.put(entry.getKey(), address);
                    }
                }

            }
            @Override
            public void onFailure(Call<HashMap<String, Object>>  call, Throwable t) {
                Log.e(TAG, "updateLiveAddr fail, baseUrl = " + basePath +", cause = "+ t.getMessage());
            }
        });
    }

    /**通过设备ID获取直播地址*/
    public String getLiveAddrByDeviceID(String deviceId) {
        synchronized (deviceAddrTable) {
            String ret = null;
            // An empty table or null ID yields null without a lookup.
            if (deviceAddrTable.size() > 0 && deviceId != null) {
                ret = deviceAddrTable.get(deviceId);
            }
            return ret;
        }
    }

}
