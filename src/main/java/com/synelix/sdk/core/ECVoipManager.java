/*
 * Exposes call control and call media settings through one process-wide object that keeps no call
 * state of its own. Call actions such as dialing, answering, rejecting, hanging up, video views,
 * recording and callback dialing go through ECDeviceControl's control manager to its native
 * callback handler. Snapshot, DTMF and traffic queries use the static ECControlManager.sInstance,
 * while audio, codec, camera, RTP dump and bitrate settings call NativeInterface statics directly.
 * Most wrappers catch any exception and print or log it, so callers see a failure only as null, -1
 * or nothing returned.
 */
package com.synelix.sdk.core;

import static com.synelix.sdk.ECDevice.AudioMode.*;
import static com.synelix.sdk.ECDevice.AudioType.*;

import android.text.TextUtils;
import android.view.SurfaceView;

import com.CCP.phone.CameraInfo;
import com.CCP.phone.NativeInterface;
import com.CCP.phone.VideoSnapshot;
import com.synelix.sdk.ECDevice;
import com.synelix.sdk.ECDevice.CallType;
import com.synelix.sdk.ECDevice.RunningType;
import com.synelix.sdk.ECVoipCallManager;
import com.synelix.sdk.ECVoipSetManager;
import com.synelix.sdk.Rotate;
import com.synelix.sdk.core.model.CallBackEntity;
import com.synelix.sdk.core.model.NetworkStatistic;
import com.synelix.sdk.core.voip.listener.OnVoipMakeCallBackListener;
import com.synelix.sdk.debug.ECLog4Util;
import com.synelix.sdk.platformtools.VoiceUtil;

/**
 * Implements both the call interface and the settings interface, so one instance serves callers of
 * either.
 */
public final class ECVoipManager implements ECVoipCallManager, ECVoipSetManager {
	
	private static final String TAG = "ECVoipManager";
	
    /**
     * Created lazily by getInstance and never replaced once set.
     */
    private static ECVoipManager sInstance = null;

    private ECVoipManager() {
    	ECLog4Util.i(TAG, "ECControlManager init in ECVoipManager");
    }
	
    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * building an instance.
     */
    protected static ECVoipManager getInstance() {
        if (sInstance == null) {
            synchronized (ECVoipManager.class) {
                if (sInstance == null) {
                	sInstance = new ECVoipManager();
                }
            }
        }
        return sInstance;
    }
    
    @Override
	public final String makeCall(ECDevice.CallType mType, String number) {
    	// Stays null when any link in the control-manager chain or the dial itself throws, so null
    	// is the caller's only failure signal.
    	String mCallId = null;
    	try {
    		mCallId = ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().makeCall(mType, number);
    	} catch (Exception e) {
			e.printStackTrace();
		}
		return mCallId;
	}

	@Override
	public final void releaseCall(String callId) {
		try {
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().releaseCall(callId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 

	@Override
	public final void acceptCall(String callId) {
		try {
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().acceptCall(callId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void rejectCall(String callId, int reason) {
		try {
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().rejectCall(callId, reason);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void sendDTMF(String callId, char dtmf) {
		// Without a control manager instance the digit is dropped silently and nothing reports it.
		if(ECControlManager.sInstance != null) {
			ECControlManager.sInstance.sendDTMF(callId, dtmf);
		}
	}
	
	@Override
	public final void makeCallBack(CallBackEntity callBackEntity, final OnVoipMakeCallBackListener callBackListener) {
		// Unlike its neighbours this call has no try/catch, so any exception from the chain
		// reaches the caller, and results arrive through the listener.
		ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().doMakeCallBack(callBackEntity, callBackListener);
	}
	
	@Override
	public final String getCurrentCall() {
		// The id returned here is what the snapshot and traffic queries fall back on when they act
		// on "the current call".
		return NativeInterface.getCurrentCall();
	}

	@Override
	public final void setVideoView(SurfaceView remoteSurface, SurfaceView localSurface) {
		try {
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().setVideoView(remoteSurface, localSurface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final VideoSnapshot getRemoteVideoSnapshot() {
		VideoSnapshot remoteVideoSnapshot = null;
		// Returns null unless a handler exists, a call is running (not RunningType_None) and that
		// call was made as VIDEO, so a voice call never asks the native layer for frames.
		if(ECControlManager.sInstance == null || ECControlManager.sInstance.getmNativeCallBackHandler() == null
				|| ECControlManager.sInstance.getmNativeCallBackHandler().getRunningType() == RunningType.RunningType_None
				 || ECControlManager.sInstance.getmNativeCallBackHandler().getMakeCallType() != CallType.VIDEO) {
			return remoteVideoSnapshot;
		}
		if(ECControlManager.sInstance != null) {
			Object object = ECControlManager.sInstance.getRemoteVideoSnapshot(getCurrentCall());
			// The native side hands back a plain Object, and anything that is not a VideoSnapshot
			// is treated the same as no snapshot.
			if(object != null && (object instanceof VideoSnapshot)) {
				remoteVideoSnapshot = (VideoSnapshot) object;
			}
		}
		return remoteVideoSnapshot;
	}

	@Override
	public final VideoSnapshot getLocalVideoSnapshot() {
		VideoSnapshot localVideoSnapshot = null;
		// Same gate as the remote snapshot: a running video call is required, otherwise null.
		if(ECControlManager.sInstance == null || ECControlManager.sInstance.getmNativeCallBackHandler() == null
				|| ECControlManager.sInstance.getmNativeCallBackHandler().getRunningType() == RunningType.RunningType_None
				 || ECControlManager.sInstance.getmNativeCallBackHandler().getMakeCallType() != CallType.VIDEO) {
			return localVideoSnapshot;
		}
		if(ECControlManager.sInstance != null) {
			Object object = ECControlManager.sInstance.getLocalVideoSnapshot(getCurrentCall());
			if(object != null && (object instanceof VideoSnapshot)) {
				localVideoSnapshot = (VideoSnapshot) object;
			}
		}
		return localVideoSnapshot;
	}
	
	@Override
	public final void requestSwitchCallMediaType(String callId, CallType callMediaType) {
		try {
			// The enum is reduced to its integer value here. A null media type throws inside the
			// try and is swallowed, so no request is sent.
			ECDeviceControl.getInstance().getControlManager().updateCallMedia(callId, callMediaType.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void responseSwitchCallMediaType(String callId, int result) {
		try {
			// The answer code is passed through unchanged to the control manager.
			ECDeviceControl.getInstance().getControlManager().answerCallMediaUpdate(callId, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public final NetworkStatistic getNetworkStatistic(String callid) {
		NetworkStatistic networkStatistic = null;
		// 传入的不是数字CallID时,使用当前通话
		if(!TextUtils.isEmpty(callid)
				&& !callid.matches("[0-9]+")) {
			callid = getCurrentCall();// 重新获取CID
		}
		if(ECControlManager.sInstance != null 
				&& !TextUtils.isEmpty(callid)) {
			String trafficStats = ECControlManager.sInstance.getNetworkStatistic(callid);
			ECLog4Util.d(TAG, "callid : " + callid + " , trafficStats: " + trafficStats);
			// A null or empty stats string from the native layer yields null rather than an empty
			// statistic.
			if(!TextUtils.isEmpty(trafficStats)) {
				networkStatistic = VoiceUtil.parserTrafficStats(trafficStats);
			}
		}
		return networkStatistic;
	}

	@Override
	public final int enableLoudSpeaker(boolean enable) {
		// -1 is returned both when no control manager exists and when the call throws, so the
		// caller cannot tell these cases apart.
		int ret = -1;
		try {
			if(ECDeviceControl.getInstance().getControlManager() != null) {
				ret = ECDeviceControl.getInstance().getControlManager().enableLoudsSpeaker(enable);
			}
		} catch (Exception e) {
			ECLog4Util.d(TAG, "[ECVoipManager -  setMute] " + e.getMessage());
			ret = -1;
		}
		return ret;
	}
	
	@Override
	public final boolean getLoudSpeakerStatus() {
		// No null check here, so a missing control manager surfaces as an exception to the caller.
		return ECDeviceControl.getInstance().getControlManager().getLoudsSpeakerStatus();
	}
	
	@Override
	public final boolean getMuteStatus() {
		return ECDeviceControl.getInstance().getControlManager().getMuteStatus();
	}
	
	@Override
	public final int setMute(boolean mute) {
		int ret = -1;
		try {
			if(ECDeviceControl.getInstance().getControlManager() != null) {
				ret = ECDeviceControl.getInstance().getControlManager().setMute(mute);
			}
		} catch (Exception e) {
			ECLog4Util.d(TAG, "[ECVoipManager -  setMute] " + e.getMessage());
			ret = -1;
		}
		return ret;
	}

	@Override
	public final int setShieldMosaic(boolean enable) {
		return NativeInterface.SetShieldMosaic(enable);
	}
	
	/**
	 * Returns the raw native code, and the public overload below turns it into an AudioMode.
	 */
	private int getAudioConfigMode(int type) {
		ECLog4Util.i(TAG, "[ getAudioConfigMode] type: " + type);
		return NativeInterface.getAudioConfigMode(type);
	}
	
	@Override
	public final ECDevice.AudioMode getAudioConfigMode(ECDevice.AudioType type) {
		ECDevice.AudioMode mode = null;
		int ret = getAudioConfigMode(type.getValue());
		// Raw codes map by position within each audio type. For example, NS code 5 gives
		// kNsHighSuppression. Unknown NS codes fall back to kNsDefault, while unknown AGC and EC
		// codes fall back to their Unchanged mode. Any other audio type leaves the result null.
		if(type == AUDIO_NS) {
			switch (ret) {
			case 0:
				mode = kNsUnchanged;
				break;
			case 1:
				mode = kNsDefault;
				break;
			case 2:
				mode = kNsConference;
				break;
			case 3:
				mode = kNsLowSuppression;
				break;
			case 4:
				mode = kNsModerateSuppression;
				break;
			case 5:
				mode = kNsHighSuppression;
				break;
			case 6:
				mode = kNsVeryHighSuppression;
				break;
			default:
				mode = kNsDefault;
				break;
			}
		}else if(type == AUDIO_AGC) {
			switch (ret) {
			case 0:
				mode = kAgcUnchanged;
				break;
			case 1:
				mode = kAgcDefault;
				break;
			case 2:
				mode = kAgcAdaptiveAnalog;
				break;
			case 3:
				mode = kAgcAdaptiveDigital;
				break;
			case 4:
				mode = kAgcFixedDigital;
				break;
			default:
				mode = kAgcUnchanged;
				break;
			}
		}else if(type == AUDIO_EC) {
			switch (ret) {
			case 0:
				mode = kEcUnchanged;
				break;
			case 1:
				mode = kEcDefault;
				break;
			case 2:
				mode = kEcConference;
				break;
			case 3:
				mode = kEcAec;
				break;
			case 4:
				mode = kEcAecm;
				break;
			default:
				mode = kEcUnchanged;
				break;
			}
		}
		return mode;
	}
	
	@Override
	public final boolean getAudioConfig(ECDevice.AudioType type) {
		return NativeInterface.getAudioConfig(type.getValue());
	}
	
	@Override
	public final int setAudioConfigEnabled(ECDevice.AudioType type, boolean enable, ECDevice.AudioMode mode) {
		// Both enums are reduced to integers, so a null type or mode throws to the caller.
		return NativeInterface.setAudioConfig(type.getValue(), enable, mode.getValue());
	}
	
	@Override
	public final boolean getCodecEnabled(ECDevice.Codec type) {
		ECLog4Util.i(TAG, "[ getCodecEnabled] type: " + type);
		// Logs the requested codec before the native lookup.
		return NativeInterface.getCodecEnabled(type.getValue());
	}
	
	@Override
	public final void setCodecEnabled(ECDevice.Codec type, boolean enable) {
		NativeInterface.setCodecEnabled(type.getValue(), enable);
	}

	private int startRtpDumpImpl(String callId, int mediaType, String fileName, int direction) {
		ECLog4Util.i(TAG, "[ startRtpDump] callid: " + callId + ", mediaType:" + mediaType + ", fileName:" + fileName + ", direction:" + direction);
		return NativeInterface.startRtpDump(callId, mediaType, fileName, direction);
	}
	
	private int stopRtpDumpImpl(String callId, int mediaType, int direction) {
		ECLog4Util.i(TAG, "[ stopRtpDump] callid: " + callId + ", mediaType:" + mediaType + ", direction:" + direction);
		return NativeInterface.stopRtpDump(callId, mediaType, direction);
	}
	
	@Override
	public final int startRtpDump(String callId, int mediaType, String fileName, int direction) {
		// The public RTP dump methods only forward to private helpers that log every argument
		// before calling native code.
		return startRtpDumpImpl(callId, mediaType, fileName, direction);
	}
	
	@Override
	public final int stopRtpDump(String callId, int mediaType, int direction) {
		return stopRtpDumpImpl(callId, mediaType, direction);
	}
	
	@Override
	public final CameraInfo[] getCameraInfos() {
		return NativeInterface.getCameraInfo();
	}
	
	@Override
	public final void  setVideoBitRates(int bitRates) {
		ECLog4Util.i(TAG, "[ setVideoBitRates] bitrates: " + bitRates);
		NativeInterface.setVideoBitRates(bitRates);
	}
	
	/**
	 * CameraIndex：camera序号号：后置(0)，前置(1)
	 * CaptureIndex：采集格式指定序号：uid：352X288，vid：352X288
	 * FPS：帧率
	 * RotateDegree：编码前摄像头图像旋转角度：0
	 * bForceRotate：是否本地强制修改摄像头显示方向 0 为不强制修改 ， 1 为强制旋转
	 * 
	 */
	@Override
	public final void selectCamera(int CameraIndex, int CaptureIndex, int FPS, Rotate RotateDegree, boolean bForceRotate) {
		ECLog4Util.i(TAG, "[ECVoipManager - selectCamera] cameraIndex: " + CameraIndex + ", capabilityIndex: " + CaptureIndex + ", fps: " + FPS
				+ ", rotate: " + RotateDegree + " , force:" + bForceRotate);
		// The rotation enum is passed as its integer value, and a null RotateDegree throws before
		// the native call.
		NativeInterface.selectCamera(CameraIndex, CaptureIndex, FPS, RotateDegree.getValue(), bForceRotate);
	}

	@Override
	public final ECDevice.CallType getCallType(String sessionId) {
		CallType meidaType = null;
		// Native code 0 maps to VOICE and 1 to VIDEO. Any other value returns null, which callers
		// must handle.
		int cmt = NativeInterface.getCallMeidaType(sessionId);
		if(cmt == 0) {
			meidaType = ECDevice.CallType.VOICE;
		}else if (cmt == 1) {
			meidaType = ECDevice.CallType.VIDEO;
		}
		return meidaType;
	}

	/**
	 * 
	 * 声音录制
	 * <p>
	 * callId 通话Session标识
	 * record 录制文件路径
	 */
	@Override
	public final void startVoiceCallRecording(String callId, String record) {
		try {
			// Recording starts through the callback handler, and failures are printed and not
			// reported.
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().startVoiceCallRecording(callId, record);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 声音录制
	 * <p>
	 * callId 通话Session标识
	 */
	@Override
	public final void stopVoiceCallRecording(String callId) {
		try {
			// Stops recording the same way, with exceptions printed and not reported.
			ECDeviceControl.getInstance().getControlManager().getmNativeCallBackHandler().stopVoiceCallRecording(callId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
