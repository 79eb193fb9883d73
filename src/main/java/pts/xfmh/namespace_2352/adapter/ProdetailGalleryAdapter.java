package pts.xfmh.namespace_2352.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.control.AsynImageLoader;

/**************************************
 * 商品详情图库适配器,用于加载展示图片
 **************************************/
public class ProdetailGalleryAdapter extends BaseAdapter {
	
	
	
	private Context mContext;//当前上下文
	private int[] images = new int[]{//本地图片
			R.drawable.photo_prodetail,
			R.drawable.photo_news_detail1,
			R.drawable.photo_news_detail2
	};
	
	private String[] imageURLs=null;//网络图片URL地址
	private AsynImageLoader asynImageLoader;//自定义图片加载器
	/************************
	 * 构造函数,传入当前的上下文值
	 * @param context
	 ***********************/
	public ProdetailGalleryAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Only this constructor sets the URLs and the loader. With the other constructor, getCount()
	 * is 0.
	 */
	public ProdetailGalleryAdapter(Context context,String[] imageURLs) {
		mContext = context;
		this.imageURLs=imageURLs;
		this.asynImageLoader=new AsynImageLoader();
	}

	/***********************
	 * 获取图库长度
	 **********************/
	@Override
	public int getCount() {
		return imageURLs!=null ?imageURLs.length:0;
	}
	

	/********************
	 * 获取图库当前索引
	 *******************/
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	
	/********************
	 * 获取图库当前索引号
	 *******************/
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*********************
	 * 加载图库
	 *********************/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycling is turned off. Every position gets a new ImageView, so an async load only ever
		// lands on the view made for its own position.
		convertView = null; 
		ImageView imageView=null;
		if(convertView==null){
			imageView = new ImageView(mContext);//图片容器
			// The local cache name is the last segment of the URL. For example, ".../p/b.png"
			// becomes "<external storage>/Hgive_ListView/b.png".
			String[] str2=imageURLs[position].split("/");
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/"+str2[str2.length-1];
			File mfile = new File(filePath);
			if (mfile.exists()) {// 若该文件存在
				// 通过BitmapFactory.decodeFile创建一个Bitmap
				Log.v("AAAAA", "本地图片");
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				if (bm != null) { // 有些图片可能因为格式的问题导致
					// 解码失败，为了不让程序停止，这里需要判断一下
					imageView.setImageBitmap(bm);
				}
			} else {
				// 本地文件缓存中没有，则从网络获取
				try {
					// The loader is given photo_null as the placeholder. Exceptions are dropped,
					// so the view may stay blank.
					asynImageLoader.showImageAsyn(imageView, imageURLs[position], R.drawable.photo_null);
				} catch (Exception e) {
					// 加载失败时忽略
				}
			}
		}

		return imageView;
	}
	
	
	
	/**
	 * Debounces gallery selection: showingIndex follows toShowIndex only when the selection has
	 * not changed for TIME_OUT_DISPLAY ms.
	 */
	public class GalleryOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		/**
		 * The delay is in milliseconds, and it is passed to Thread.sleep.
		 */
		private static final int TIME_OUT_DISPLAY = 300;
	 
		/**
		 * Starting at -1 means the first settled selection, index 0 included, always counts as a
		 * change.
		 */
		private int showingIndex = -1;
		private int toShowIndex = 0;
	                
		 //Callback method to be invoked when an item in this view has been selected. 
		//Impelmenters can call getItemAtPosition(position) if they need to access the data
		//associated with the selected item. 
	    //@param parent The AdapterView where the selection happened
	    //@param view The view within the AdapterView that was clicked
	    //@param position The position of the view in the adapter
	    //@param id The row id of the item that is selected
	   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			toShowIndex = position;
	    	// The Handler is bound to the Looper of the thread that delivers the selection
	    	// callback, so handleMessage runs on that thread, not on the worker thread.
	    	final Handler handler = new Handler() {
	    			public void handleMessage(Message msg) {
	    				if(showingIndex != toShowIndex) {
	    					showingIndex = toShowIndex;
	    				}
	    			}
	    	};
	    	
	    	// 选中项在延时后仍未变化时才通知
	    	Thread checkChange = new Thread() {
	    		public void run() {
	    			// The worker copies the index at its start. If another selection changes
	    			// toShowIndex during the sleep, no message is sent and only the newest thread
	    			// can report.
	    			int myIndex = toShowIndex;
	    			try  {
	    				sleep(TIME_OUT_DISPLAY);
	    				if(myIndex == toShowIndex) {
	    					handler.sendEmptyMessage(0);
	    				}
	    			}catch (InterruptedException e)  {
	    				e.printStackTrace();
	    			}
	    		}
	    	};
	    	
	    	checkChange.start();
	    }
	//  Callback method to be invoked when the selection disappears from this view. 
	// @param parent The AdapterView that now contains no selected item.
	    
	  public void onNothingSelected(AdapterView<?> parent) {   
	    }

	}

}
