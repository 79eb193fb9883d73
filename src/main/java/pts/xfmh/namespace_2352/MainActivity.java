/*
 * Builds the main screen as a ViewFlipper with the More page at index 0 and the Design page at
 * index 1. Other code switches between them by sending message codes to the static mainHandler.
 * MyService is started only while MyService.isCreated reads false.
 */
package pts.xfmh.namespace_2352;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ViewFlipper;

import pts.xfmh.namespace_2352.view.DesignView;
import pts.xfmh.namespace_2352.view.MoreView;

/**
 * 主界面：更多页面（含用户面板）和设计页面，由 mainHandler 切换
 */
public class MainActivity extends Activity {
	public static String loginId;
	public static String loginMD5Code;
	public static Handler mainHandler;

	private ViewFlipper flipper_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		flipper_main = (ViewFlipper) findViewById(R.id.flipper_main);
		// The add order fixes the indices the handler relies on: More first at 0, then Design at
		// 1.
		flipper_main.addView(new MoreView(this).getMoreView());
		flipper_main.addView(new DesignView(this).getDesignView());

		// A new handler replaces the old one on every onCreate, so messages reach the newest
		// activity's flipper. Codes not listed fall through the switch and are ignored.
		mainHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 907:// 退出
				case 9080:// 发布产品
				case 9081:// 发布求购
					flipper_main.setDisplayedChild(0);
					break;
				case 9083:// 我的供应/我的求购
					flipper_main.setDisplayedChild(1);
					break;
				}
			}
		};

		// 推送服务未创建时才启动
		if (!MyService.isCreated) {
			startService(new Intent(this, MyService.class));
		}
	}
}
