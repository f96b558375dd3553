/*
 * Shows a static about screen whose back button closes it and whose four rows each open
 * ActivityStatement with a web address. initView looks up the title bar and the rows, styles them
 * and registers this activity as their click listener. onWidgetClick then maps the clicked view's
 * id to either finish() or the matching address. bindLayout supplies the layout those lookups run
 * against.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

public class ActivityAboutGalnetia  extends BaseActivity
{

    private TitleBarLayout mTitleBar;
    private LeftImageTextRightTextImageLayout mItemSite;
    private LeftImageTextRightTextImageLayout mItemTerms_of_Service;
    private LeftImageTextRightTextImageLayout mItemPrivacy_Policy;
    private LeftImageTextRightTextImageLayout mItemPrivacy_Statement;

    /**
     *当前Act的启动方法
     * @param context
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityAboutGalnetia.class));
    }

    public void initView(Bundle savedInstanceState, View mContentView)
    {
        mTitleBar=(TitleBarLayout)findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityAboutGalnetia_title));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The listener sits on the title bar's left layout rather than on its image, so this
        // layout's id is the one onWidgetClick matches to close the screen.
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mItemSite=mContentView.findViewById(R.id.ActivityAboutGalnetia_site);
        mItemSite.setLeftText(UIUtils.getString(R.string.ActivityAboutGalnetia_site));
        mItemSite.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mItemSite.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        // Only this first row draws a top divider; every later row draws just a bottom one, so
        // stacked rows share a single line between them.
        mItemSite.setTopCellLineVisible(true);
        mItemSite.setBottomCellLineVisible(true);
        mItemSite.setOnClickListener(this);

        mItemTerms_of_Service=mContentView.findViewById(R.id.ActivityAboutGalnetia_Terms_of_Service);
        mItemTerms_of_Service.setLeftText(UIUtils.getString(R.string.Terms_of_Service));
        mItemTerms_of_Service.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mItemTerms_of_Service.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mItemTerms_of_Service.setBottomCellLineVisible(true);
        mItemTerms_of_Service.setOnClickListener(this);

        mItemPrivacy_Policy=mContentView.findViewById(R.id.ActivityAboutGalnetia_Privacy_Policy);
        mItemPrivacy_Policy.setLeftText(UIUtils.getString(R.string.Privacy_Policy));
        mItemPrivacy_Policy.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mItemPrivacy_Policy.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mItemPrivacy_Policy.setBottomCellLineVisible(true);
        mItemPrivacy_Policy.setOnClickListener(this);

        mItemPrivacy_Statement=mContentView.findViewById(R.id.ActivityAboutGalnetia_Privacy_Statement);
        mItemPrivacy_Statement.setLeftText(UIUtils.getString(R.string.ActivityRegist_Privacy_Statement));
        mItemPrivacy_Statement.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mItemPrivacy_Statement.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mItemPrivacy_Statement.setBottomCellLineVisible(true);
        mItemPrivacy_Statement.setOnClickListener(this);

    }

    public void initData(Bundle savedInstanceState)
    {

    }

    public int bindLayout()
    {
        return R.layout.activity_about_galnetia;
    }

    public void doBusiness()
    {

    }


    public void onWidgetClick(View widget)
    {
        // Ids not listed in a case fall through without any action.
        switch (widget.getId())
        {
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.ActivityAboutGalnetia_site:
                // The website comes from the user helper singleton. When TextUtils.isEmpty reports
                // it empty, a fixed default address is used instead, so the row always opens
                // something.
                String site= UserHelper.getInstance().galnetiaWebsite;
                if(TextUtils.isEmpty(site)){
                    site="http://www.vendor.example/";
                }
                // The site is opened with an empty title and false as the last argument. The three
                // document rows differ by passing their localized row label as the title and true.
                ActivityStatement.actionStart(mActivity,site,"",false);
                break;
            case R.id.ActivityAboutGalnetia_Terms_of_Service:
                // The three document rows use fixed addresses that do not depend on the user. Each
                // reuses its row's label string as the page title.
                ActivityStatement.actionStart(mActivity,"https://portal.cloud.vendor.example/app/Brand/note/TermsOfService.html", UIUtils.getString(R.string.Terms_of_Service),true);
                break;
            case R.id.ActivityAboutGalnetia_Privacy_Policy:
                ActivityStatement.actionStart(mActivity,"https://portal.cloud.vendor.example/app/Brand/note/privacy-policy.html", UIUtils.getString(R.string.Privacy_Policy),true);
                break;
            case R.id.ActivityAboutGalnetia_Privacy_Statement:
                ActivityStatement.actionStart(mActivity,"https://portal.cloud.vendor.example/app/Brand/note/privacy-statement.html", UIUtils.getString(R.string.ActivityRegist_Privacy_Statement),true);
                break;

        }
    }
}
