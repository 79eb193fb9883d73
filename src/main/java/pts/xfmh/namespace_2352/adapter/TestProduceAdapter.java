package pts.xfmh.namespace_2352.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import pts.xfmh.namespace_2352.R;

/**
 * Adapter that runs on fixed local data: titles come from resource arrays and images from the
 * drawable array.
 */
public class TestProduceAdapter extends BaseAdapter {

	private int[] images = new int[]{//本地图片
			R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2,
			R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4,
			R.drawable.photo_contentpage_1,
			R.drawable.photo_contentpage_2,
			R.drawable.photo_contentpage_3,
			R.drawable.photo_contentpage_4
	};
	
	private String[] titles;//商品标题
	private String[] digests;//商品简介
	private Context mContext;//当前上下文
	private LayoutInflater inflater;//布局文件填充器
	
	/********************
	 * 构造函数,传入当前的上下文值并得到本地文件填充器
	 * @param context
	 *******************/
	public TestProduceAdapter(Context context) {
		mContext = context;//获取当前上下文
		inflater = LayoutInflater.from(mContext);//用当前上下文获取布局文件填充器
		//从本地资源中获取商品标题
		titles=mContext.getResources().getStringArray(R.array.str_array_contentpage_title);
		//从本地资源中获取商品简介
		digests=mContext.getResources().getStringArray(R.array.str_array_contentpage_digest);
	}

	/********************
	 * 获取列表长度
	 *******************/
	@Override
	public int getCount() {
		// The row count comes from titles. getView also indexes images, which has 8 entries, and
		// digests, so the title array must have no more items than either.
		return titles.length;
	}
	
	/********************
	 * 获取列表当前索引
	 *******************/
	@Override
	public Object getItem(int position) {
		return position;
	}
	
	/********************
	 * 获取列表当前索引号
	 *******************/
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/*********************
	 * 加载列表
	 *********************/
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.layout_listitem_contentpage, null);
			viewHolder=new ViewHolder();
			viewHolder.imageView=(ImageView)convertView.findViewById(R.id.image_contentpage_listitem);
			viewHolder.tv_contentpage_title=(TextView)convertView.findViewById(R.id.tv_contentpage_listitem_title);
			viewHolder.tv_contentpage_digest=(TextView)convertView.findViewById(R.id.tv_contentpage_listitem_digest);
			viewHolder.tv_contentpage_price=(TextView)convertView.findViewById(R.id.tv_contentpage_listitem_price);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// The image is chosen by position, with no wrap-around. A ninth title would throw
		// ArrayIndexOutOfBoundsException here.
		viewHolder.imageView.setImageResource(images[position]);
		viewHolder.tv_contentpage_title.setText(titles[position]);
		// Digest comes from the loaded digests array; price is set to empty text on every bind, so
		// a recycled row never shows leftover text.
		viewHolder.tv_contentpage_digest.setText(digests[position]);
		viewHolder.tv_contentpage_price.setText("");
		return convertView;
	}
	
	class ViewHolder{
		public ImageView imageView;
		public TextView tv_contentpage_title;
		public TextView tv_contentpage_digest;
		public TextView tv_contentpage_price;
	}
	
	
}
