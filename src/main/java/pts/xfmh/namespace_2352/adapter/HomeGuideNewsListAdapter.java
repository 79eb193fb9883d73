/*
 * Shows guide news rows with a thumbnail, title and digest from a list of GuideNewsListBean,
 * reusing the contentpage row layout without its price field. getView reuses views through a
 * ViewHolder in the view's tag. A non-null thumbnail URL is served from the same-named file under
 * Hgive_ListView on external storage when that file exists. Otherwise the URL goes to
 * AsynImageLoader with photo_null as the fallback, and a null URL shows photo_null directly.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.control.AsynImageLoader;
import pts.xfmh.namespace_2352.model.GuideNewsListBean;

public class HomeGuideNewsListAdapter extends BaseAdapter {

	private Context mContext;
	private List<GuideNewsListBean> list_guiGuideNewsListBeans = null;
	private LayoutInflater inflater;
	private AsynImageLoader asynImageLoader;

	/**
	 * Sets no list and no image loader, so getCount returns 0 for this instance.
	 */
	public HomeGuideNewsListAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	public HomeGuideNewsListAdapter(Context context,
			List<GuideNewsListBean> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		list_guiGuideNewsListBeans = list;
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_guiGuideNewsListBeans != null ? list_guiGuideNewsListBeans
				.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a fresh inflate runs findViewById; recycled rows take the holder from their tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.layout_listitem_contentpage,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_contentpage_listitem);
			viewHolder.tv_contentpage_title = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_title);
			viewHolder.tv_contentpage_digest = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_digest);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (list_guiGuideNewsListBeans != null) {
			GuideNewsListBean bean = list_guiGuideNewsListBeans.get(position);
			if(null!= bean.getThumbnail()){
				String url = bean.getThumbnail();
				// Uses the last "/" segment as the file name, e.g. ".../guide/d.jpg" becomes
				// <external storage>/Hgive_ListView/d.jpg.
				String fileUrl[] = url.split("/");
				int last = fileUrl.length;
				String fileName = fileUrl[last - 1];
				String realUrl = Environment.getExternalStorageDirectory()+"/Hgive_ListView/"+ fileName;
				
				File mfile= new File(realUrl);
	            if (mfile.exists()) {
	            	Log.v("AAAAA","本地图片");
	            	Bitmap bm = BitmapFactory.decodeFile(realUrl);
	            	// A null bitmap leaves the image view unchanged.
	            	if(null != bm){
	            		viewHolder.imageView.setImageBitmap(bm);	
	            	}
	            } else {
	            	// Loader exceptions are caught and ignored, so the title and digest are still
	            	// bound.
	            	try{
						asynImageLoader.showImageAsyn(viewHolder.imageView,
								bean.getThumbnail(), R.drawable.photo_null);
	            	}catch (Exception e) {
					}
	            }
				// Both branches force the image view visible.
				viewHolder.imageView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.imageView.setImageResource(R.drawable.photo_null);
				viewHolder.imageView.setVisibility(View.VISIBLE);
			}
			// A null title or digest shows empty text.
			if(null != bean.getTitle()){
				viewHolder.tv_contentpage_title.setText(bean.getTitle());
			}else{
				viewHolder.tv_contentpage_title.setText("");
			}
			if(null != bean.getDigest()){
				viewHolder.tv_contentpage_digest.setText(bean.getDigest());
			}else{
				viewHolder.tv_contentpage_digest.setText("");
			}
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView imageView;
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
	}
}
