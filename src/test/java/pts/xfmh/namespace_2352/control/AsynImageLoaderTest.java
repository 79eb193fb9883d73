/*
 * Tests that the thumbnail loader behind ContentPageAdapter swaps the photo_null placeholder for a
 * downloaded picture and saves it under Hgive_ListView on external storage. It also tests that an
 * unreachable url leaves both the placeholder and no file. Both tests go through bindAndWait,
 * which builds a one-row view, checks the placeholder, and pumps the main looper until the
 * drawable changes or time runs out.
 */
package pts.xfmh.namespace_2352.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.adapter.ContentPageAdapter;
import pts.xfmh.namespace_2352.model.NewTradeListItemBean;

@RunWith(RobolectricTestRunner.class)
public class AsynImageLoaderTest {
	private Context context = RuntimeEnvironment.getApplication();

	/** Binds a latest-trade row with the thumbnail url, waits up to millis for a load, and returns its image. */
	private ImageView bindAndWait(String url, long millis) throws InterruptedException {
		NewTradeListItemBean bean = new NewTradeListItemBean();
		bean.setThumbnail(url);
		ImageView image = (ImageView) new ContentPageAdapter(context, Arrays.asList(bean))
				.getView(0, null, new ListView(context)).findViewById(R.id.image_contentpage_listitem);
		// The wait loop compares by reference, so any new drawable set on the view ends it.
		Drawable placeholder = image.getDrawable();
		assertEquals(R.drawable.photo_null, shadowOf(placeholder).getCreatedFromResId());
		long end = System.currentTimeMillis() + millis;
		// On timeout the view is returned unchanged, leaving the verdict to each caller's
		// assertions.
		while (image.getDrawable() == placeholder && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Robolectric only runs work posted to the main thread when its looper is idled, so
			// without this step a loaded image would never be set.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return image;
	}

	@Test
	public void servedThumbnailIsShownAndCached() throws Exception {
		final byte[] picture = context.getResources().openRawResource(R.drawable.photo_prodetail).readAllBytes();
		// Port 0 lets the system pick a free port, which is read back for the url.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, picture.length);
			exchange.getResponseBody().write(picture);
			exchange.close();
		});
		server.start();
		// The test expects the cached file to be named after the url's last segment, so
		// "/pic/served.png" gives "served.png".
		File cached = new File(Environment.getExternalStorageDirectory(), "Hgive_ListView/served.png");
		try {
			ImageView image = bindAndWait("http://localhost:" + server.getAddress().getPort() + "/pic/served.png", 10000);
			// The shown bitmap is freshly decoded from the served bytes rather than being the
			// resource object, so one pixel is compared instead of identity.
			assertEquals(BitmapFactory.decodeResource(context.getResources(), R.drawable.photo_prodetail).getPixel(1, 1),
					((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
			assertTrue(cached.exists());
		} finally {
			// This stops the server even when an assertion fails, so later tests don't meet a
			// bound port.
			server.stop(0);
		}
	}

	@Test
	public void unreachableThumbnailKeepsPlaceholder() throws Exception {
		// Nothing is expected to listen on port 1, so the load fails and the full one-second wait
		// elapses.
		ImageView image = bindAndWait("http://localhost:1/pic/lost.png", 1000);
		assertEquals(R.drawable.photo_null, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Hgive_ListView/lost.png").exists());
	}
}
