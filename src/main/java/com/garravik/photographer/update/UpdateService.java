package com.garravik.photographer.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.UpdateAppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载新版本：从 UpdateAppUtil.getDownLoadUrl() 下载到缓存目录，下载中广播 downloadAction（"progress" 百分比），
 * 完成后广播 installAction（"path" 文件路径）
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = UpdateAppUtil.getDownLoadUrl();
		new Thread() {
			@Override
			public void run() {
				download(url);
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private void download(String url) {
		File file = new File(getCacheDir(), "update.apk");
		try {
			URLConnection connection = new URL(url).openConnection();
			int total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0;
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				done += n;
				sendBroadcast(new Intent(AppConstants.downloadAction).putExtra("progress", total > 0 ? done * 100 / total : 0));
			}
			out.close();
			in.close();
			sendBroadcast(new Intent(AppConstants.installAction).putExtra("path", file.getAbsolutePath()));
		} catch (Exception e) {
			LogUtils.e("pb", "下载失败 : " + e);
		}
	}
}
