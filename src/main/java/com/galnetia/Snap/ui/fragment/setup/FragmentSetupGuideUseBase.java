package com.galnetia.Snap.ui.fragment.setup;

import androidx.fragment.app.Fragment;

import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;

/**
 * Base of the set-up pages held by ActivitySetupSnap's pager. The pager's visibility hint is kept
 * in isVisibleToUser and passed on to show(); pages report their choices through selectHook.
 */
public class FragmentSetupGuideUseBase extends Fragment {

    protected String TAG = getClass().getSimpleName();

    /**
     * Set by each page's newInstance; null after the system recreates the fragment.
     */
    protected ActivitySetupSnap.SelectHook selectHook;

    protected boolean isVisibleToUser;

    private LoadingProgressDialog mProgressDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint that arrives before the view exists is not passed on, since show() reads views.
        if (getView() != null) {
            show();
        }
    }

    /**
     * Called whenever the page's visibility changes; pages check isVisibleToUser.
     */
    public void show() {
    }

    public void showProgressDialog(String msg) {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingProgressDialog(getActivity());
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        mProgressDialog.setMsg(msg);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
    }
}
