/*
 * Shows one setup question with a fixed connection-type image, a title, a hint and two buttons
 * labelled No and Yes. The answer goes to the hook through type(): No sends 1 and Yes sends 2. If
 * the hook is null, both taps are ignored.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.common.utils.UIUtils;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSetupGuideUseSelectSnap extends FragmentSetupGuideUseBase implements View.OnClickListener {
	private GifImageView mGifImageView;

	private TextView title;

	private TextView hint;

	private Button button_1;

	private Button button_2;

	/**
	 * As in the other setup steps, the hook lives only in the inherited field, so it is null
	 * unless this factory was used.
	 */
	public static FragmentSetupGuideUseSelectSnap newInstance(ActivitySetupSnap.SelectHook selectHook) {
		final FragmentSetupGuideUseSelectSnap fragment = new FragmentSetupGuideUseSelectSnap();
		fragment.selectHook = selectHook;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_setup_guide_use_select_snap, container, false);

		mGifImageView = (GifImageView) rootView.findViewById(R.id.gifView);
		// A plain drawable resource is set on the GIF view, so what it shows depends only on that
		// resource.
		mGifImageView.setImageResource(R.drawable.setup_guide_use_connection_type);
		title = (TextView) rootView.findViewById(R.id.title);
		title.setText(R.string.FragmentSetupGuideUse1_title);
		hint = (TextView) rootView.findViewById(R.id.hint);
		hint.setText(R.string.FragmentSetupGuideUseSelectSnap_title_hint1);

		button_1 = (Button) rootView.findViewById(R.id.button_1);
		button_1.setText(UIUtils.getString(R.string.No));
		button_1.setOnClickListener(this);
		button_2 = (Button) rootView.findViewById(R.id.button_2);
		button_2.setText(UIUtils.getString(R.string.Yes));
		button_2.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// The button ids map to fixed codes. button_1 carries the No label and sends 1, and
		// button_2 carries Yes and sends 2.
		switch (v.getId()) {
		case R.id.button_1:
			if (selectHook != null) {
				selectHook.type(1);
			}
			break;
		case R.id.button_2:
			if (selectHook != null) {
				selectHook.type(2);
			}
			break;
		}
	}
}
