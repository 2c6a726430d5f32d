package com.calrorix.sleeping.utils;

import com.calrorix.sleeping.module.downloadlistener.DownLoadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载。downLoad blocks until the file is written, so callers run it on a worker thread.
 */
public class DownLoadUtil {

	private static DownLoadUtil mInstance;

	private DownLoadUtil() {
	}

	public static synchronized DownLoadUtil getInstance() {
		if (mInstance == null) {
			mInstance = new DownLoadUtil();
		}
		return mInstance;
	}

	/**
	 * GET url into the file at path (parent folders are made). Calls start, then getProgress(bytes
	 * read, content length or -1 when unknown) per block, then success; fail on any error, leaving
	 * no partial file.
	 */
	public void downLoad(String url, String path, DownLoadListener listener) {
		listener.start();
		File file = new File(path);
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				listener.fail();
				return;
			}
			int max = connection.getContentLength();
			File parent = file.getParentFile();
			if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
				throw new IOException("cannot create " + parent);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int current = 0;
				int read;
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					current += read;
					listener.getProgress(current, max);
				}
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			file.delete();
			listener.fail();
			return;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		listener.success();
	}
}
