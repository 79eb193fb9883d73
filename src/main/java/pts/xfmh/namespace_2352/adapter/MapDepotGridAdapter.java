/*
 * Shows one thumbnail ImageView per MapDepotItemBean in the list given to the two-argument
 * constructor. getView sizes each newly built cell from the screen width, then picks its picture:
 * a blank or "null" thumbnail gets photo_null, a decodable file in the external-storage cache
 * folder is shown directly, and anything else goes to AsynImageLoader with photo_null as its
 * fallback.
 */
package pts.xfmh.namespace_2352.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.control.AsynImageLoader;
import pts.xfmh.namespace_2352.model.MapDepotItemBean;

public class MapDepotGridAdapter extends BaseAdapter {

	
	private Context mContext;//当前上下文
	private int[] images = new int[]{//本地图片
			R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot,
			R.drawable.photo_mapdepot
	};
	

	private AsynImageLoader asynImageLoader;//自定义图片加载器
	/**
	 * Null gives an empty grid, because getCount then returns 0.
	 */
	private List<MapDepotItemBean> list_mapDepotItemBeans=null;//图库数据列表
	
	private DisplayMetrics displaysMetrics;
	
	/************************
	 * 构造函数,传入当前的上下文值
	 * @param context
	 ***********************/
	public MapDepotGridAdapter(Context context) {
		mContext = context;
	}
	
	/***
	 * 构造函数，传入当前的上下文值和图库数据列表
	 * @param context
	 * @param list
	 */
	public MapDepotGridAdapter(Context context,List<MapDepotItemBean> list) {
		mContext = context;
		list_mapDepotItemBeans=list;
		this.asynImageLoader=new AsynImageLoader();
	}
	
	/***********************
	 * 获取图库长度
	 **********************/
	@Override
	public int getCount() {
		return list_mapDepotItemBeans!=null ?list_mapDepotItemBeans.size():0;
	}
	

	/********************
	 * 获取图库当前索引
	 *******************/
	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean, so callers needing the data must read the
		// list at that index.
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
		ImageView imageView;
		if(convertView==null){
			WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			// width/3 is integer division done before the +10, so a 1080-pixel screen gives 360 +
			// 10 = 370.
			double paramsWidth=width/3+10;//所在容器宽度
			// Keeps a 268:180 aspect ratio: 370 / 268 * 180 ≈ 248.5, which the int cast below
			// truncates to 248.
			double paramsHeight=(paramsWidth/268)*180;//所在容器高度
			imageView = new ImageView(mContext);//图片容器
			imageView.setLayoutParams(new AbsListView.LayoutParams((int)paramsWidth,(int)paramsHeight));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);//图片缩放模式
		}else{
			imageView=(ImageView)convertView;
		}
		if(list_mapDepotItemBeans!=null){
			MapDepotItemBean mapDepotItemBean=list_mapDepotItemBeans.get(position);
					
			// Blank text and the literal word "null" both count as no thumbnail and lead to the
			// placeholder.
			if(!mapDepotItemBean.getThumbnail().trim().equals("") && !mapDepotItemBean.getThumbnail().trim().equals("null")){
				// Only the last "/" segment names the cached file, so "img/pics/a.jpg" maps to
				// Hgive_ListView/a.jpg under external storage, and two thumbnails that end in the
				// same file name share one file.
				String[] str2=mapDepotItemBean.getThumbnail().split("/");
				String filePath = Environment.getExternalStorageDirectory()
						+ "/Hgive_ListView/"+str2[str2.length-1];
				File mfile = new File(filePath);
				if (mfile.exists()) {// 若该文件存在
					// 通过BitmapFactory.decodeFile创建一个Bitmap
					Log.v("AAAAA", "本地图片");
					Bitmap bm = BitmapFactory.decodeFile(filePath);
					// decodeFile returns null when a file can't be decoded, and the placeholder
					// covers that case.
					if (bm != null) { // 有些图片可能因为格式的问题导致
						// 解码失败，为了不让程序停止，这里需要判断一下
						imageView.setImageBitmap(bm);
					}else{
						imageView.setImageResource(R.drawable.photo_null);
					}
				} else {
					// 本地文件缓存中没有，则从网络获取
					try {
						// Exceptions thrown by the loader are caught and ignored, so binding still
						// returns the view.
						asynImageLoader.showImageAsyn(imageView, mapDepotItemBean.getThumbnail(), R.drawable.photo_null);
					} catch (Exception e) {
						// 加载失败时忽略
					}
				}
			}else{
				imageView.setImageResource(R.drawable.photo_null);
			}
			
		}
		return imageView;
	}
}
