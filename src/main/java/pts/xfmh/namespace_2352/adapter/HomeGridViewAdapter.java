/*
 * Builds grid cells of a poster thumbnail and title from a list of PosterBean, then sizes every
 * cell from the screen width. getView reuses cells through a ViewHolder in the view's tag. It
 * shows the same-named file from Hgive_ListView on external storage when that file exists.
 * Otherwise it hands the thumbnail URL to AsynImageLoader with index_no as the fallback.
 */
package pts.xfmh.namespace_2352.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.control.AsynImageLoader;
import pts.xfmh.namespace_2352.model.PosterBean;

public class HomeGridViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<PosterBean> list_smallPosterBeans = null;
	private LayoutInflater inflater;
	private AsynImageLoader asynImageLoader;

	public HomeGridViewAdapter(Context context, List<PosterBean> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		list_smallPosterBeans = list;
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_smallPosterBeans != null ? list_smallPosterBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The new holder is only kept after a fresh inflate; a recycled cell replaces it with the
		// one in its tag.
		ViewHolder viewHolder = new ViewHolder();
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.layout_griditem_home, null);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_griditem);
			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_griditem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list_smallPosterBeans != null) {
			PosterBean bean = list_smallPosterBeans.get(position);
			String url = bean.getThumbnail();

			//分割取出图片名
			String fileUrl[] = url.split("/");
			int last = fileUrl.length;
			String fileName = fileUrl[last - 1];
			String realUrl = Environment.getExternalStorageDirectory()+"/Hgive_ListView/"+ fileName;
			
			File mfile= new File(realUrl);
			//判断存储空间是否存在文件，存在则取本地图片
            if (mfile.exists()) {
            	Log.v("AAAAA","本地图片");
            	// Decoding exceptions and a null bitmap are both ignored, leaving the image view
            	// as it was.
            	try{
            		Bitmap bm = BitmapFactory.decodeFile(realUrl);
                	if(null != bm){
                		viewHolder.imageView.setImageBitmap(bm);	
                	}
            	}catch (Exception e) {
				}
            	
            	
            } else {
            	try{
					
					asynImageLoader.showImageAsyn(viewHolder.imageView,
							bean.getThumbnail(), R.drawable.index_no);
            	}catch (Exception e) {
				}
            }
			viewHolder.textView.setText(bean.getTitle());
		}

		WindowManager wm = (WindowManager) mContext
		.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		
		// Width is half the screen width, by integer division, less 28 pixels, and height keeps a
		// 268:180 ratio. For example, a 720-pixel screen gives 332 by about 222.99, which is cast
		// to 332x222.
		double paramsWidth = (width / 2 ) - 28;
		double paramsHeight = paramsWidth/268*180;
		
		// 320宽的屏幕使用固定尺寸
		if(width == 320){
			paramsWidth = 145.0 ;
			paramsHeight = 98.0 ;
		}

		AbsListView.LayoutParams params = new AbsListView.LayoutParams((int)paramsWidth,
				(int)paramsHeight);
		// The size is set on every call, so recycled cells get it again too.
		convertView.setLayoutParams(params);

		return convertView;
	}

	class ViewHolder {
		public ImageView imageView;
		public TextView textView;
	}
}
