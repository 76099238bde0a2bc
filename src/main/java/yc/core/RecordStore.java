/*
 * Holds the latest save bytes and writes records to private app files. write needs
 * CHCQAPP.instance to be set.
 */
package yc.core;

import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;
import android.util.Log;

import yc.wzzs.app.yd.CHCQAPP;

/**
 * 存档记录
 * 
 */
public final class RecordStore {

	/**
	 * 存档数据, 由 Preferences.apply 填写
	 */
	public static byte[] data;

	/**
	 * 写入记录 name, 替换原有内容
	 */
	public static void write(final String name, final byte[] in_data) {
		try (FileOutputStream out = CHCQAPP.instance.openFileOutput(name, Context.MODE_PRIVATE)) {
			out.write(in_data);
		} catch (IOException e) {
			// An IOException is only logged with the record name and is not rethrown.
			Log.e("RecordStore", name, e);
		}
	}
}
