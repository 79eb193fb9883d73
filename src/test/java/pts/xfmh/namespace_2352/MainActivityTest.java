/*
 * Checks the main screen's navigation. Each step builds a fresh MainActivity, clicks one button
 * and idles the main looper, then reads which child each of the two flippers shows. Each new
 * activity replaces the static handlers, so clicks reach the activity just built.
 */
package pts.xfmh.namespace_2352;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pts.xfmh.namespace_2352.adapter.TestProduceAdapter;
import pts.xfmh.namespace_2352.porter.TheuserView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Idling after the click lets any messages it posted to the static handlers reach the flippers
	 * before the test reads them.
	 */
	private MainActivity click(int button) {
		MainActivity activity = start();
		activity.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The text of the More page that is shown, or null when the Design page is. */
	private String morePage(MainActivity activity) {
		ViewFlipper main = (ViewFlipper) activity.findViewById(R.id.flipper_main);
		ViewFlipper more = (ViewFlipper) activity.findViewById(R.id.flipper_more);
		if (main.getDisplayedChild() != 0) {
			return null;
		}
		// Child 0 of flipper_more is the user panel; any other child is read as a TextView holding
		// that page's title.
		return more.getDisplayedChild() == 0 ? "panel" : ((TextView) more.getCurrentView()).getText().toString();
	}

	@Test
	public void startShowsUserPanelAndStartsServiceOnce() {
		// Both values of the static flag are tried: false must start MyService once, and true must
		// start nothing.
		MyService.isCreated = false;
		MainActivity activity = start();
		assertEquals("panel", morePage(activity));
		assertTrue(activity.findViewById(R.id.btn_user).isShown());
		Intent service = shadowOf(activity.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());

		MyService.isCreated = true;
		start();
		// The earlier call already consumed the first intent, so null here means the second
		// activity started no service.
		assertNull(shadowOf(activity.getApplication()).getNextStartedService());
	}

	@Test
	public void panelShowsLoginId() {
		MainActivity activity = start();
		MainActivity.loginId = "zhang";
		// The static id is set before the call; btn_user must then show the id, and btn_quit the
		// id followed by /退出.
		TheuserView.showLoginId();
		assertEquals("zhang", ((TextView) activity.findViewById(R.id.btn_user)).getText().toString());
		assertEquals("zhang/退出", ((TextView) activity.findViewById(R.id.btn_quit)).getText().toString());
	}

	@Test
	public void quitSignsOut() {
		MainActivity.loginId = "zhang";
		MainActivity.loginMD5Code = "code";
		// Both statics were set before the click, so null afterwards proves the quit click cleared
		// them.
		MainActivity activity = click(R.id.btn_quit);
		assertNull(MainActivity.loginId);
		assertNull(MainActivity.loginMD5Code);
		assertEquals(activity.getString(R.string.title_quit), morePage(activity));
	}

	@Test
	public void mySupplyAndMyLookingShowTestProducts() {
		// Each button gets its own activity, and each must switch flipper_main to the Design list
		// with one row per entry of str_array_contentpage_title.
		for (int button : new int[] { R.id.btn_mysupply, R.id.btn_mylooking }) {
			MainActivity activity = click(button);
			assertNull(morePage(activity));
			ListView list = (ListView) activity.findViewById(R.id.list_design);
			assertTrue(list.isShown());
			assertTrue(list.getAdapter() instanceof TestProduceAdapter);
			assertEquals(activity.getResources().getStringArray(R.array.str_array_contentpage_title).length,
					list.getCount());
		}
	}

	@Test
	public void addButtonsShowTheirPages() {
		MainActivity activity = click(R.id.btn_theuser_addproduce);
		assertEquals(activity.getString(R.string.title_addproduce), morePage(activity));
		activity = click(R.id.btn_theuser_addtobuy);
		assertEquals(activity.getString(R.string.title_addtobuy), morePage(activity));
	}
}
