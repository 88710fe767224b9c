// Stand-in for the WeChat SDK's factory (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat is not on the device:
// isWXAppInstalled answers false unless a test calls setWXAppInstalled(true); then the API is supported and
// sendReq accepts the request (kept for getLastRequest) but no answer comes back.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
	private static boolean wxAppInstalled;
	private static BaseReq lastRequest;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// context, appId and checkSignature are ignored, while the real factory uses
		// checkSignature to decide whether WeChat's signature is verified.
		return new Api();
	}

	/** Test hook: whether WeChat counts as installed (default false). */
	public static synchronized void setWXAppInstalled(boolean installed) {
		wxAppInstalled = installed;
	}

	/** Test hook: the last request sendReq accepted, or null. */
	public static synchronized BaseReq getLastRequest() {
		return lastRequest;
	}

	/** Test hook: back to "not installed", no request. */
	public static synchronized void reset() {
		wxAppInstalled = false;
		lastRequest = null;
	}

	private static final class Api implements IWXAPI {
		@Override
		public boolean registerApp(String appId) {
			return isWXAppInstalled();
		}

		@Override
		public boolean isWXAppInstalled() {
			synchronized (WXAPIFactory.class) {
				return wxAppInstalled;
			}
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return isWXAppInstalled();
		}

		@Override
		public boolean sendReq(BaseReq req) {
			synchronized (WXAPIFactory.class) {
				if (!wxAppInstalled || req == null) {
					return false;
				}
				lastRequest = req;
				return true;
			}
		}
	}
}
