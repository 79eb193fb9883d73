/*
 * Inflates the Design page, whose root is a ListView, and fills it through the static
 * designHandler. Message 3 sets a fresh TestProduceAdapter each time, and every other code is
 * ignored.
 */
package pts.xfmh.namespace_2352.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ListView;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.adapter.TestProduceAdapter;

/**
 * 设计页面：我的供应/我的求购列表
 */
public class DesignView {
	public static Handler designHandler;

	private ListView list_design;

	public DesignView(final Context context) {
		// The layout's root view must be a ListView, or this cast throws ClassCastException.
		list_design = (ListView) LayoutInflater.from(context).inflate(
				R.layout.layout_design, null);

		designHandler = new Handler() {
			public void handleMessage(Message msg) {
				// 3: 我的供应/我的求购，用本地数据的列表
				if (msg.what == 3) {
					list_design.setAdapter(new TestProduceAdapter(context));
				}
			}
		};
	}

	public ListView getDesignView() {
		return list_design;
	}
}
