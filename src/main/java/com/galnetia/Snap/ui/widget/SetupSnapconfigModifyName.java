/*
 * Builds a naming screen: an edit box with a clear icon, a three-column grid of preset names, and
 * a save control whose enabled state follows the text. Tapping a preset marks only that entry as
 * selected, refreshes the grid and copies its name into the edit box. That text change runs the
 * watcher, which shows the clear icon and enables save. The host reads the name and handles saving
 * through getEditText and getSave.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.ModifyNameRecyclerAdapter;
import com.galnetia.Snap.adapter.OnItemClickListener;
import com.galnetia.entity.SnapName;

import java.util.ArrayList;
import java.util.Iterator;

import pl.droidsonroids.gif.GifImageView;

public class SetupSnapconfigModifyName extends RelativeLayout {

	private Context mContext;

	private GifImageView mGifImageView;
	private EditText mEditText;
	private ImageView ivDelete;
	private RecyclerView mRecyclerView;
	private TextView mSave;

	/**
	 * Backing list for the grid. initData rebuilds it with one unselected SnapName per entry of
	 * mData, in the same order.
	 */
	private ArrayList<SnapName> list = new ArrayList<SnapName>();

	private ModifyNameRecyclerAdapter myAdapter;

	String[] mData = new String[] { "Front Porch", "Front Yard", "Front Door", "Driveway",
			"Garage", "Entrance", "Back Door", "Back Yard", "Hall" };

	/**
	 * The position is used directly as an index into list, the same list handed to the adapter
	 * through update.
	 */
	private OnItemClickListener mOnItemClickListener = new OnItemClickListener<SnapName>() {
		@Override
		public void onItemClick(View view, int postion, SnapName model) {
			// Clearing every flag before setting one keeps at most one preset selected.
			for (SnapName bean : list) {
				bean.isSelect = false;
			}
			list.get(postion).isSelect = true;
			myAdapter.update(list);

			mEditText.setText(list.get(postion).name);
			// Moves the cursor to the end of the inserted name, so typing continues after it.
			mEditText.setSelection(mEditText.getText().toString().length());
		}
	};

	public SetupSnapconfigModifyName(Context context) {
		super(context);
		init(context);
	}

	public SetupSnapconfigModifyName(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapconfigModifyName(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The listener fields are assigned after super() returns and before this call, so initData
	 * attaches non-null listeners.
	 */
	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_modify_name, this,
				true);
		initView();
		initData();
	}

	private void initView() {
		mGifImageView = (GifImageView)findViewById(R.id.gif);
		mEditText = (EditText)findViewById(R.id.setup_snap_modify_name_edit);
		ivDelete = (ImageView)findViewById(R.id.iv_setup_snap_modify_name_delete);
		mRecyclerView = (RecyclerView)findViewById(R.id.rv_setup_snap_modify_name_edit);
		mSave = (TextView)findViewById(R.id.save);
	}

	private void initData() {
		mEditText.addTextChangedListener(mTextChangedListener);
		mEditText.setOnEditorActionListener(mOnEditorActionListener);
		ivDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Emptying the box triggers the watcher, which hides this icon and disables save.
				mEditText.setText("");
			}
		});

		list = new ArrayList<SnapName>();
		for (String m : mData) {
			list.add(new SnapName(m, false));
		}

		myAdapter = new ModifyNameRecyclerAdapter(mContext);
		myAdapter.setmOnItemClickListener(mOnItemClickListener);
		mRecyclerView.setAdapter(myAdapter);
		// Three columns lay the nine presets out as three rows.
		GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		myAdapter.update(list);
	}

	private TextWatcher mTextChangedListener = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only text changes run this check, so before the first edit the icon and the save
			// control keep whatever state the layout gives them.
			if (TextUtils.isEmpty(mEditText.getText().toString())) {
				ivDelete.setVisibility(View.INVISIBLE);
				mSave.setEnabled(false);
				mSave.setClickable(false);
			} else {
				ivDelete.setVisibility(View.VISIBLE);
				mSave.setClickable(true);
				mSave.setEnabled(true);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			switch (actionId) {
				case EditorInfo.IME_ACTION_DONE: {
					final InputMethodManager imm = (InputMethodManager)v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden only when the input method reports an active view.
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
				}
				break;
			}
			// Returning false leaves the action unconsumed, so the widget's default handling of
			// the action still runs.
			return false;
		}
	};

	@SuppressWarnings("unused")
	public EditText getEditText() {
		return mEditText;
	}

	@SuppressWarnings("unused")
	public GifImageView getGifImageView() {
		return mGifImageView;
	}

	public TextView getSave() {
		return mSave;
	}
}
