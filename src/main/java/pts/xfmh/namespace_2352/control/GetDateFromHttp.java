/*
 * Reads a URL's whole response body into memory and decodes it as UTF-8 text.
 */
package pts.xfmh.namespace_2352.control;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 从网络获取数据
 */
public class GetDateFromHttp {

	/**
	 * GET请求，返回UTF-8文本的响应内容；内容为空时返回""，连接失败时抛出IOException
	 */
	public String obtainData(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// Decoding once the whole body is collected keeps a multi-byte character that is split
			// across two 1024-byte reads intact.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
