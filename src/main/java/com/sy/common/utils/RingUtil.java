/*
 * Plays the asset customized_ringtone.m4r in a loop on a MediaPlayer kept in a field, and stop
 * releases that player. Each openAssetMusics call replaces the field with a new player, so stop is
 * expected before the next open.
 */
package com.sy.common.utils;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;

import com.sy.helper.GlobalCtxHelper;

import java.io.IOException;

/**
 * desc   : 铃声工具
 */
public class RingUtil {
	
	private MediaPlayer mp;


	/**
	 * 使用AssetManager打开音频
	 */
	public void openAssetMusics() {
		AssetManager am = GlobalCtxHelper.application.getAssets();
		AssetFileDescriptor afd = null;

		try {
			// The asset descriptor gives the bytes inside the package; its offset and length
			// select the sound within that file.
			afd = am.openFd("customized_ringtone.m4r");
			mp = new MediaPlayer();
			//重置
			mp.reset();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			//循环播放
			mp.setLooping(true);
			// Prepares synchronously so start can follow at once.
			mp.prepare();
			mp.start();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The descriptor is closed whether or not setting up playback succeeded.
			if (afd != null) {
				try {
					afd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public void stop(){
		if(mp!=null) {
			try {
				mp.stop();
				mp.reset();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} finally {
				// Release runs even if stop or reset throws, and nulling the field makes later
				// stop calls do nothing.
				mp.release();
				mp = null;
			}
		}
	}
}
