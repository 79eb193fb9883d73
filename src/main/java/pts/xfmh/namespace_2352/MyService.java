package pts.xfmh.namespace_2352;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.RemoteViews;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import pts.xfmh.namespace_2352.control.GetDateFromHttp;

/**
 * Background service that polls the push endpoint every two minutes and shows each received
 * message as a notification.
 */
public class MyService extends Service {

	/**
	 * Set when the service is created; onDestroy does not clear it.
	 */
	static boolean isCreated = false;
	private static int notificationNumber = 0;
	private GetDateFromHttp getDateFromHttp;
	private String app_domain;
	private String app_key;
	private String dataurl;
	private String testURL = null; // 连接的地址
	private String result = null;
	private String tm = null;
	private Thread pollThread = null; // 轮询线程
	String tag = "robin";

	@Override
	public void onCreate() {
		isCreated = true;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// 停止轮询线程
		if (pollThread != null)
			pollThread.interrupt();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 获取xml中app_key
		app_key = getResources().getString(R.string.app_key);
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy年MM月dd日    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		// 获取配置文件
		SharedPreferences uinfo = getSharedPreferences("user_MyService", MODE_PRIVATE);
		// 读取之前保存的id记录
		tm = uinfo.getString("name", "");
		// The id is written only when none is stored yet. It is the MD5 of the current formatted
		// time; tm takes it at once, so the first start polls with it and later starts reuse it.
		if (tm.equals("")) {
			tm = MD5.getMD5(formatter.format(curDate));
			uinfo.edit().putString("name", tm)
					.commit();
		}
		startPolling();
		// START_STICKY asks the system to recreate the service after it is killed, which calls
		// onStartCommand again with a null intent.
		return START_STICKY;
	}

	private void startPolling() {
		// 已在轮询时不再开新线程
		if (pollThread != null)
			return;
		// 获取xml中app_key
		app_key = getResources().getString(R.string.app_key);
		// 获取xml中domain
		app_domain = getResources().getString(R.string.app_domain);
		// 拼装url
		testURL = "http://" + app_domain + "/" + app_key
				+ "/application/androidpush/delivery.php?id=" + tm;
		dataurl = testURL;
		getDateFromHttp = new GetDateFromHttp();
		// 每两分钟轮询一次推送消息
		pollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// A failed request is only logged, and polling continues every 120000 ms
				// (2 minutes) until onDestroy interrupts the thread.
				while (true) {
					try {
						result = getDateFromHttp.obtainData(dataurl);
						// Only a non-empty response is parsed.
						if ("".compareTo(result) != 0)
							parseJson(result);
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						Thread.sleep(120000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		pollThread.start();
	}

	/**
	 * Json数据解析
	 */
	private void parseJson(String strResult) {
		try {
			// The payload must hold a "singer" object with "title" and "content". A missing key
			// throws JSONException, which is logged, and no notification is shown.
			JSONObject jsonObj = new JSONObject(strResult)
					.getJSONObject("singer");
			String title = jsonObj.getString("title");
			String content = jsonObj.getString("content");
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
			int icon = R.drawable.ic_launcher;
			CharSequence tickerText = title;
			long when = System.currentTimeMillis();
			Notification notification = new Notification(icon, tickerText, when);
			RemoteViews contentView = new RemoteViews(getPackageName(),
					R.layout.view);
			contentView.setTextViewText(R.id.text, title + '\n' + content);
			notification.contentView = contentView;

			Intent notificationIntent = new Intent(this, MainActivity.class);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, 0);
			notification.contentIntent = contentIntent;
			// notificationNumber is not changed in this class, so the count shown is 1.
			notification.number = notificationNumber + 1;
			// 点击后自动清除
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// 设置声音提示音
			notification.defaults |= Notification.DEFAULT_SOUND;
			// 设置震动提示震动
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// Every message uses notification id 0, so a new one replaces the previous one instead
			// of stacking.
			mNotificationManager.notify(0, notification);
		} catch (JSONException ex) {
			System.out.println("Json parse error");
			ex.printStackTrace();
		}
	}
}
