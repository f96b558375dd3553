/*
 * Extends the packet base with a sub-header for transfers split over several packets. After the
 * base header it writes the constant 18, transfer type, data mode, session id, packet count and
 * current index. Parsing reads the same fields back and keeps the remaining bytes in mSubData.
 * send repeats the exchange packet by packet, steered by mFlag, and parseXMLData collects payloads
 * into a private file, overwriting on packet 1 and appending later, then returns read() once the
 * last packet is in.
 */
package com.galnetia.Snap.protocol;

import android.content.Context;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.manager.SocketManager;
import com.galnetia.common.utils.ByteUtils;
import com.galnetia.common.utils.IOUtils;
import com.galnetia.common.utils.UIUtils;

import java.io.OutputStream;
import java.nio.ByteBuffer;

public abstract class BaseSubProtocol extends BaseProtocol {

	/**
	 * Sub-header size: 4 length, 1 type, 1 mode, 4 session, 4 count and 4 index, which makes 18.
	 */
	public static final int REQUEST_FORMAT_DEFAULT_LENGTH=18;
	public static final int MAX_PACKAGE_SIZE = 8000;

	/**
	 * send sets this to 2 when moving to the next packet and to 1 when repeating the current one.
	 */
	protected int mTransType;

	protected int mTransDataMode;

	protected int mSessionId;

	/**
	 * 总包数，无论是请求还是响应数据，均指请求的b_data 部分总数据进行打包后的总包数
	 */
	protected int mPacketCount;
	/**
	 * 当前包号
	 */
	protected int mPacketCurIndex;
	/**
	 * 响应数据总长度,包括文件上传 mBytes 的总数据长度
	 */
	protected int mPacketByte;

	protected long mTotalLen;
	protected byte[] mTotalData;

	/**
	 * Read by send after each exchange: 0 means the packet is done, a negative value means
	 * failure, and a positive value means resend the current packet.
	 */
	protected int mFlag;
	/**
	 * Assigned only when a reply has bytes after the sub-header, so an empty reply leaves the
	 * previous payload in place.
	 */
	protected byte[] mSubData;

	/**
	 * Once a failed write on a later packet sets it, it stays set until packet 1 starts a new
	 * file.
	 */
	private boolean mXMLWriteFailed;

	/**
	 * 获取子部分的数据，默认没有
	 * 
	 * @return
	 */
	protected byte[] getSubData(int mPacketCurIndex) {
		return null;
	}

	@Override
	protected void initRequest() {
		super.initRequest();
	}

	@Override
	protected void onCreateRequest(ByteBuffer mByteBuffer) {
		mByteBuffer.put(ByteUtils.int2ByteArray(REQUEST_FORMAT_DEFAULT_LENGTH));
		mByteBuffer.put((byte) mTransType);
		mByteBuffer.put((byte) mTransDataMode);
		mByteBuffer.put(ByteUtils.int2ByteArray(mSessionId));
		mByteBuffer.put(ByteUtils.int2ByteArray(mPacketCount));
		mByteBuffer.put(ByteUtils.int2ByteArray(mPacketCurIndex));
		
		LogUtils.e("发送请求  mPacketCurIndex:"+mPacketCurIndex);
		LogUtils.e("发送请求  mPacketCount:"+mPacketCount);
		LogUtils.e("发送请求  request size:"+mByteBuffer.toString().length());
	}

	@Override
	protected void onParseResponse(ByteBuffer mByteBuffer) throws Exception {
		byte byteBuffer[] = new byte[4];
		mByteBuffer.get(byteBuffer);//0
		// In a reply the first 4-byte field becomes mPacketByte, and send treats 0 there as
		// nothing more to fetch.
		mPacketByte = ByteUtils.byteArray2Int(byteBuffer);
		LogUtils.e("解析 mPacketByte:"+mPacketByte);
		mTransType = mByteBuffer.get();
		mTransDataMode = mByteBuffer.get();
		
		byte byteBuffer1[] = new byte[4];
		mByteBuffer.get(byteBuffer1);//1
		mSessionId = ByteUtils.byteArray2Int(byteBuffer1);
		
		byte byteBuffer2[] = new byte[4];
		mByteBuffer.get(byteBuffer2);//2
		mPacketCount = ByteUtils.byteArray2Int(byteBuffer2);
		LogUtils.e("解析 mPacketCount:"+mPacketCount);

		byte byteBuffer3[] = new byte[4];
		mByteBuffer.get(byteBuffer3);//3
		mPacketCurIndex = ByteUtils.byteArray2Int(byteBuffer3);
		LogUtils.e("解析 mPacketCurIndex:"+mPacketCurIndex);

		int mSubDataLen = 0;
		mSubDataLen = mByteBuffer.limit() - mByteBuffer.position();
		LogUtils.e("解析 dataCount:"+mSubDataLen);

		if (mSubDataLen > 0) {
			byte[] ret = new byte[mSubDataLen];
			mByteBuffer.get(ret);
			mSubData = ret;
		}
		
		LogUtils.e("mFlag:"+mFlag);
	}

	/**
	 * 分包发送并获取数据<br >
	 * <li>mFlag为0时表示当前包完成，如还有后续包则继续请求下一包<br >
	 * <li>mFlag小于0时表示失败，大于0时重传当前包
	 * 
	 * @return
	 */
	@Override
	public boolean send() {
		LogUtils.e("001 mPacketCurIndex:"+mPacketCurIndex);
		LogUtils.e("002 mPacketCount:"+mPacketCount);
		
		// Each send starts over at packet 1 of 1; a parsed reply can raise mPacketCount.
		mPacketCount=1;
		mPacketCurIndex=1;
		mTransDataMode=1;
		
		// Example: if replies report 3 packets with mFlag 0 and a nonzero mPacketByte, indexes 2
		// and 3 are requested with type 2, and true returns after 3. An mFlag above 0 resends the
		// same index with type 1, and one below 0 returns false.
		while (mPacketCurIndex <= mPacketCount && SocketManager.getInstance().sendProtocol(this)) {
			if (mFlag == 0) {
				if (mPacketCurIndex <= mPacketCount && mPacketByte != 0) {
					if (mPacketCurIndex == mPacketCount) {
						return true;
					}
					mPacketCurIndex++;
					LogUtils.e("增加 mPacketCurIndex:"+mPacketCurIndex);
					mTransType=2;
					continue;
				}
				return true;
			}
			if (mFlag < 0) {
				//发送失败了
				return false;
			}
			// 重传当前包
			mTransType=1;
		}
		// Reached when sendProtocol reports failure or the index passes the count.
		return false;
	}
	
	protected boolean isSend(){
		return true;
	}
	
	/**
	 * 解析返回的XML数据
	 * 
	 * @param mBytes
	 * @param mPacketCount
	 * @param mCurPacketIndex
	 * @return 如果数据获取完毕没有后续数据则没有数据返回
	 */
	protected Object parseXMLData(byte[] mBytes, int mPacketCount,
			int mCurPacketIndex) {
		try {
			if (mCurPacketIndex == 1) {
				mXMLWriteFailed = !write(mBytes, false);
			} else if (!write(mBytes, true)) {
				mXMLWriteFailed = true;
			}
			if (mXMLWriteFailed) {
				LogUtils.e("write " + getXMLFileName() + " failed at packet " + mCurPacketIndex);
				return null;
			}
			// With 3 packets, packets 1 and 2 return null and packet 3 returns read() over the
			// whole file.
			if (mCurPacketIndex >= mPacketCount) {
				return read();
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
		return null;
	}

	/**
	 * 写入文件
	 * 
	 * @param mBytes
	 *            写入的字节
	 * @param mIsAppend
	 *            是否追加到文件尾
	 */
	protected boolean write(byte[] mBytes, boolean mIsAppend) {
		boolean calbackValue = false;
		OutputStream mOutputStream = null;
		try {
			if (mIsAppend) {
				// MODE_APPEND keeps earlier packets, while the plain MODE_PRIVATE branch truncates
				// the file.
				mOutputStream = UIUtils.getContext().openFileOutput(
						getXMLFileName(), Context.MODE_PRIVATE
								| Context.MODE_APPEND);
			} else {
				mOutputStream = UIUtils.getContext().openFileOutput(
						getXMLFileName(), Context.MODE_PRIVATE);
			}
			mOutputStream.write(mBytes);
			mOutputStream.flush();
			calbackValue = true;
		} catch (Exception e) {
			LogUtils.e(e.toString());
		} finally {
			// Closed in finally so the file handle is released even when write or flush throws;
			// any exception yields false.
			IOUtils.close(mOutputStream);
		}
		return calbackValue;
	}

	/**
	 * 读取XML的内容,必须要读取到{@code eof}
	 * 
	 * @return XML内的对象
	 */
	protected abstract Object read();

	/**
	 * 获取XML的文件名称
	 * 
	 * @return
	 */
	protected abstract String getXMLFileName();

	protected void setTotalLen(long total) {
		this.mTotalLen = total;

	}

	protected void setTotalData(byte[] totalData) {
		this.mTotalData = totalData;
	}
}
