/*
 * Tests MyService against a local HttpServer on the port given in app_domain, which answers every
 * request with one fixed body and queues each request path. start() builds the service, sends one
 * start command and waits for the first queued path. Notifications come from the shadow
 * NotificationManager, and poll threads are found by scanning live thread stacks.
 */
package pts.xfmh.namespace_2352;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
	private Application app = RuntimeEnvironment.getApplication();
	private BlockingQueue<String> asked = new LinkedBlockingQueue<String>();
	private HttpServer server;

	/** Serves the push endpoint on the port of app_domain, answering every poll with body. */
	private void serve(final String body) throws Exception {
		String domain = app.getString(R.string.app_domain);
		// The port is everything after the first colon, so "host:8080" gives 8080; with no colon
		// indexOf returns -1 and the whole string is parsed.
		server = HttpServer.create(new InetSocketAddress("localhost",
				Integer.parseInt(domain.substring(domain.indexOf(':') + 1))), 0);
		server.createContext("/", exchange -> {
			byte[] answer = body.getBytes("UTF-8");
			// A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body
			// of unknown length.
			exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
			// A path is queued only after its response was sent, so a path taken from the queue
			// belongs to a finished exchange.
			asked.add(exchange.getRequestURI().toString());
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/** Starts the service as the host does and returns the URL of its first poll. */
	private String start() throws Exception {
		Robolectric.buildService(MyService.class, new Intent(app, MyService.class)).create().startCommand(0, 1);
		return asked.poll(10, TimeUnit.SECONDS);
	}

	/** Counts the live threads that run the service's poll loop. */
	private long pollers() {
		// Matches frames whose class name starts with MyService$, meaning any nested or anonymous
		// class of it, so a thread counts only while such a frame is on its stack.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
				.anyMatch(f -> f.getClassName().startsWith(MyService.class.getName() + "$"))).count();
	}

	private List<Notification> notificationsAfter(long millis) throws InterruptedException {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		long end = System.currentTimeMillis() + millis;
		// Returns as soon as any notification exists, or at the timeout with a possibly empty
		// list, so a test that expects none waits the full time.
		while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushedMessageBecomesNotificationForStoredId() throws Exception {
		serve("{\"singer\":{\"title\":\"新订单\",\"content\":\"茶叶100斤\"}}");
		String id = app.getSharedPreferences("user_MyService", 0).getString("name", "");
		String url = start();
		String stored = app.getSharedPreferences("user_MyService", 0).getString("name", "");
		// The preference is absent before start, so getString returns its default. Afterwards a
		// 32-character lowercase hex id must be stored, the same shape MD5.getMD5 produces, and it
		// must end the first poll's URL.
		assertEquals("", id);
		assertTrue(stored.matches("[0-9a-f]{32}"));
		assertEquals("/" + app.getString(R.string.app_key)
				+ "/application/androidpush/delivery.php?id=" + stored, url);

		List<Notification> shown = notificationsAfter(10000);
		// One body must give exactly one notification: the ticker is the title, the text is title,
		// newline, content, and tapping it opens MainActivity.
		assertEquals(1, shown.size());
		Notification notification = shown.get(0);
		assertEquals("新订单", notification.tickerText);
		TextView text = (TextView) notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.text);
		assertEquals("新订单\n茶叶100斤", text.getText().toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

		// A second start must poll with the same URL, so the stored id is reused and not
		// regenerated.
		assertEquals(url, start());
	}

	@Test
	public void payloadWithoutSingerOrEmptyShowsNothing() throws Exception {
		// Title and content sit at the top level here instead of under singer, and the later empty
		// body holds no JSON at all; neither may notify.
		serve("{\"title\":\"新订单\",\"content\":\"茶叶100斤\"}");
		start();
		assertTrue(notificationsAfter(1000).isEmpty());
		server.stop(0);
		serve("");
		start();
		assertTrue(notificationsAfter(1000).isEmpty());
	}

	@Test
	public void repeatedStartsKeepOnePollerThatDestroyStops() throws Exception {
		serve("");
		long before = pollers();
		ServiceController<MyService> service = Robolectric.buildService(MyService.class,
				new Intent(app, MyService.class)).create().startCommand(0, 1).startCommand(0, 2);
		assertEquals(before + 1, pollers());
		service.destroy();
		long end = System.currentTimeMillis() + 5000;
		// Waits up to 5 s because the poll thread ends some time after destroy returns.
		while (pollers() > before && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(before, pollers());
	}
}
