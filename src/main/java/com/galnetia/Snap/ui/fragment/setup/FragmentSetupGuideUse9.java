/*
 * Shows one setup step: a looping indicator animation loaded from the app assets, a hint whose
 * trailing link text is made tappable, a second link and a button. The hook passed to newInstance
 * sits in the inherited selectHook field and only receives the QUIT selection. Both link taps
 * start their guide activity directly from the hosting activity and never go through the hook.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.activity.ActivitySnap2Setup_WifiSignal;
import com.galnetia.Snap.ui.activity.ActivitySnap2Setup_redLight;
import com.galnetia.common.utils.UIUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Setup step that plays the indicator animation. The tail of the hint links to the red-light
 * guide, the second link opens the Wi-Fi signal guide, and the button reports QUIT to the hook.
 */
public class FragmentSetupGuideUse9 extends FragmentSetupGuideUseBase implements View.OnClickListener {
	private GifImageView mGifImageView;
	private ImageView mProgress;
	private TextView mHint;
	private TextView mHintLink2;

	/**
	 * The hook is only assigned to the field and is not put into the fragment arguments, so an
	 * instance built by the system's no-argument constructor has a null hook; onClick checks for
	 * that.
	 */
	public static FragmentSetupGuideUse9 newInstance(ActivitySetupSnap.SelectHook selectHook) {
		final FragmentSetupGuideUse9 fragment = new FragmentSetupGuideUse9();
		fragment.selectHook = selectHook;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_setup_guide_use_9, container, false);
		mGifImageView = (GifImageView) rootView.findViewById(R.id.gifView);
		try {
			// If the asset cannot be read, the stack trace is printed and the view keeps whatever
			// image the layout gave it.
			GifDrawable gifFromAssets = new GifDrawable(UIUtils.getContext().getAssets(), "snap_indicator_blue_light.gif");
			// The animation plays 100 times and then stops on its last frame rather than looping
			// forever.
			gifFromAssets.setLoopCount(100);
			mGifImageView.setImageDrawable(gifFromAssets);
		} catch (IOException e) {
			e.printStackTrace();
		}
		mHint = (TextView) rootView.findViewById(R.id.hint);
		// A transparent highlight stops LinkMovementMethod from painting a colored block behind
		// the span while it is pressed.
		mHint.setHighlightColor(getResources().getColor(android.R.color.transparent));
		String hintStr = UIUtils.getString(R.string.FragmentSetupGuideUse9_hint);
		String clickStr = UIUtils.getString(R.string.FragmentSetupGuideUse9_hint_link1);
		SpannableString spanText = new SpannableString(hintStr);
		// The span runs from the first occurrence of the link text to one character before the
		// end. For example, with a 20-character hint whose link starts at 12, characters 12 to 18
		// are tappable and the final one is not. The hint string must contain the link text,
		// because indexOf returns -1 otherwise and setSpan rejects a negative start.
		spanText.setSpan(new Clickable(clickListener), hintStr.indexOf(clickStr), hintStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mHint.setText(spanText);
		// Without LinkMovementMethod the TextView never passes touches to the ClickableSpan.
		mHint.setMovementMethod(LinkMovementMethod.getInstance());
		mHintLink2 = (TextView) rootView.findViewById(R.id.hint_link2);
		mHintLink2.setOnClickListener(this);
		rootView.findViewById(R.id.button).setOnClickListener(this);
		return rootView;
	}
	
	
	/**
	 * Forwards span taps to the given listener. updateDrawState does not call the superclass, so
	 * the span gets the guide color but not the default link color and underline.
	 */
	class Clickable extends ClickableSpan {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener mListener) {
			this.mListener = mListener;
		}

		@Override
		public void onClick(View v) {
			mListener.onClick(v);
		}

		@Override
		public void updateDrawState(TextPaint ds) {// 改变选中文字的颜色
			ds.setColor(getResources().getColor(R.color.blue_guide_bg));
		}
	}
	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ActivitySnap2Setup_redLight.actionStart(getActivity());
		}
	};

	/**
	 * Only the button reaches the hook. The second link opens the Wi-Fi guide itself, and taps on
	 * the span are handled by clickListener, not here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			if (selectHook != null) {
				selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
			}
			break;
		case R.id.hint_link2:
			ActivitySnap2Setup_WifiSignal.actionStart(getActivity());
			break;
		}
	}
}
