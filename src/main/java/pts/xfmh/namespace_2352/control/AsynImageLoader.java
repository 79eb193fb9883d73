/*
 * Each showImageAsyn call sets the placeholder right away, then starts a new thread that runs
 * loadImage. On success it posts the bitmap through a Handler on the main looper, and the post
 * draws only if the view's tag still equals this call's URL. loadImage writes the stream to a file
 * before decoding from that file, so a later lookup of the same name can reuse it.
 */
package pts.xfmh.namespace_2352.control;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 异步图片加载器：先显示占位图，后台下载图片并存入外部存储的 Hgive_ListView 目录，
 * 文件名取URL的最后一段（即各Adapter先查找的本地文件），再回到主线程显示
 */
public class AsynImageLoader {
	private Handler handler = new Handler(Looper.getMainLooper());

	public void showImageAsyn(final ImageView imageView, final String url,
			int resId) {
		// 记下该ImageView当前要显示的URL，复用的行换了URL后旧的结果不再显示
		imageView.setTag(url);
		imageView.setImageResource(resId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bm = loadImage(url);
				if (bm == null) {
					// 加载失败时保留占位图
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bm);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 下载到本地缓存文件并解码；失败时删除文件并返回null
	 */
	private Bitmap loadImage(String url) {
		String[] str = url.split("/");
		File file = new File(Environment.getExternalStorageDirectory()
				+ "/Hgive_ListView/" + str[str.length - 1]);
		try {
			file.getParentFile().mkdirs();
			InputStream in = new URL(url).openStream();
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A download that failed partway is deleted, so a half-written file is not left where
			// later lookups would find it.
			file.delete();
			return null;
		}
		// Decoding happens only after both streams are closed, so the whole file is on disk;
		// content that is not an image decodes to null and its file is deleted too.
		Bitmap bm = BitmapFactory.decodeFile(file.getPath());
		if (bm == null) {
			file.delete();
		}
		return bm;
	}
}
