/*
 * Passes JSON text messages between Java and the game's script side. Outgoing messages are built
 * by string concatenation and run as a Platforms.platformCtrl.native2ts call on the GL thread.
 * Incoming messages are parsed on the UI thread and dispatched by their op field to the activity's
 * ready hook or to the banner, reward and insert ad containers.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import zero.codec.JSON;

public class NativeTS {

	/**
	 * param is placed between single quotes in the evaluated script, so it is expected to contain
	 * no single quote.
	 */
	private static void _native2ts(final String param) {
		AppActivity.appActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Log.i("xxx", "native2ts 发送：" + param);
				Cocos2dxJavascriptJavaBridge.evalString("Platforms.platformCtrl.native2ts('" + param + "')");
			}
		});
	}
	
	public static void native2ts(String op) {
		_native2ts("{\"op\":\"" + op + "\"}");
	}
	
	/**
	 * params holds keys at even indexes and values at odd ones, so its length must be even. For
	 * example, op "rewardAdClose" with {"success","false"} gives
	 * {"op":"rewardAdClose","success":"false"}, and a null value is written as JSON null.
	 */
	public static void native2ts(String op, String[] params) {
		String param = "";
		for (int i = 0; i < params.length; i += 2) {
			param += ",\"" + params[i] + "\":";
			param += (params[i + 1] == null ? "null" : ("\"" + params[i + 1] + "\""));
		}
		_native2ts("{\"op\":\"" + op + "\"" + param + "}");
	}
	
	/**
	 * Text that does not parse is logged and dropped. showBannerAd reads dx, dy, offsetX and
	 * offsetY as integers, and initParams is accepted but does nothing.
	 */
	public static void ts2native(final String message) {
		AppActivity.appActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("xxx---------", "ts2native 接收：" + message);
				JSON json = new JSON();
				if (!json.decode(message)) {
					Log.e("xxx", "解析 JSON 失败！");
					return;
				}

				String op = json.getString("op");
				if (op.equals("ready")) {
					AppActivity.appActivity.ready();
				} else if (op.equals("showBannerAd")) {
					AppActivity.appActivity.bannerAd.show(json.getInt("dx"), json.getInt("dy"), json.getInt("offsetX"), json.getInt("offsetY"));
				} else if (op.equals("hideBannerAd")) {
					AppActivity.appActivity.bannerAd.hide();
				} else if (op.equals("showRewardAd")) {
					AppActivity.appActivity.rewardAd.show();
				} else if (op.equals("showInsertAd")) {
					AppActivity.appActivity.insertAd.show();
				} else if (op.equals("initParams")) {
					//nothing to do
				} else {
					Log.e("xxx", "未知 op：" + op);
				}
			}
		});
	}

}
