/*
 * Runs the whole app start-up inside one test method. The service intent MainActivity requested is
 * taken from the shadow application and started by hand, because Robolectric only records
 * startService. The main looper is idled before drawing and on every 100 ms pass of the watch
 * loop, so messages posted from background threads get handled.
 */
package pts.xfmh.namespace_2352;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric as the app's host. Run with mvn -B test -Dtest=Launch [-Dlaunch.seconds=10].
 * Launches MainActivity, runs the service it asked for, writes target/screen.png, prints the texts on
 * the current page, then keeps the main looper running and prints each notification as it comes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Null when MainActivity skipped startService because MyService.isCreated was already
		// true.
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		if (service != null) {
			Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
		}
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// setup() has laid out the decor view, so its size gives the bitmap size; a zero width or
		// height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(new File("target", "screen.png"));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen written to target/screen.png");
		for (String text : shownTexts(screen, new ArrayList<String>())) {
			System.out.println("shown: " + text);
		}

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> printed = new ArrayList<Notification>();
		// Long.getLong reads the system property, so -Dlaunch.seconds=3 gives a 3000 ms window,
		// and leaving it unset gives 10000 ms.
		long end = System.currentTimeMillis() + 1000 * Long.getLong("launch.seconds", 10);
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Notification notification : shadowOf(manager).getAllNotifications()) {
				// getAllNotifications returns every notification posted so far, so this list stops
				// one from being printed again on later passes.
				if (!printed.contains(notification)) {
					printed.add(notification);
					// contentView is a RemoteViews; apply inflates it into a real view so the
					// TextView with id text can be read.
					View view = notification.contentView.apply(activity, new FrameLayout(activity));
					System.out.println("notification: " + ((TextView) view.findViewById(R.id.text)).getText());
				}
			}
			Thread.sleep(100);
		}
	}

	/**
	 * A depth-first walk that collects the text of every TextView whose isShown is true, which
	 * needs the view and all its ancestors visible, so pages a ViewFlipper is not displaying are
	 * left out.
	 */
	private static List<String> shownTexts(View view, List<String> texts) {
		if (view instanceof TextView && view.isShown()) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shownTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
		return texts;
	}
}
