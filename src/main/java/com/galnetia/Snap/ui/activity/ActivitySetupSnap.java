/*
 * Runs the Snap setup wizard as ten step fragments in a fixed order inside one pager that is set
 * to no-scroll. Every fragment gets the same SelectHook, and step changes are made through it.
 * Each page change updates the MutiProgress node indicator. The static mSnapType and mSnap carry
 * the chosen device type and discovered device across steps. Both are reset whenever the user
 * leaves through Exit or QUIT. If the phone is already on a network that AppDataManager recognises
 * as a Snap, the wizard opens directly on page 5.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.protocol.SeniorDiscoverDeviceProtocol;
import com.galnetia.Snap.ui.dialog.HeadUpDialog;
import com.galnetia.Snap.ui.dialog.ResetDialog;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetup1_SelectWIFI;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetup1_SetUPSNAP;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse1;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse2;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse3;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse4;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse5;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse8;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUse9;
import com.galnetia.Snap.ui.fragment.setup.FragmentSetupGuideUseSelectSnap;
import com.galnetia.Snap.ui.widget.MutiProgress;
import com.galnetia.Snap.ui.widget.NoScrollViewPager;
import com.galnetia.Snap.utils.NerworkUtils;
import com.galnetia.activity.ActivityMain;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

/**
 * 设置snap
 */
public class ActivitySetupSnap extends ActivityBase {

    /**
     * Assigned in onCreateSubActivityView, so it is null before the view is built; it is used for
     * the quit dialog and for starting ActivityMain.
     */
    private Context mContext;
    /**
     * Static, so the value survives between instances and is visible to the fragments; it is put
     * back to Type_snap_1 on every exit path.
     */
    public static int mSnapType = SelectHook.Type_snap_1;
    /**
     * Static device picked through onSelectSnap; it is cleared on exit, on QUIT and when type 1 is
     * chosen.
     */
    public static SeniorDiscoverDeviceProtocol.Snap mSnap;

    /**
     * Callback every step fragment uses to drive the wizard. Some codes share values (Next and
     * Type_snap_1 are both 1; BLUE_LED and Type_snap_2 are both 2). They stay apart because
     * onSelect and type are separate methods.
     */
    public interface SelectHook {
        int Home = -2;
        int Back = -1;
        int Next = 1;
        int Type_snap_1 = 1;
        int Type_snap_2 = 2;
        int BLUE_LED = 2;
        int RED_LED = 3;
        int START_SETUP = 4;
        int SEARCH_DEVICES = 5;
        int RESET_SNAP_HINT = 6;
        int QUIT = 10;

        /**
         * Receives navigation and action codes (Home, Back, Next, the LED codes and the others)
         * and moves the pager or acts on them.
         */
        void onSelect(int index);

        /**
         * Receives Type_snap_1 or Type_snap_2; other values are ignored.
         */
        void type(int type);

        void onSelectSnap(SeniorDiscoverDeviceProtocol.Snap snap);
    }


    /**
     * Starts the wizard with a plain explicit intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivitySetupSnap.class);
        context.startActivity(intent);
    }

    private MutiProgress mMutiProgress;
    private NoScrollViewPager mViewPager;
    private SetupSnapFragmentPagerAdapter adapter;

    private FragmentSetupGuideUseSelectSnap mGuideUseSelectSnap;
    private FragmentSetupGuideUse1 mGuideUse1;
    private FragmentSetupGuideUse2 mGuideUse2;
    private FragmentSetupGuideUse3 mGuideUse3;
    private FragmentSetupGuideUse4 mGuideUse4;
    private FragmentSetupGuideUse5 mGuideUse5;
    /**
     * Page index 6; onSelectSnap jumps here directly.
     */
    private FragmentSetup1_SelectWIFI mGuideUse6;
    /**
     * Page index 7.
     */
    private FragmentSetup1_SetUPSNAP mGuideUse7;
    private FragmentSetupGuideUse8 mGuideUse8;
    private FragmentSetupGuideUse9 mGuideUse9;

    /**
     * Its order defines the page indices: 0 select-snap, 1 to 5 the guide steps, 6 Wi-Fi
     * selection, 7 set-up, then 8 and 9. The hard-coded jumps to 3, 5 and 6 depend on this order.
     */
    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onRefreshView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onTitleBarBtnClick(View clickedView, TitleBarConfig.TitleBtnClickState titleBarClickState) {
        // Only the left (close) button is handled, because the right frame is hidden; closing asks
        // for confirmation instead of finishing at once.
        if (titleBarClickState == TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED) {
            showQuitDialog();
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.setShowTitleBar(true);
        titleBarConfig.setShowTextInTitleBar(true);

        titleBarConfig
                .setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW);
        titleBarConfig
                .setLeftBtnInTitleBarBkgResId(R.drawable.btn_close_able_white);

        titleBarConfig
                .setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_DISMISS);

        titleBarConfig.setTxtOnTitleBar(getString(R.string.ActivitySetupSnap_title));
        return titleBarConfig;
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater mInflater) {
        // The layout is inflated through UIUtils, and the passed inflater is not used.
        View view = UIUtils.inflate(R.layout.activity_setup_snap);
        mContext = this;

        mMutiProgress = (MutiProgress) view.findViewById(R.id.MutiProgress);
        mViewPager = (NoScrollViewPager) view.findViewById(R.id.ActivitySetupSnap_viewpager);

        // Pages here change through the setCurrentItem calls made by SelectHook.
        mViewPager.setNoScroll(true);

        fragmentList = new ArrayList<>();

        mGuideUseSelectSnap = FragmentSetupGuideUseSelectSnap.newInstance(mSelectHook);
        fragmentList.add(mGuideUseSelectSnap);

        mGuideUse1 = FragmentSetupGuideUse1.newInstance(mSelectHook);
        fragmentList.add(mGuideUse1);

        mGuideUse2 = FragmentSetupGuideUse2.newInstance(mSelectHook);
        fragmentList.add(mGuideUse2);

        mGuideUse3 = FragmentSetupGuideUse3.newInstance(mSelectHook);
        fragmentList.add(mGuideUse3);

        mGuideUse4 = FragmentSetupGuideUse4.newInstance(mSelectHook);
        fragmentList.add(mGuideUse4);

        mGuideUse5 = FragmentSetupGuideUse5.newInstance(mSelectHook);
        fragmentList.add(mGuideUse5);

        mGuideUse6 = FragmentSetup1_SelectWIFI.newInstance(mSelectHook);
        fragmentList.add(mGuideUse6);

        mGuideUse7 = FragmentSetup1_SetUPSNAP.newInstance(mSelectHook);
        fragmentList.add(mGuideUse7);

        mGuideUse8 = FragmentSetupGuideUse8.newInstance(mSelectHook);
        fragmentList.add(mGuideUse8);

        mGuideUse9 = FragmentSetupGuideUse9.newInstance(mSelectHook);
        fragmentList.add(mGuideUse9);


        // The adapter returns the fragment instances built above, so the fields and the pages are
        // the same objects.
        adapter = new SetupSnapFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        mViewPager.setAdapter(adapter);
        // Keeps up to six pages on each side of the current one attached, so most of the ten steps
        // stay alive while moving between them.
        mViewPager.setOffscreenPageLimit(6);

        // The listener is registered before the jump below, so that jump is reported to
        // onPageSelected and the progress indicator follows it.
        mViewPager.setOnPageChangeListener(mOnPageChangeListener);

        // When the current BSSID/SSID is recognised as a Snap, the earlier steps are skipped. The
        // flow starts on page 5 as type 1 with no selected device.
        if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
            mSnapType = SelectHook.Type_snap_1;
            mSnap = null;
            mViewPager.setCurrentItem(5, false);
        }

        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title bar colours are reapplied on every resume.
        mTitleBar.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.new_orange));
        getTxtInTitleBar().setTextColor(Utils.getContext()
                .getResources().getColor(R.color.color_white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the network binding when the wizard is destroyed.
        NerworkUtils.cancelBindNetwork();
    }

    /**
     * Shows the confirmation dialog. Exit resets the static selection, opens ActivityMain and
     * finishes this activity; Cancel only dismisses the dialog.
     */
    private void showQuitDialog() {
        HeadUpDialog.Builder builder = new HeadUpDialog.Builder(mContext);
        builder.setImgLogo(R.drawable.overlay_alert);
        builder.setTitle(getString(R.string.ActivitySetupSnap_quit_dialog_title));
        builder.setTitleHint(getStrText(R.string.ActivitySetupSnap_quit_dialog_title_hint));
        builder.setShowEdit(false);

        builder.setOneButton(getStrText(R.string.Exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // The static state is reset so that a later launch does not inherit this run's
                // type or device.
                mSnapType = SelectHook.Type_snap_1;
                mSnap = null;

                ActivityMain.start(mContext);
                finish();
            }
        });

        builder.setTwoButton(getStrText(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back never steps to the previous page; it always asks whether to leave.
        showQuitDialog();
    }

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            Log.e(TAG, " onPageScrolled " + i);
        }

        @Override
        public void onPageSelected(int position) {
            Log.e(TAG, " onPageSelected " + position);


            // The type-2 flow skips one page (type() advances by 2), so the node number is
            // position - 1 to keep the nodes contiguous. Example: type(Type_snap_2) on page 0
            // lands on page 2, which shows node 1. Page 0 always shows node 0.
            if (mSnapType == SelectHook.Type_snap_2) {

                if (position != 0) {
                    mMutiProgress.setCurrNodesNum(position - 1);
                    mMutiProgress.invalidate();
                } else {
                    mMutiProgress.setCurrNodesNum(position);
                    mMutiProgress.invalidate();
                }
            } else {
                mMutiProgress.setCurrNodesNum(position);
                mMutiProgress.invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            Log.e(TAG, " onPageScrollStateChanged " + i);
        }
    };

    /**
     * This single hook is shared by all pages. Relative moves use the pager's current item, not
     * the page that raised the event.
     */
    private SelectHook mSelectHook = new SelectHook() {
        @Override
        public void onSelect(int i) {
            // Codes without a case, such as SEARCH_DEVICES, do nothing.
            switch (i) {
                case Home:
                    mViewPager.setCurrentItem(0);
                    break;
                case Next:
                    // ViewPager clamps the index into 0..count-1, so Next on the last page and
                    // Back on page 0 leave the page unchanged.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    break;
                case Back:
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    break;
                // RED_LED and START_SETUP advance exactly like Next.
                case RED_LED:
                case START_SETUP:
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    break;
                // Returns to page 3, the FragmentSetupGuideUse3 step.
                case RESET_SNAP_HINT:
                    mViewPager.setCurrentItem(3);
                    break;
                case QUIT:
                    mSnapType = SelectHook.Type_snap_1;
                    mSnap = null;

                    ActivityMain.start(mContext);
                    finish();
                    break;
                // Shows the reset dialog without changing the page.
                case BLUE_LED:
                    new ResetDialog(mActivity, null).show();
                    break;
            }
        }

        @Override
        public void onSelectSnap(SeniorDiscoverDeviceProtocol.Snap snap) {
            // The chosen device is stored before jumping to page 6, the Wi-Fi selection step,
            // whatever the current page is.
            mSnap = snap;
            mViewPager.setCurrentItem(6);
        }

        @Override
        public void type(int type) {
            // Type 1 clears any chosen device and advances one page. Type 2 keeps mSnap and
            // advances two pages, skipping the next step.
            switch (type) {
                case Type_snap_1:
                    mSnapType = Type_snap_1;

                    mSnap = null;

                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    break;
                case Type_snap_2:
                    mSnapType = Type_snap_2;
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 2);
                    break;
            }
        }
    };

    /**
     * Returns null until onCreateSubActivityView has run.
     */
    public MutiProgress getMutiProgress() {
        return mMutiProgress;
    }

    @Override
    protected void onLowMemoryInit() {

    }

    @Override
    protected void onLowMemoryClear() {

    }

    /**
     * Overrides only the PersistableBundle variant, with an empty body; the single-argument
     * onSaveInstanceState is not overridden here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * Serves pages straight from the given list by index, so the page count is the list size (ten
     * here).
     */
    public class SetupSnapFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public SetupSnapFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }
}
