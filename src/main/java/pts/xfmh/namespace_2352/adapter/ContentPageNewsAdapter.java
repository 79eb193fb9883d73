/*
 * Binds news items to rows that show a thumbnail, title, add time and digest. getView reuses row
 * views through a ViewHolder in the view's tag. For a usable thumbnail URL, it shows the file of
 * the same name from Hgive_ListView on external storage when that file exists. Otherwise it passes
 * the URL to AsynImageLoader with photo_contentpage_1 as the fallback. setNewsList swaps the
 * backing list.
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
import pts.xfmh.namespace_2352.model.NewsListItemBean;

public class ContentPageNewsAdapter extends BaseAdapter {

	private Context mContext;
	private List<NewsListItemBean> list_newsListItemBeans = null;
	private LayoutInflater inflater;
	private AsynImageLoader asynImageLoader;

	public ContentPageNewsAdapter(Context context,
			List<NewsListItemBean> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		list_newsListItemBeans = list;
		asynImageLoader = new AsynImageLoader();
	}

	@Override
	public int getCount() {
		return list_newsListItemBeans != null ? list_newsListItemBeans.size()
				: 0;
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
		// Child views are looked up only on a fresh inflate; a recycled row reuses the holder from
		// its tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.layout_listitem_news, null);
			viewHolder = new ViewHolder();
			viewHolder.image_news_listitme = (ImageView) convertView
					.findViewById(R.id.image_news_listitem);
			viewHolder.tv_news_listitem_title = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_title);
			viewHolder.tv_news_listitem_addTime = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_addtime);
			viewHolder.tv_news_listitem_digest = (TextView) convertView
					.findViewById(R.id.tv_news_listitem_digest);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list_newsListItemBeans != null) {
			NewsListItemBean newsListItemBean = list_newsListItemBeans
					.get(position);
			// Thumbnails that are blank or the literal text "null" are skipped, and the row shows
			// no image.
			if(!newsListItemBean.getThumbnail().trim().equals("")&&!newsListItemBean.getThumbnail().trim().equals("null")){
				String url = newsListItemBean.getThumbnail();
				String fileUrl[] = url.split("/");
				int last = fileUrl.length;
				String fileName = fileUrl[last - 1];
				String realUrl = Environment.getExternalStorageDirectory()+"/Hgive_ListView/"+ fileName;
	        	File mfile= new File(realUrl);
	            if (mfile.exists()) {
	            	Log.v("AAAAA","本地图片");
	            	Bitmap bm = BitmapFactory.decodeFile(realUrl);
	            	// If decoding returns null, the image view is not touched, so a recycled row
	            	// keeps the image it had.
	            	if(null != bm){
	            		viewHolder.image_news_listitme.setImageBitmap(bm);	
	            	}
	            } else {
	            	// Exceptions from the loader are caught and ignored, so the text fields below
	            	// are still filled.
	            	try{
						asynImageLoader.showImageAsyn(viewHolder.image_news_listitme,
								newsListItemBean.getThumbnail(), R.drawable.photo_contentpage_1);
	            	}catch (Exception e) {
					}
	            }
			}else{
				// Clears the image so a recycled row does not show a previous item's thumbnail.
				viewHolder.image_news_listitme.setImageDrawable(null);
			}
			viewHolder.tv_news_listitem_title.setText(newsListItemBean
					.getTitle());
			viewHolder.tv_news_listitem_digest.setText(newsListItemBean.getDigest());
			viewHolder.tv_news_listitem_addTime.setText(newsListItemBean
					.getAddTime());
		}
		return convertView;
	}

	public void setNewsList(List<NewsListItemBean> list) {
		// Replaces the list reference only; the list shows the new items after
		// notifyDataSetChanged.
		list_newsListItemBeans = list;
	}

	class ViewHolder {
		public ImageView image_news_listitme;
		public TextView tv_news_listitem_title;
		public TextView tv_news_listitem_addTime;
		public TextView tv_news_listitem_digest;
	}
}
