/*
 * Started service that downloads the update package, on a thread of its own, into the app's
 * external cache directory and then asks the system to open it with the package installer. Each
 * start runs a separate download, and stopSelf(startId) ends the service only once the most recent
 * start has finished.
 */
package com.garravik.photographer.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.garravik.photographer.utils.LogUtils;
import com.garravik.photographer.utils.UpdateAppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载新版本：从 UpdateAppUtil.getDownloadUrl() 下载到外部缓存目录（安装程序可读），完成后打开系统安装程序
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so clients cannot bind; the service works only through start requests.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The URL is read once on the calling thread, before the worker starts.
		final String url = UpdateAppUtil.getDownloadUrl();
		new Thread() {
			@Override
			public void run() {
				download(url);
				stopSelf(startId);
			}
		}.start();
		// If the process is killed mid-download, the system does not restart the service.
		return START_NOT_STICKY;
	}

	private void download(String url) {
		// Every download writes to the same update.apk, replacing any earlier one.
		File file = new File(getExternalCacheDir(), "update.apk");
		try {
			URLConnection connection = new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// Copies in 8 KB chunks until read reports the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			// FLAG_ACTIVITY_NEW_TASK is needed because a service has no task to start an activity
			// in.
			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			// Any network or file failure is caught and passed to LogUtils.e, and the installer is
			// not opened.
			LogUtils.e("pb", "下载失败 : " + e);
		}
	}
}
