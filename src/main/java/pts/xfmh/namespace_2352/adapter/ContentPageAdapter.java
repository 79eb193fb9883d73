/*
 * Fills list rows with a trade item's title, digest, price and thumbnail from a list of
 * NewTradeListItemBean. getView reuses each row's child views through a ViewHolder kept in the
 * view's tag. It then looks for the thumbnail's file name under Hgive_ListView on external storage
 * and decodes that file if it exists. Otherwise it hands the image view and the URL to
 * AsynImageLoader with photo_null as the fallback image. The row count comes only from the bean
 * list, so the context-only constructor yields an empty adapter. remove and updateNewtradeList
 * change that list afterwards.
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
import pts.xfmh.namespace_2352.model.NewTradeListItemBean;

public class ContentPageAdapter extends BaseAdapter {
	private Context mContext;
	//往期阅读Adapter所需数据源
	private int[] images = { R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4, R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2, R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4 };
	private String[] titles;
	private String[] digests;
	
	//最新交易Adapter所需数据源
	private List<NewTradeListItemBean> list_newListItemBeans = null;
	private LayoutInflater inflater;
	private AsynImageLoader asynImageLoader;

	/**
	 * Loads titles and digests from string-array resources but leaves the bean list and image
	 * loader unset, so getCount returns 0 for this instance.
	 */
	public ContentPageAdapter(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		//列表简介和标题从string的数组资源里面获取
		titles = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_title);
		digests = mContext.getResources().getStringArray(
				R.array.str_array_contentpage_digest);
	}
	
	/**
	 * 最新交易Adapter构造方法
	 * @param context
	 * @param list
	 */
	public ContentPageAdapter(Context context, List<NewTradeListItemBean> list) {
		mContext = context;
		asynImageLoader = new AsynImageLoader();
		inflater = LayoutInflater.from(mContext);
		// The list is kept by reference, so remove below also shrinks the caller's list.
		list_newListItemBeans = list;
	}

	@Override
	public int getCount() {
		//最新交易Adapter取数
		return list_newListItemBeans != null ? list_newListItemBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer rather than the bean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NewTradeListItemBean newTradeListItemBean = null;
		if(list_newListItemBeans.get(position) != null)
			newTradeListItemBean = list_newListItemBeans.get(position);
		ViewHolder viewHolder;
		// Only a fresh inflate looks up the child views; a recycled row gets its holder back from
		// the tag set below.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.layout_listitem_contentpage,
					null);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_contentpage_listitem);
			//最新交易Adapter item中的title
			viewHolder.tv_contentpage_title = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_title);
			//最新交易Adapter item中的digest
			viewHolder.tv_contentpage_digest = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_digest);
			//最新交易中的price
			viewHolder.tv_contentpage_price = (TextView) convertView
					.findViewById(R.id.tv_contentpage_listitem_price);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		//最新交易Adapter取数
		viewHolder.tv_contentpage_title.setText(newTradeListItemBean.getTitle());
		viewHolder.tv_contentpage_digest.setText(newTradeListItemBean.getDigest());
		viewHolder.tv_contentpage_price.setText(newTradeListItemBean.getPrice());
		if(list_newListItemBeans != null){
			String url = newTradeListItemBean.getThumbnail();
			String fileUrl[] = url.split("/");
			int last = fileUrl.length;
			String fileName = fileUrl[last - 1];
			String realUrl = Environment.getExternalStorageDirectory()+"/Hgive_ListView/"+ fileName;
        	File mfile= new File(realUrl);
            if (mfile.exists()) {
            	Log.v("AAAAA","本地图片");
            	Bitmap bm = BitmapFactory.decodeFile(realUrl);
            	// If decoding fails, the row shows photo_null.
            	if(null != bm){
            		viewHolder.imageView.setImageBitmap(bm);	
            	}else{
            		viewHolder.imageView.setImageResource(R.drawable.photo_null);
            	}
            } else {
            	// Any exception from the loader is caught and ignored, so getView still returns
            	// the row.
            	try{
					asynImageLoader.showImageAsyn(viewHolder.imageView,
							newTradeListItemBean.getThumbnail(), R.drawable.photo_null);
            	}catch (Exception e) {
				}
            }
            
			viewHolder.tv_contentpage_title.setText(newTradeListItemBean.getTitle());
			viewHolder.tv_contentpage_digest.setText(newTradeListItemBean.getDigest());
			viewHolder.tv_contentpage_price.setText(newTradeListItemBean.getPrice());
		}
		
		return convertView;
	}

	/**
	 * Caches the four child views of one row so a recycled row skips findViewById.
	 */
	class ViewHolder {
		public ImageView imageView;
		public TextView tv_contentpage_title;	//最新交易Adapter中的标题
		public TextView tv_contentpage_digest;	//最新交易Adapter中的简介
		public TextView tv_contentpage_price;	//最新交易Adapter中的出价
	}

	public void remove(int position) {
		// Removes by index and redraws; an index outside the list throws
		// IndexOutOfBoundsException.
		list_newListItemBeans.remove(position);
		this.notifyDataSetChanged();
	}

	public void updateNewtradeList(List<NewTradeListItemBean> list) {
		// Only swaps the list reference; rows refresh once notifyDataSetChanged is called.
		list_newListItemBeans = list;
	}
}
