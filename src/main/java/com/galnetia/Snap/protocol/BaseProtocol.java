/*
 * Base for request and response packets sent through SocketManager. createRequest runs initRequest
 * and writes a fixed header: length, IP count, route direction, step number, IP list, source,
 * destination, and subsystem and command ids. The subclass body from onCreateRequest follows the
 * header. parseResponse reads the same header back, hands the rest to onParseResponse and accepts
 * the reply through checkResponse. initRequestIp or the setters must supply the IPs before
 * createRequest, and send count and timeout are static, so setting them changes every protocol.
 */
package com.galnetia.Snap.protocol;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.manager.SocketManager;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.common.utils.ByteUtils;
import com.galnetia.common.utils.IpUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseProtocol {

	/**
	 * Fixed header bytes without the IP list: 2 length, 3 single bytes, 4 source, 4 destination, 2
	 * subsystem and 2 command, which makes 17.
	 */
	public static final int REQUEST_DEFAULT_LENGTH=17;

	/**
	 * <u>协议最大重复发送次数</u>
	 * <p>
	 * 
	 * 请求发送协议时，如果收到了响应，则不会理睬第二次或者更多次响应
	 */
	public static int DEFAULT_SEND_COUNT = 3;

	/**
	 * <li>a_buf_pkg_len 请求或者响应整体数据包长度<br>
	 * <li>get pkg len ==> (bit0-bit7)(hex) (bit8-bit15)(hex)
	 */
	protected int mPackageLen;
	protected int mIpSum;

	/**
	 * <li>单语音：0/多跳上行：1/多跳下行：2/载语音上行：3/载语音下行：4
	 * 
	 * <li>路由方式是不是转发的
	 */
	protected int mRouteDirect;

	/**
	 * <li>执行路由步数<br>
	 * <li>除了上行IP的最后一个元素值为从0开始，予以下的其他ip上面都为1
	 */
	protected int mExcuteIpNo;

	/**
	 * <u>协议的默认超时时间</u>
	 */
	public static int DEFAULT_TIMEOUT = 3000;
	/**
	 * 子系统id
	 */
	protected int mSubsysId;

	/**
	 * 命令id
	 */
	protected int mCmdId;

	/**
	 * 该协议发送的ip, 这个如果为空会默认使用mIpList的第二个元素
	 */
	protected String mSendIp;

	/**
	 * 该协议的目标ip,如果为空请注意
	 */
	protected String mDestIp;

	/**
	 * 一方面作为请求，这里显示该请求协议的源ip
	 * 
	 * <li>另一方面解析协议的时候，这里作为返回协议发送请求的源ip
	 */
	protected String mSrcIp;

	/**
	 * 主要用于解析协议的时候，记录协议的目标ip
	 */
	protected String mAcceptDestIp;
	protected String mAcceptSrcIp;
	protected List<String> mIpList;
	/**
	 * Full header size is 17 plus 4 per IP, which gives 25 bytes with the two IPs that
	 * initRequestIp sets.
	 */
	private int mHeadLen;

	/**
	 * 创建协议 构建请求的时候调用
	 * <p>
	 * 
	 * <h1>注意
	 * <p>
	 * 这个方法不需要调用父类的
	 */
	protected void onCreateRequest(ByteBuffer mByteBuffer) {
	};

	/**
	 * 解析消息协议的时候调用, 不需要掉用父类的
	 * 
	 * @throws Exception
	 * 
	 */
	protected void onParseResponse(ByteBuffer mByteBuffer) throws Exception {
	};

	/**
	 * 给协议额外数据
	 * <p>
	 * 
	 * <li>该方法被调用时，如果子类需要获取额外数据，则强转Object mExtra为子类需要的数据类型即可
	 * 
	 * @param mExtra
	 */
	public void setExtra(Object mExtra) {
	}

	/**
	 * 协议对应的Id
	 * 
	 * @return
	 */
	protected abstract ProtocolId getProtocolId();

	/**
	 * 协议请求的初始化工作<br>
	 * <li>
	 * 
	 * 一定需要调用父类的
	 */
	protected void initRequest() {
		// Each request restarts with route direction 0 and step 1. IP count and ids are recomputed
		// from the current list and protocol id.
		mExcuteIpNo = 1;
		mRouteDirect = 0;

		if (mIpList == null) {
			mIpSum = 0;
		} else {
			mIpSum = mIpList.size();
		}

		// Counts the two length bytes, the three single-byte fields and the IP list: 5 + 4 × 2 =
		// 13 for two IPs.
		mPackageLen = 5 + 4 * mIpSum;
		mCmdId = getProtocolId().getCmdId();
		mSubsysId = getProtocolId().getSubsysId();
		
		LogUtils.i("!!!!!!!!协议 subsys_id:"+mSubsysId+"  cmd_id"+mCmdId);
	}

	/**
	 * 创建请求
	 * 
	 * <p>
	 * 
	 * <h1>注意
	 * <p>
	 * 这个方法不需要调用父类的
	 * 
	 * @param mByteBuffer
	 */
	public boolean createRequest(ByteBuffer mByteBuffer) {
		boolean calbackValue = false;
		// initRequest must run first because the header below writes the values it computes.
		initRequest();

		// clear discards earlier contents; on return the position sits after the last byte
		// written.
		mByteBuffer.clear();
		try {
			mHeadLen=REQUEST_DEFAULT_LENGTH+4*mIpSum;
			mByteBuffer.put(ByteUtils.int2ByteArray(mPackageLen, 2));
			mByteBuffer.put((byte) mIpSum);
			mByteBuffer.put((byte) mRouteDirect);
			mByteBuffer.put((byte) mExcuteIpNo);


			byte temp[];
			for (int i = 0; i < mIpSum; ++i) {
				temp = IpUtils.ip2byte(mIpList.get(i));
				for (int t = 0; t < temp.length; ++t) {
					mByteBuffer.put(temp[t]);
				}
			}
			
			// Source and destination come from initRequestIp or the setters. Any exception while
			// writing is caught below, and the method then returns false with the buffer partly
			// filled.
			mByteBuffer.put(IpUtils.ip2byte(mSrcIp));
			mByteBuffer.put(IpUtils.ip2byte(mDestIp));
			mByteBuffer.put(ByteUtils.int2ByteArray(mSubsysId, 2));
			mByteBuffer.put(ByteUtils.int2ByteArray(mCmdId, 2));
			onCreateRequest(mByteBuffer);
			calbackValue = true;
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return calbackValue;
	}

	/**
	 * 解析响应
	 * 
	 * @param mByteBuffer
	 */
	public boolean parseResponse(ByteBuffer mByteBuffer) {
		LogUtils.e("parseResponse " + mByteBuffer);
		boolean calbackValue = false;
		// flip expects the buffer to have just been filled with the received bytes while in write
		// mode.
		mByteBuffer.flip();
		try {

			byte temp[] = new byte[2];
			mByteBuffer.get(temp);
			mPackageLen = ByteUtils.byteArray2Int(temp);

			mIpSum = mByteBuffer.get();
			mRouteDirect = mByteBuffer.get();
			mExcuteIpNo = mByteBuffer.get();

			// A fresh list replaces the request's list and holds the IPs carried by the reply.
			mIpList = new ArrayList<String>();
			byte temp2[] = null;
			for (int i = 0; i < mIpSum; ++i) {
                temp2 = new byte[4];
				mByteBuffer.get(temp2);
				String address = IpUtils.ip2String(temp2);
				mIpList.add(address);
			}
			
            temp2 = new byte[4];
			mByteBuffer.get(temp2);
			// The reply's addresses go into the mAccept fields, so the request's mSrcIp and
			// mDestIp stay unchanged.
			mAcceptSrcIp = IpUtils.ip2String(temp2);
			
            temp2 = new byte[4];
			mByteBuffer.get(temp2);
			mAcceptDestIp = IpUtils.ip2String(temp2);

            temp2 = new byte[2];
			mByteBuffer.get(temp2);
			mSubsysId = ByteUtils.byteArray2Int(temp2);

            temp2 = new byte[2];
			mByteBuffer.get(temp2);
			mCmdId = ByteUtils.byteArray2Int(temp2);

			mHeadLen=REQUEST_DEFAULT_LENGTH+4*mIpSum;

			// The subclass reads its part from the position right after the header.
			onParseResponse(mByteBuffer);
			calbackValue = this.checkResponse();

		} catch (Exception e) {
			// A reply shorter than its header throws BufferUnderflowException, which lands here
			// and leaves the result false.
			LogUtils.e(e.toString());
		}
		if (calbackValue) {
			LogUtils.i("协议:" + getProtocolId().getDescribe() + "解析成功");
		} else {
			LogUtils.e("协议:" + getProtocolId().getDescribe() + "解析失败");
		}
		
		
		return calbackValue;
	}

	/**
	 * 检验协议
	 * 
	 * @return
	 */
	protected boolean checkResponse() {
		LogUtils.i("checkResponse subsys_id:"+mSubsysId+"  cmd_id"+mCmdId+"mRouteDirect  "+mRouteDirect);
		// 响应必须是同一协议且为上行数据
		if (ProtocolId.getFuncId(mCmdId, mSubsysId) == getProtocolId()&&mRouteDirect==1) {

			return true;
		}

		LogUtils.i("!!!!!!!!收到的协议 subsys_id:"+mSubsysId+"  cmd_id"+mCmdId+"与发出的不符！ 或者收到的非上行数据 mRouteDirect = "+mRouteDirect);
		return false;
	}

	/**
	 * 发送协议
	 * 
	 * <p>
	 * 如果发送出错或者发送失败，请检查{@code DEFAULT_TIMEOUT}
	 * 
	 * @return 如果收到响应协议则为true
	 */
	public boolean send() {
		return SocketManager.getInstance().sendProtocol(this);
	}

	@Override
	public String toString() {
		// Logs the fields and returns Object's default string, so the details appear only in the
		// log.
		LogUtils.i("BaseProtocol [ mSubsysId:" + mSubsysId + " mCmdId:"
				+ mCmdId + " mPackageLen:" + mPackageLen + " mIpSum:" + mIpSum
				+ " mRouteDirect:" + mRouteDirect + " mExcuteIpNo:"
				+ mExcuteIpNo + " DEFAULT_SEND_COUNT:" + DEFAULT_SEND_COUNT
				+ " DEFAULT_TIMEOUT:" + DEFAULT_TIMEOUT + " mSrcIp:" + mSrcIp
				+ " mDestIp:" + mDestIp + " mSendIp:" + mSendIp + "]");
		return super.toString();
	}

	/**
	 * 初始化发送协议要使用的ip
	 * <p>
	 * 
	 * @param mDestIp
	 *            该协议的目的Ip, 如果为空，默认目的ip为当前连接wifi的路由器地址
	 */
	public boolean initRequestIp(String mDestIp) {

		// The phone's own address comes from DhcpInfo.ipAddress and becomes the source and the
		// first list entry.
		String iPAddressOfWifi = IpUtils.ip2String(WifiConfigManager
				.getInstance().getDhcpInfo().ipAddress);
		if (mDestIp == null) {
			mDestIp = IpUtils.ip2String(WifiConfigManager.getInstance()
					.getDhcpInfo().serverAddress);
		}

		// When the DHCP check fails, returns false and leaves all IP fields as they were.
		if (WifiConfigManager.getInstance().isCurrentAPSnapIP()) {

			List<String> mIpList = new ArrayList<String>();
			mIpList.add(iPAddressOfWifi);
			mIpList.add(mDestIp);

			this.setSrcIp(iPAddressOfWifi);
			this.setDestIp(mDestIp);
			this.setIpList(mIpList);
			// The send IP is the destination, the second list entry; for example, the list [phone,
			// server] sends to server.
			this.setSendIp(mIpList.get(1));

			return true;
		} else {
			LogUtils.e("kevin add : initRequestIp: current dest IP is ERROR!!! "
					+ mDestIp);
			return false;
		}
	}

	public String getDestIp() {
		return mDestIp;
	}

	public List<String> getIpList() {
		return mIpList;
	}

	/**
	 * 获取协议当前的发送次数
	 * 
	 * @return
	 */
	public int getSendCount() {
		// Reads the static value, so it reflects the latest setSendCount made on any instance.
		return DEFAULT_SEND_COUNT;
	}

	/**
	 * 当前协议使用的发送ip
	 * 
	 * @return
	 */
	public String getSendIp() {
		return mSendIp;
	}

	public String getSrcIp() {
		return mSrcIp;
	}

	/**
	 * 获取当前协议的超时时间
	 * 
	 * @return
	 */
	public int getTimeOut() {
		return DEFAULT_TIMEOUT;
	}

	public void setDestIp(String mDestIp) {
		this.mDestIp = mDestIp;
	}

	public void setIpList(List<String> mIpList) {
		this.mIpList = mIpList;
	}

	/**
	 * 设置协议发送的次数
	 * 
	 * @param mSendCount
	 * @return
	 */
	public int setSendCount(int mSendCount) {
		// Assigns the static DEFAULT_SEND_COUNT, so the new count applies to every protocol, not
		// only this one.
		DEFAULT_SEND_COUNT = mSendCount;
		return mSendCount;
	}

	public void setSendIp(String mSendIp) {
		this.mSendIp = mSendIp;
	}

	public void setSrcIp(String mSrcIp) {
		this.mSrcIp = mSrcIp;

	}

	/**
	 * 设置协议的超时时间
	 * 
	 * @param mTimeOutTime
	 * @return
	 */
	public int setTimeOut(int mTimeOutTime) {
		// Like setSendCount, this changes the static timeout for all protocols.
		DEFAULT_TIMEOUT = mTimeOutTime;
		return mTimeOutTime;
	}
}
