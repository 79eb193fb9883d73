/*
 * Builds the More page as a ViewFlipper, with the TheuserView panel at index 0 shown first. The
 * static moreHandler, replaced by each new MoreView, switches to another page by message code.
 */
package pts.xfmh.namespace_2352.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ViewFlipper;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.porter.TheuserView;

/**
 * 更多页面：用户面板，以及发布产品、发布求购和退出后的页面
 */
public class MoreView {
	public static Handler moreHandler;

	private ViewFlipper flipper_more;

	public MoreView(Context context) {
		flipper_more = (ViewFlipper) LayoutInflater.from(context).inflate(
				R.layout.layout_more, null);
		// 用户面板放在最前，启动时显示
		flipper_more.addView(new TheuserView(context).getTheuserView(), 0);
		flipper_more.setDisplayedChild(0);

		// what: 0 发布产品, 1 发布求购, 2 退出；其页面排在用户面板之后
		moreHandler = new Handler() {
			public void handleMessage(Message msg) {
				// The code is offset by one past the panel, so what 0 shows child 1 and what 2
				// shows child 3.
				flipper_more.setDisplayedChild(msg.what + 1);
			}
		};
	}

	public ViewFlipper getMoreView() {
		return flipper_more;
	}
}
