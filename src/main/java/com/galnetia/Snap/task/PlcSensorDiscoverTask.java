/*
 * Runs ProtocolManager.seniorDiscoverDevice with a repeat count and passes the list of found
 * devices to a listener. The count must be set before doInAsyncThread runs, and doInUiThread only
 * forwards whatever list that step stored.
 */
package com.galnetia.Snap.task;

import com.galnetia.Snap.manager.ProtocolManager;
import com.galnetia.Snap.protocol.SeniorDiscoverDeviceProtocol;
import com.galnetia.common.task.BaseTask;

import java.util.List;

public class PlcSensorDiscoverTask extends BaseTask {
    private ProtocolManager mManager;
    private List<SeniorDiscoverDeviceProtocol.Snap> mList;
    private PlcSerchDeviceListener mListener;
    /**
     * Defaults to 3 searches. setCount replaces this value and does no range check.
     */
    private int mCount = 3; // 搜索次数
    
    public interface PlcSerchDeviceListener{
        public void onGetDeviceFinish(List<SeniorDiscoverDeviceProtocol.Snap> list);
    }
    
    @Override
    protected void doInAsyncThread() {
        mManager = ProtocolManager.getInstance();
        mList = mManager.seniorDiscoverDevice(mCount);
    }

    @Override
    protected void doInUiThread() {
        if (mListener != null) {
            mListener.onGetDeviceFinish(mList);
        }
    }
    
    public void setCount(int count) {
        mCount = count;
    }
    
    public void setListener(PlcSerchDeviceListener l) {
        mListener = l;
    }
}
