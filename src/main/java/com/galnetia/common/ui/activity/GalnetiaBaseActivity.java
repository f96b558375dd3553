/*
 * Base activity that runs a fixed start-up sequence for subclasses: onLowMemoryInit, then init,
 * initLayout and loadData. It records the thread that ran onCreate and offers "Safe" helpers that
 * run UI work at once on that thread, or post it through the activity's handler from any other
 * thread. Each instance stays in a static list from onCreate to onDestroy, which lets finishAll
 * close them and lets getAllShowingDialogCount sum the tracked dialogs of every live activity.
 * Whenever a dismissal or removal brings that global count to zero, the shared pending runnables
 * run. onDestroy untracks the activity, dismisses its dialogs, drops queued handler work and stops
 * the long thread pool.
 */
package com.galnetia.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import cn.braravel.utils.LogUtils;

import com.galnetia.common.manager.ThreadManager;
import com.galnetia.common.ui.dialog.GalnetiaBaseDialog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class GalnetiaBaseActivity extends FragmentActivity {
    public Activity mActivity;
    public boolean mIsDestroyed = false;

    // 消息句柄
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    /**
     * Dialogs shown through showGalnetiaDialog; the contains check keeps each one listed at most
     * once.
     */
    private List<GalnetiaBaseDialog> mDialogs = new LinkedList<GalnetiaBaseDialog>();

    /**
     * 存放当前前台Activity
     */
    private static GalnetiaBaseActivity mForegroundActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onLowMemoryInit runs before the thread id is recorded and before registration, so it
        // must not rely on the Safe helpers. The activity joins mActivities before init, so
        // dialogs shown during subclass setup already count toward the global total.
        onLowMemoryInit();
        // This id is the reference the Safe helpers compare against; it stays 0 until onCreate
        // runs.
        mMainThreadId  = Process.myTid();

        mActivities.add(this);
        mActivity = this;
        init();
        initLayout();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        mMainThreadId  = Process.myTid();
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        // Holds the resumed instance and is cleared in onPause, so it is null between one
        // activity's pause and the next one's resume.
        mForegroundActivity = this;
        super.onResume();
    }

    @Override
    protected void onPause() {
        mForegroundActivity = null;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mIsDestroyed = true;
        mActivities.remove(this);
        // onDestroy runs on the main thread, so the dialogs are dismissed at once rather than
        // posted. The handler queue is cleared afterwards, which also drops any show or refresh
        // that was still pending.
        dismissAllSelfDialogsSafe();
        mHandler.removeCallbacksAndMessages(null);
        // Stops the pool returned by ThreadManager.getLongPool() each time any instance is
        // destroyed.
        ThreadManager.getLongPool().stop();
        super.onDestroy();
    }

    /**
     * activity的基本方法,初始化一些变量,监听,都写在这里
     */
    protected abstract void init();

    /**
     * 加载布局,不可以加载data
     */
    protected abstract void initLayout();

    /**
     * initLayout()完成后,加载data
     */
    protected abstract void loadData();

    /**
     * 更新当前Activity界面
     */
    protected abstract void refreshView();

    /**
     * 低内存时的清理工作
     */
    protected abstract void onLowMemoryClear();

    /**
     * onCreate时最先调用的初始化
     */
    protected abstract void onLowMemoryInit();

    @Override
    public void setContentView(View view) {
        // Wraps every content view in a new FrameLayout that fills the window, so the content root
        // is always a FrameLayout.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(frameLayout);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(inflate(layoutResID));
    }

    public View inflate(int layoutResID) {
        // With a null parent, the layout_ attributes of the XML root are not applied; the wrapper
        // adds the view at MATCH_PARENT instead.
        return LayoutInflater.from(this).inflate(layoutResID, null);
    }

    public boolean post(Runnable command) {
        return mHandler.post(command);
    }

    public boolean postDelayed(Runnable command, long delay) {
        return mHandler.postDelayed(command, delay);
    }

    protected void onHandleMessage(Message msg) {

    }

    /**
     * @注释：安全更新当前Activity界面(如果本方法是在更新UI的线程中则执行refreshView,否则执行运行在主线程,保证在主线程安全更新)
     * @安全用法：需要更新UI时,直接调用此方法
     */
    public void refreshViewSafe() {
        int currentThreadId = Process.myTid();
        // Equal ids mean the caller is already on the thread that created the activity; any other
        // thread defers refreshView to the handler.
        if (currentThreadId == mMainThreadId) {
            refreshView();
        } else {
            post(new Runnable() {

                @Override
                public void run() {
                    refreshView();
                }
            });
        }
    }

    /**
     * @注释：统一处理Dialog显示,并放入Activity里管理
     */
    public void showDialogSafe(final GalnetiaBaseDialog dialog) {
        int currentThreadId = Process.myTid();
        if (currentThreadId == mMainThreadId) {
            showGalnetiaDialog(dialog);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    // A show that was posted is skipped if the activity was destroyed before it
                    // ran.
                    if (mIsDestroyed) {
                        return;
                    }
                    showGalnetiaDialog(dialog);
                }
            });
        }
    }

    private void showGalnetiaDialog(GalnetiaBaseDialog dialog) {
        // Showing the same dialog twice does nothing. It is added to the list only after show()
        // returns, so a show that throws leaves it untracked.
        if(mDialogs.contains(dialog)){
            return;
        }
        dialog.show();
        mDialogs.add(dialog);
    }

    /**
     * @注释：统一处理Dialog隐藏,并从中Activity里管理中移除
     */
    public void dismissDialogSafe(final GalnetiaBaseDialog dialog) {
        int currentThreadId = Process.myTid();
        if (currentThreadId == mMainThreadId) {
            dismissGalnetiaDialog(dialog);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    dismissGalnetiaDialog(dialog);
                }
            });
        }
    }

    private void dismissGalnetiaDialog(GalnetiaBaseDialog dialog) {
        dialog.dismiss();
        mDialogs.remove(dialog);

        // The count covers every live activity, so the pending runnables run only when no activity
        // tracks any dialog.
        if(getAllShowingDialogCount() == 0){
            runDialogDismissPendingRunnables();
        }
    }

    /**
     * @注释：隐藏本Activity管理的所有Dialog
     */
    public void dismissAllSelfDialogsSafe() {
        int currentThreadId = Process.myTid();
        final int mainThreadId = getMainThreadId();
        if (currentThreadId == mainThreadId) {
            dismissAllSelfDialogs();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    dismissAllSelfDialogs();
                }
            });
        }
    }

    private void dismissAllSelfDialogs() {
        // Null entries are skipped, and each dismiss is wrapped so that one failing dialog does
        // not stop the rest; the list is cleared whatever happened.
        Iterator<GalnetiaBaseDialog> iterator = mDialogs.iterator();
        while(iterator.hasNext()){
            GalnetiaBaseDialog dialog = iterator.next();
            if(dialog != null){
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }
        mDialogs.clear();

        if(getAllShowingDialogCount() == 0){
            runDialogDismissPendingRunnables();
        }
    }

    /**
     * @注释：将Dialog从Activity的管理中移除，此方法不隐藏
     */
    public void removeDiaglogsSafe(final GalnetiaBaseDialog dialog) {
        int currentThreadId = Process.myTid();
        final int mainThreadId = getMainThreadId();
        if (currentThreadId == mainThreadId) {
            removeGalnetiaDiaglogs(dialog);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    removeGalnetiaDiaglogs(dialog);
                }
            });
        }
    }

    /**
     * Stops tracking the dialog without hiding it. Removing a dialog that is not listed still runs
     * the zero-count check.
     */
    public void removeGalnetiaDiaglogs(GalnetiaBaseDialog dialog) {
        mDialogs.remove(dialog);

        if(getAllShowingDialogCount() == 0){
            runDialogDismissPendingRunnables();
        }
    }

    public int getShowingDialogCount() {
        return mDialogs.size();
    }

    public static int getAllShowingDialogCount(){
        // Sums the list sizes across the static registry. For example, two live activities holding
        // 1 and 2 dialogs give 3.
        int totalDlg = 0;
        for(GalnetiaBaseActivity activity : mActivities){
            totalDlg += activity.getShowingDialogCount();
        }
        return totalDlg;
    }

    public void runDialogDismissPendingRunnables(){
        for(Runnable run : mToDoAfterDialogDismiss){
            run.run();
        }
    }

    public void loadIntent(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Finishes every live activity except the one given.
     */
    public static void finishAll(GalnetiaBaseActivity except) {
        // Iterates a copy so the loop is not disturbed when onDestroy removes entries from the
        // live list.
        for (GalnetiaBaseActivity activity : new LinkedList<GalnetiaBaseActivity>(mActivities)) {
            if (activity != except) {
                activity.finish();
            }
        }
    }

    public String getStrText(int strResId){
        return getString(strResId);
    }

    @Override
    public void onLowMemory() {
        // Delegates to the subclass without calling super.onLowMemory().
        onLowMemoryClear();
    }

    public Handler getHandler() {
        return mHandler;
    }

    public int getMainThreadId() {
        return mMainThreadId ;
    }

    private int mMainThreadId;
    private static final List<GalnetiaBaseActivity> mActivities = new LinkedList<GalnetiaBaseActivity>();
    private static List<Runnable> mToDoAfterDialogDismiss = new LinkedList<Runnable>();

}
