/*
 * Inflates the user panel layout once at construction and registers itself as the click listener
 * for six of its buttons. Each click is turned into integer message codes sent to static handlers
 * owned by MainActivity, MoreView and DesignView. The user and quit buttons are held statically so
 * the static showLoginId can relabel them from MainActivity.loginId without an instance.
 */
package pts.xfmh.namespace_2352.porter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import pts.xfmh.namespace_2352.MainActivity;
import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.control.ChangeAnimation;
import pts.xfmh.namespace_2352.view.DesignView;
import pts.xfmh.namespace_2352.view.MoreView;

public class TheuserView implements View.OnClickListener {
	private Context mContext;
	private LinearLayout theuserView;
	private LayoutInflater inflater;

	/**
	 * Each new instance overwrites these static references, so showLoginId relabels only the most
	 * recently constructed panel.
	 */
	private static Button btn_user;
	private static Button btn_quit;
	private ChangeAnimation animation;
	private Button btn_mylooking;
	private Button btn_mysupply;
	private Button btn_theuser_addproduce;
	private Button btn_theuser_addtobuy;

	public TheuserView(Context context) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		theuserView = (LinearLayout) inflater.inflate(R.layout.layout_theuser,
				null);
		initView();
	}

	private void initView() {
		btn_user = (Button) theuserView.findViewById(R.id.btn_user);
		btn_quit = (Button) theuserView.findViewById(R.id.btn_quit);
		btn_mysupply = (Button) theuserView.findViewById(R.id.btn_mysupply);
		btn_mylooking = (Button) theuserView.findViewById(R.id.btn_mylooking);
		btn_theuser_addproduce = (Button) theuserView
				.findViewById(R.id.btn_theuser_addproduce);
		btn_theuser_addtobuy = (Button) theuserView
				.findViewById(R.id.btn_theuser_addtobuy);

		btn_user.setOnClickListener(this);
		btn_quit.setOnClickListener(this);
		btn_mysupply.setOnClickListener(this);
		btn_mylooking.setOnClickListener(this);
		btn_theuser_addproduce.setOnClickListener(this);
		btn_theuser_addtobuy.setOnClickListener(this);
	}

	public LinearLayout getTheuserView() {
		return theuserView;
	}

	/**
	 * Requires a constructor to have run first, since the buttons are null until initView assigns
	 * them.
	 */
	public static void showLoginId() {
		btn_user.setText(MainActivity.loginId);
		// The quit label is the login id followed by a fixed suffix.
		btn_quit.setText(MainActivity.loginId + "/\u9000\u51fa");
	}

	@Override
	public void onClick(View view) {
		// Both messages are obtained on every click; msg may be sent to designHandler instead,
		// because sendMessage retargets a message to the handler it is sent through.
		Message msg = MoreView.moreHandler.obtainMessage();
		Message msg1 = MainActivity.mainHandler.obtainMessage();

		// A btn_user click matches no case, so neither obtained message is sent.
		switch (view.getId()) {
		case R.id.btn_quit:
			// The login fields are cleared before the messages are queued, so their handlers see
			// the logged-out state.
			MainActivity.loginId = null;
			MainActivity.loginMD5Code = null;
			msg.what = 2;
			MoreView.moreHandler.sendMessage(msg);
			msg1.what = 907;
			MainActivity.mainHandler.sendMessage(msg1);
			break;
		case R.id.btn_mysupply:
			msg1.what = 9083;
			MainActivity.mainHandler.sendMessage(msg1);
			msg.what = 3;
			DesignView.designHandler.sendMessage(msg);
			break;
		// Sends the same codes as btn_mysupply, only in the opposite order.
		case R.id.btn_mylooking:
			msg.what = 3;
			DesignView.designHandler.sendMessage(msg);
			msg1.what = 9083;
			MainActivity.mainHandler.sendMessage(msg1);
			break;
		case R.id.btn_theuser_addproduce:
			msg.what = 0;
			MoreView.moreHandler.sendMessage(msg);
			msg1.what = 9080;
			MainActivity.mainHandler.sendMessage(msg1);
			break;
		case R.id.btn_theuser_addtobuy:
			msg.what = 1;
			MoreView.moreHandler.sendMessage(msg);
			msg1.what = 9081;
			MainActivity.mainHandler.sendMessage(msg1);
			break;
		}
	}
}
