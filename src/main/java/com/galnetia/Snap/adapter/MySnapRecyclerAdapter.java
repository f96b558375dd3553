/*
 * Shows each camera device from DeviceHelper's ordered list as a card with its name, signal icon,
 * recording mark, lamp toggle, settings button and thumbnail preview. Which parts are visible
 * depends on the device's sharing, online, streaming and network-setting states. The click
 * handlers built at each bind send "cameraOnOff" or "lampOnOff" commands through DataManager on a
 * new thread, get the reply on the main thread, and write the outcome back into DeviceHelper's
 * cached device. Each holder remembers the id of its last bound device and an isOperating flag.
 * Async replies compare that id before touching views, so a recycled holder is not changed by a
 * reply meant for another device. update() re-reads the shared list reference and redraws every
 * row.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnetia.LoadingButton;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.SendCommandResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.SendCommandRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.activity.ActivitySettingsWeb;
import com.galnetia.Snap.utils.ImageUitls;
import com.galnetia.common.Device;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MySnapRecyclerAdapter
        extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<MySnapRecyclerAdapter.MySnapViewHolder> {

    private Context context;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Holds DeviceHelper's mSnapListOrder by reference, not as a copy, so changes made there
     * appear at the next bind. The empty initial list is replaced in the constructor and becomes
     * null if the helper's field is null.
     */
    private ArrayList<QueryAllResponseEntity.DeviceBean> list = new ArrayList<>();

    public MySnapRecyclerAdapter(Context context) {
        list = DeviceHelper.getInstance().mSnapListOrder;
        this.context = context;
    }

    /**
     * Must be called whenever DeviceHelper swaps its ordered list for a new object, since this
     * field would otherwise keep pointing at the old one.
     */
    public void update() {
        list = DeviceHelper.getInstance().mSnapListOrder;
        this.notifyDataSetChanged();
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public MySnapRecyclerAdapter.MySnapViewHolder getViewHolder(View view) {
        // Holders built here pass isItem false, so none of their view fields are looked up and all
        // of them stay null.
        return new MySnapViewHolder(view, false);
    }

    @Override
    public MySnapRecyclerAdapter.MySnapViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_snap, parent, false);
        return new MySnapRecyclerAdapter.MySnapViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(MySnapRecyclerAdapter.MySnapViewHolder holder, int position, boolean isItem) {
        // The position must be inside the list. A null bean returns early and leaves the holder
        // showing whatever it displayed before.
        final QueryAllResponseEntity.DeviceBean bean = list.get(position);
        if (bean == null) {
            return;
        }
        // The tag is the bind-time position of this row.
        holder.itemView.setTag(position);
        // A holder rebound to another device drops the loading state of the previous one.
        if (holder.mBoundId != bean.getId()) {
            holder.isOperating = false;
            holder.mCameraOnoffButton.showButtonText();
        }
        // The new id is stored before the listeners are attached, because the async callbacks
        // compare against mBoundId to decide whether this holder still shows their device.
        holder.mBoundId = bean.getId();
        holder.mCameraOnoffButton.setOnClickListener(new CameraOnoff(holder, bean));

        // Each state flag is on only when it equals 1; any other value is treated as off.
        // getStates() must not return null here.
        boolean isCameraOnline = bean.getStates().getIotOnline() == 1;
        boolean isStreaming = bean.getStates().getMediaOnline() == 1;
        boolean isSetting = bean.getStates().getNetworkIsSetting() == 1;
        boolean isLightOn = bean.getLampOnoff() == 1;//1代表开灯
        boolean isRec = bean.getStates().getRecord() == 1;
        String mBrightnessHint = UIUtils.getString(R.string.Off_Capital);
        holder.mTxtDeviceName.setText(bean.getName());
        holder.mTglLightController.setOnClickListener(null);

        String brightnessHint;
        // The lamp label shows brightness only while the lamp is on. For example, lamp on with
        // brightness 60 shows "60%" and selects the button; lamp off shows the Off string.
        int brightness = bean.getBrightness();
        if (isLightOn) {
            brightnessHint = brightness + "%";
        } else {
            brightnessHint = mBrightnessHint;
        }
        holder.mTglLightController.setText(brightnessHint);
        holder.mTglLightController.setSelected(isLightOn);
        holder.mTglLightController
                .setOnClickListener(new MyOnCheckedChangeListener(bean, holder));
        holder.mIvSettings.setOnClickListener(new SettingOnClick(bean));

        // Level 1 is drawn with the level-0 drawable; every other level is passed through
        // unchanged.
        if (bean.getSignalLevel() != 1) {
            holder.mgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(bean.getSignalLevel()));
        } else {
            holder.mgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(0));
        }

        // 录制状态
        holder.mImgRec.setVisibility(isRec ? View.VISIBLE : View.GONE);
        // The camera on/off panel is hidden by default. Only the online, not-streaming branch
        // below, when the version check passes, shows it again.
        holder.mCameraOnoffLayout.setVisibility(View.GONE);

        // A device with an owner set never gets lamp, settings or preview. It shows only the
        // lost-connection icon and the server's tip text.
        if (bean.getOwner() != null) {
            //他人分享的
            holder.mTglLightController.setVisibility(View.GONE);//灯控按钮不可见
            holder.mIvSettings.setVisibility(View.GONE);//设置按钮不可见
            holder.mContextTitle.setVisibility(View.GONE);//视频区域不可见
            holder.mImgPreview.setVisibility(View.GONE);//preview不可见
            holder.mItemContext.setVisibility(View.VISIBLE);
            holder.mIvContextHint.setImageResource(R.drawable.snap_lostconnection);
            holder.mIvContextHint.setVisibility(View.VISIBLE);
            String hint = bean.getStates().getTip();
            holder.mTvContextHint.setText(hint);
            holder.mTvContextHint.setVisibility(View.VISIBLE);
        } else {
            // Devices without an owner fall into one of five layouts, chosen in this order: online
            // without a stream and with the version check passing; any other online case; offline
            // while setting up the network; offline with media online; and fully offline.
            if (isCameraOnline) {
                // Online but not streaming, where the version check passes: the preview and the
                // camera on/off panel with the tip are shown, and the play icon is hidden.
                if (!isStreaming && Device.isSupperCameraOnoff(bean.getVersion())) {
                    String hint = bean.getStates().getTip();
                    holder.mTglLightController.setVisibility(View.VISIBLE);//灯控按钮可见
                    holder.mIvSettings.setVisibility(View.VISIBLE);//设置按钮可见
                    holder.mContextTitle.setVisibility(View.VISIBLE);//视频区域可见
                    holder.mImgPreview.setVisibility(View.VISIBLE);//preview可见
                    holder.mItemContext.setVisibility(View.VISIBLE);
                    holder.mIvContextHint.setImageResource(R.drawable.play);
                    holder.mIvContextHint.setVisibility(View.GONE);
                    holder.mTvContextHint.setText("");
                    holder.mTvContextHint.setVisibility(View.GONE);
                    // The preview is loaded at the view's current size, so the requested thumbnail
                    // size follows the measured card.
                    loadPreview(holder, bean);
                    holder.mCameraOnoffLayout.setVisibility(View.VISIBLE);
                    holder.mTvCameraOnoffHint.setText(hint);
                } else {
                    // Online and either streaming or failing the version check: the preview with
                    // the play icon is shown, and no camera on/off panel.
                    holder.mTglLightController.setVisibility(View.VISIBLE);//灯控按钮可见
                    holder.mIvSettings.setVisibility(View.VISIBLE);//设置按钮可见
                    holder.mContextTitle.setVisibility(View.VISIBLE);//视频区域可见
                    holder.mImgPreview.setVisibility(View.VISIBLE);//preview可见
                    holder.mItemContext.setVisibility(View.VISIBLE);
                    holder.mIvContextHint.setImageResource(R.drawable.play);
                    holder.mIvContextHint.setVisibility(View.VISIBLE);
                    holder.mTvContextHint.setText("");
                    holder.mTvContextHint.setVisibility(View.GONE);
                    loadPreview(holder, bean);
                }
            } else {
                // Offline while the device is setting up its network: settings and the tip text
                // are shown, while lamp and preview are hidden.
                if (isSetting) {
                    holder.mTglLightController.setVisibility(View.GONE);//灯控按钮不可见
                    holder.mIvSettings.setVisibility(View.VISIBLE);//设置按钮可见
                    holder.mContextTitle.setVisibility(View.VISIBLE);//视频区域可见
                    holder.mImgPreview.setVisibility(View.GONE);//preview不可见
                    holder.mItemContext.setVisibility(View.VISIBLE);
                    holder.mIvContextHint.setVisibility(View.GONE);
                    String hint = bean.getStates().getTip();
                    holder.mTvContextHint.setText(hint);
                    holder.mTvContextHint.setVisibility(View.VISIBLE);
                } else {
                    // 判断设备媒体是否在线
                    if (isStreaming) {
                        // Offline on the device side but still streaming media: the preview with
                        // the play icon is shown, and there is no lamp control.
                        holder.mTglLightController.setVisibility(View.GONE);//灯控按钮不可见
                        holder.mIvSettings.setVisibility(View.VISIBLE);//设置按钮可见
                        holder.mContextTitle.setVisibility(View.VISIBLE);//视频区域可见
                        holder.mImgPreview.setVisibility(View.VISIBLE);//preview可见
                        holder.mItemContext.setVisibility(View.VISIBLE);
                        holder.mIvContextHint.setImageResource(R.drawable.play);
                        holder.mIvContextHint.setVisibility(View.VISIBLE);
                        holder.mTvContextHint.setText("");
                        holder.mTvContextHint.setVisibility(View.GONE);
                        loadPreview(holder, bean);
                    } else {
                        // Fully offline: only the settings button and the tip text remain.
                        holder.mTglLightController.setVisibility(View.GONE);//灯控按钮不可见
                        holder.mIvSettings.setVisibility(View.VISIBLE);//设置按钮可见
                        holder.mContextTitle.setVisibility(View.GONE);//视频区域不可见
                        holder.mImgPreview.setVisibility(View.GONE);//preview不可见
                        holder.mItemContext.setVisibility(View.VISIBLE);
                        holder.mIvContextHint.setVisibility(View.GONE);
                        String hint = bean.getStates().getTip();
                        holder.mTvContextHint.setText(hint);
                        holder.mTvContextHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // ItemonClick keeps the position captured at this bind. It looks the device up again by id
        // at click time.
        holder.mContextLayout.setOnClickListener(new ItemonClick(holder, position, bean));
    }

    /**
     * Returns null for positions at or past the end of the list. A negative position is passed
     * straight to list.get.
     */
    public QueryAllResponseEntity.DeviceBean getItem(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    /**
     * Builds the thumbnail URL by adding a size parameter taken from the view's current pixel
     * size. For example, "a/t.jpg" shown at 320x180 becomes "a/t.jpg?size=320*180", while
     * "a/t.jpg?k=1" becomes "a/t.jpg?k=1&size=320*180". A view not yet laid out sends "size=0*0".
     * getThumbUrl must not return null.
     */
    private void loadPreview(final MySnapViewHolder localHolder, QueryAllResponseEntity.DeviceBean localBean) {
        String bitmapUrl = localBean.getThumbUrl();
        // The device id is tagged onto the preview view as a string.
        localHolder.mImgPreview.setTag("" + localBean.getId());
        StringBuffer buffer = new StringBuffer();
        if (bitmapUrl.contains("?")) {
            buffer.append("&size=");
        } else {
            buffer.append("?size=");
        }
        bitmapUrl += buffer.append(localHolder.mImgPreview.getWidth())
                .append("*").append(localHolder.mImgPreview.getHeight());
        // Glide writes the image into mImgPreview. The listener only toggles the hint text: it
        // shows the timeout hint on failure and clears it once an image arrives.
        Glide.with(UIUtils.getContext())
                .load(bitmapUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        localHolder.mTvContextHint.setText(UIUtils.getString(R.string.MySnap_timeout_hint));
                        localHolder.mTvContextHint.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its normal handling of the failure
                        // on the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        localHolder.mTvContextHint.setText("");
                        localHolder.mTvContextHint.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(localHolder.mImgPreview);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same layout, so a single view type is reported.
        return 0;
    }

    public class MySnapViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        public ImageView mImgWaterMark, mImgPreview, mgSignalLevel, mImgRec, mIvSettings, mIvContextHint;
        public TextView mTxtDeviceName, mTglLightController, mTvContextHint, mTvCameraOnoffHint;
        public ViewGroup mContextLayout, mContextTitle, mItemContext;
        public RelativeLayout mCameraOnoffLayout;
        /**
         * True while a camera on/off request is in flight. It blocks repeated taps on the on/off
         * button and also blocks item clicks.
         */
        public boolean isOperating = false;
        /**
         * Id of the device this holder was last bound to (a refreshed list brings new beans with
         * the same ids); -1 before the first bind.
         */
        public int mBoundId = -1;
        /**
         * The on/off button switches between a loading state and its text. onBindViewHolder
         * restores the text when the holder is rebound to another device.
         */
        public LoadingButton mCameraOnoffButton;

        /**
         * When isItem is false, no view is looked up, which leaves every view field null.
         */
        public MySnapViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTxtDeviceName = (TextView) itemView.findViewById(R.id.tv_itemView_mysnap_titlebar_devicename);
                mTglLightController = (TextView) itemView.findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol);
                mIvSettings = itemView.findViewById(R.id.item_device_settings);
                mContextLayout = (ViewGroup) itemView.findViewById(R.id.itemView_mysnap_context);
                mContextTitle = (ViewGroup) itemView.findViewById(R.id.itemView_mySnap_context_title);
                mImgRec = (ImageView) itemView.findViewById(R.id.im_mysnap_rec);
                mgSignalLevel = (ImageView) itemView.findViewById(R.id.img_title_wifi);
                mImgPreview = (ImageView) itemView.findViewById(R.id.itemView_newMySnap_bottomFrameLayout_imgPreview);
                mImgWaterMark = (ImageView) itemView.findViewById(R.id.img_mysnap_item_watermark);
                mCameraOnoffLayout = itemView.findViewById(R.id.itemView_MySnap_camera_onoff);
                mTvCameraOnoffHint = itemView.findViewById(R.id.camera_onoff_hint);
                // The panel starts hidden, and onBindViewHolder decides at each bind whether to
                // show it.
                mCameraOnoffLayout.setVisibility(View.GONE);
                mCameraOnoffButton = itemView.findViewById(R.id.camera_onoff_button);
                mItemContext = itemView.findViewById(R.id.itemView_mysnap_context_hint);
                mIvContextHint = itemView.findViewById(R.id.mysnap_context_hint_img);
                mTvContextHint = itemView.findViewById(R.id.mysnap_context_hint_tv);
                UIHelper.layoutPlayView1(mContextLayout, false);
            }
        }
    }

    /**
     * The listener is stored as a raw type, and ItemonClick passes it the cached DeviceBean for
     * the tapped device.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Turns the camera on by sending the "cameraOnOff" command with value 1 for one device. It is
     * tied to the holder and bean of the bind that created it.
     */
    class CameraOnoff implements View.OnClickListener {

        private MySnapViewHolder mHolder;
        private QueryAllResponseEntity.DeviceBean entity;

        public CameraOnoff(MySnapViewHolder holder, QueryAllResponseEntity.DeviceBean entity) {
            this.mHolder = holder;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Only one request may run per holder at a time. The flag is cleared when the reply
            // arrives, or when the holder is rebound to another device.
            if (mHolder.isOperating) {
                return;
            }
            mHolder.isOperating = true;
            mHolder.mCameraOnoffButton.showLoading();
            // The request runs on a new thread and emits its single response. The callback then
            // runs on the main thread, where views may be touched.
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    SendCommandRequestEntity requestEntity = new SendCommandRequestEntity();
                    // The device id is sent as its decimal string form.
                    requestEntity.setDeviceId(String.valueOf(entity.getId()));
                    requestEntity.setCommand("cameraOnOff");
                    requestEntity.setValue(1);
                    BaseResponseEntity responseEntity = DataManager.getInstance()
                            .getHttpData(requestEntity, SendCommandResponseEntity.class);
                    subscriber.onNext(responseEntity);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                        @Override
                        public void getDataFinish(boolean issuccess, SendCommandResponseEntity responseEntity) {
                            // If the holder now shows a different device, its button and flag are
                            // left alone, because the rebind has already reset them. Only the
                            // cache is updated then.
                            boolean bound = mHolder.mBoundId == entity.getId();
                            if (bound) {
                                mHolder.mCameraOnoffButton.showButtonText();
                                mHolder.isOperating = false;
                            }
                            if (issuccess) {
                                if (bound) {
                                    mHolder.mCameraOnoffLayout.setVisibility(View.GONE);
                                }
                                // On success, the cached device is marked as streaming
                                // (mediaOnline 1) and stored back under its id. The row is not
                                // redrawn here, so the new state only shows at the next bind.
                                QueryAllResponseEntity.DeviceBean newEntity = DeviceHelper.getInstance().getDevice(entity.getId());
                                if (newEntity != null) {
                                    newEntity.getStates().setMediaOnline(1);
                                    DeviceHelper.getInstance().getSnapList().append(newEntity.getId(), newEntity);
                                }
                            } else {
                                if (bound) {
                                    mHolder.mCameraOnoffLayout.setVisibility(View.VISIBLE);
                                }
                                // The server's message is preferred. A null response or an empty
                                // message falls back to the generic failure toast.
                                if (responseEntity != null && !TextUtils.isEmpty(responseEntity.getMessage())) {
                                    ToastUtils.showLong(responseEntity.getMessage());
                                } else {
                                    ToastUtils.showLong(R.string.toast_light_failure);
                                }
                            }
                        }
                    }));
        }
    }

    // 灯泡开关
    class MyOnCheckedChangeListener implements View.OnClickListener {

        /**
         * The bean is used only for its id. The lamp state itself is always read from
         * DeviceHelper's cache.
         */
        private QueryAllResponseEntity.DeviceBean bean;

        private MySnapViewHolder localHolder;

        public MyOnCheckedChangeListener(QueryAllResponseEntity.DeviceBean bean, MySnapViewHolder localHolder) {
            this.bean = bean;
            this.localHolder = localHolder;
        }

        /**
         * Toggles the lamp optimistically. It reads the cached device, flips its state, updates
         * the button at once, sends "lampOnOff", and then redraws from the cache when the reply
         * arrives. If no cached device exists, nothing happens.
         */
        @Override
        public void onClick(View v) {
            // 再获取一下缓存的设备和亮度
            QueryAllResponseEntity.DeviceBean cacheDevice = DeviceHelper.getInstance().getDevice(bean.getId());
            if (cacheDevice == null) {
                return;
            }
            // A cached value of 1 sends 0; any other value sends 1.
            int lampOnoff = cacheDevice.getLampOnoff() == 1 ? 0 : 1;
            int brightness = cacheDevice.getBrightness();
            if (lampOnoff == 1) {
                localHolder.mTglLightController.setText(brightness + "%");
                localHolder.mTglLightController.setSelected(true);
            } else {
                localHolder.mTglLightController.setText(UIUtils.getString(R.string.Off_Capital));
                localHolder.mTglLightController.setSelected(false);
            }

            // 发送请求
            final int finalLampOnoff = lampOnoff;
            // The command runs on a new thread, and its result is handled on the main thread.
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    SendCommandRequestEntity requestEntity = new SendCommandRequestEntity();
                    requestEntity.setDeviceId(String.valueOf(bean.getId()));
                    requestEntity.setCommand("lampOnOff");
                    requestEntity.setValue(finalLampOnoff);
                    BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(requestEntity, SendCommandResponseEntity.class);
                    subscriber.onNext(responseEntity);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                        @Override
                        public void getDataFinish(boolean issuccess, SendCommandResponseEntity responseEntity) {
                            // The cache changes only on success, which makes it the source of
                            // truth for the redraw below.
                            if (issuccess) {
                                QueryAllResponseEntity.DeviceBean deviceBean = DeviceHelper.getInstance().getDevice(bean.getId());
                                if (deviceBean != null) {
                                    deviceBean.setLampOnoff(finalLampOnoff);
                                    DeviceHelper.getInstance().getSnapList().append(deviceBean.getId(), deviceBean);
                                }
                            } else {
                                ToastUtils.showLong(R.string.toast_light_failure);
                            }

                            // The button is redrawn from the cache after both success and failure.
                            // For example, a lamp that is off shows "60%" after the tap; if the
                            // request fails, the cache still holds 0 and the button returns to
                            // Off. The redraw is skipped if the device is gone or the holder now
                            // shows another device.
                            QueryAllResponseEntity.DeviceBean cachedDevice = DeviceHelper.getInstance().getDevice(bean.getId());
                            if (cachedDevice == null || localHolder.mBoundId != bean.getId()) {
                                return;
                            }
                            int brightness1 = cachedDevice.getBrightness();

                            if (cachedDevice.getLampOnoff() == 1) {
                                localHolder.mTglLightController.setText(brightness1 + "%");
                                localHolder.mTglLightController.setSelected(true);
                            } else {
                                localHolder.mTglLightController.setText(UIUtils.getString(R.string.Off_Capital));
                                localHolder.mTglLightController.setSelected(false);
                            }
                        }
                    }));
        }
    }

    /**
     * Opens the device's web settings page, using a URL that UIHelper builds from the device id,
     * and starts it with the adapter's context.
     */
    class SettingOnClick implements View.OnClickListener {

        private QueryAllResponseEntity.DeviceBean entity;

        public SettingOnClick(QueryAllResponseEntity.DeviceBean entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            String url = UIHelper.getSettingsUrl(entity.getId());
            ActivitySettingsWeb.actionStart(context, url, null, entity.getId());
            // Logs the URL together with a fixed status of 0 at error level.
            LogUtils.e(url + " webViewLoadStatus  " + 0);
        }
    }

    /**
     * Forwards a tap on the content area to the adapter's listener.
     */
    class ItemonClick implements View.OnClickListener {

        private int position;
        private MySnapViewHolder Holder;
        private QueryAllResponseEntity.DeviceBean entity;

        public ItemonClick(MySnapViewHolder holder, int position, QueryAllResponseEntity.DeviceBean entity) {
            this.Holder = holder;
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while a camera on/off request runs on this holder. The listener
            // receives the freshly cached device, which is null if the device is no longer cached.
            if (mOnItemClickListener != null && !Holder.isOperating) {
                mOnItemClickListener.onItemClick(v, position, DeviceHelper.getInstance().getDevice(entity.getId()));
            }
        }
    }

}
