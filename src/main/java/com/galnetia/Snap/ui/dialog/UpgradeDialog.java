/*
 * Upgrade dialog with two layouts, chosen by setDialogStyle once onInitLayout has looked up the
 * views. Level one hides the release-note and Done groups, leaving the confirm and cancel row.
 * Level two hides that row and shows a Done button whose text and visible views depend on whether
 * an upgrade is running. Taps on the buttons and the underlined text go to an UpgradeListener, and
 * getters let the caller fill in messages and progress.
 */
package com.galnetia.Snap.ui.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

/*
 * 升级对话框
 */
public class UpgradeDialog extends DialogBase implements View.OnClickListener {
    /**
     * Stays null until setListener is called; onClick then ignores every tap.
     */
    private UpgradeListener mListener;
    private TextView mTvMsg;
    private TextView mTvNote;
    private ViewGroup mGroupReleaseNote, mGroupDone, mGroupLayout;

    private TextView mTvIsShow, mTvIssuesNote, mTvIssues, mTvState;
    private ProgressBar mBar;
    private Button mBtnDone, mBtnConfirm, mBtnCancle;

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
    }

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onInit() {
        // Back and outside taps cannot close the dialog, and onClick never dismisses it, so
        // closing is left to the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitLayout(LayoutInflater inflater) {
        setContentView(R.layout.dialog_upgrade_confirm_or_cancel);
        // level 1
        mTvMsg = findViewById(R.id.upgrade_dialog_txt_msg);
        mTvNote = findViewById(R.id.upgrade_dialog_txt_note);
        mGroupReleaseNote = findViewById(R.id.upgrade_dialog_lativeLayout);
        mTvIsShow = findViewById(R.id.upgrade_dialog_txt_show);
        // setFlags replaces every paint flag with underline alone, which is why antialiasing is
        // switched back on next.
        mTvIsShow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvIsShow.getPaint().setAntiAlias(true);
        mTvIsShow.setOnClickListener(this);

        // level 2
        mTvIssuesNote = findViewById(R.id.upgrade_dialog_txt_issues_note);
        mTvIssues = findViewById(R.id.upgrade_dialog_txt_issues);
        mTvState = findViewById(R.id.upgrade_dialog_txt_state);
        // Starts hidden and nothing in this class shows it again; a caller can reach it through
        // getTvState.
        mTvState.setVisibility(View.GONE);
        mGroupDone = findViewById(R.id.upgrade_dialog_done_inearLayout_Layout);
        mBar = findViewById(R.id.upgrade_dialog_loading);
        mBtnDone = findViewById(R.id.upgrade_dialog_btnDone);
        mBtnDone.setOnClickListener(this);

        mGroupLayout = findViewById(R.id.upgrade_dialog_buttonLayout);
        mBtnCancle = findViewById(R.id.upgrade_dialog_btnCancle);
        mBtnConfirm = findViewById(R.id.upgrade_dialog_btnConfirm);
        mBtnCancle.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
    }

    /**
     * A count of exactly 1 picks level one; any other value, including 0 or negative, picks level
     * two. For example, a count of 3 with isUpgrading true shows the upgrading layout.
     */
    public void setDialogStyle(int lastFrimwareCount, boolean isUpgrading) {
        if (lastFrimwareCount == 1) {
            showLevelOne();
        } else {
            showLevelTwo(isUpgrading);
        }
    }

    /**
     * Only hides views and restores none, so calling both levels on one dialog leaves the views
     * hidden by each of them gone.
     */
    private void showLevelOne() {
        mGroupReleaseNote.setVisibility(View.GONE);

        mGroupDone.setVisibility(View.GONE);
    }

    private void showLevelTwo(boolean isUpgrading) {

        mGroupLayout.setVisibility(View.GONE);
        // While upgrading, the issue texts and progress bar replace the show link; otherwise the
        // link returns and they are hidden. Done is enabled in both cases.
        if (isUpgrading) {
            mTvIsShow.setVisibility(View.GONE);

            mTvIssues.setVisibility(View.VISIBLE);
            mTvIssuesNote.setVisibility(View.VISIBLE);
            mBar.setVisibility(View.VISIBLE);
            mBtnDone.setText(UIUtils
                    .getString(R.string.ActivityMainLevelUpgrading));
            mBtnDone.setEnabled(true);
        } else {
            mTvIsShow.setVisibility(View.VISIBLE);
            mTvIssues.setVisibility(View.GONE);
            mTvIssuesNote.setVisibility(View.GONE);
            mBar.setVisibility(View.GONE);
            mBtnDone.setText(UIUtils
                    .getString(R.string.ActivityMainLevelUpgradeNow));
            mBtnDone.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each known id maps to its own callback; taps on any other view do nothing.
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.upgrade_dialog_btnConfirm:
                    mListener.onConfirmListener();
                    break;
                case R.id.upgrade_dialog_btnCancle:
                    mListener.onCancleListener();
                    break;
                case R.id.upgrade_dialog_btnDone:
                    mListener.onDoneListener();
                    break;
                case R.id.upgrade_dialog_txt_show:
                    mListener.onIsShowLisener();
                    break;
            }
        }
    }

    public void setListener(UpgradeListener mListener) {
        this.mListener = mListener;
    }

    public TextView getTvMsg() {
        return mTvMsg;
    }

    public TextView getTvNote() {
        return mTvNote;
    }

    public TextView getTvIsShow() {
        return mTvIsShow;
    }

    public TextView getTvIssuesNote() {
        return mTvIssuesNote;
    }

    public TextView getTvIssues() {
        return mTvIssues;
    }

    public TextView getTvState() {
        return mTvState;
    }

    public ProgressBar getBar() {
        return mBar;
    }

    public Button getBtnDone() {
        return mBtnDone;
    }

    public Button getBtnConfirm() {
        return mBtnConfirm;
    }

    /**
     * Callbacks are invoked from onClick, so they run on the UI thread.
     */
    public interface UpgradeListener {

        public void onCancleListener();

        public void onIsShowLisener();

        public void onConfirmListener();

        public void onDoneListener();
    }
}
