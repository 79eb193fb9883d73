/*
 * Fills merchant rows from a list of MerchantListItemBean. getView inflates a row once, keeps its
 * child views in a ViewHolder stored as the row's tag, then on every bind writes company, phone
 * and address, toggles the VIP badge and resolves the thumbnail. A decodable file in the
 * external-storage cache folder is shown directly; otherwise AsynImageLoader gets the URL with
 * photo_null as fallback. setMerchantList swaps the backing list.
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
import pts.xfmh.namespace_2352.model.MerchantListItemBean;

public class MerchantListAdapter extends BaseAdapter {

	private Context mContext;//当前上下文
	private LayoutInflater inflater;//布局文件填充器
	private AsynImageLoader asynImageLoader;//自定义图片加载器
	/**
	 * May be null, in which case getCount returns 0 and getView binds nothing.
	 */
	private List<MerchantListItemBean> list_merMerchantListItem=null;//商家列表
	/********************
	 * 构造函数,传入当前的上下文值和商家列表并得到本地文件填充器
	 * @param context
	 * @param list
	 *******************/
	public MerchantListAdapter(Context context,List<MerchantListItemBean> list) {
		mContext = context;//获取当前上下文
		inflater = LayoutInflater.from(mContext);//用当前上下文获取布局文件填充器
		list_merMerchantListItem=list;
		asynImageLoader=new AsynImageLoader();
	}
	
	/********************
	 * 获取列表长度
	 *******************/
	@Override
	public int getCount() {
		return list_merMerchantListItem!=null ?list_merMerchantListItem.size():0;
	}
	
	/********************
	 * 获取列表当前索引
	 *******************/
	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the bean.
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
			// Inflating with no parent means the root element's layout_ attributes from the XML
			// are not applied.
			convertView=inflater.inflate(R.layout.layout_listitem_merchant, null);
			viewHolder=new ViewHolder();
			
			viewHolder.imageView_merchant_listitem=(ImageView)convertView.findViewById(R.id.image_merchant_listitem);
			viewHolder.image_company_vip=(ImageView)convertView.findViewById(R.id.image_company_vip);
			viewHolder.tv_merchant_title=(TextView)convertView.findViewById(R.id.tv_merchant_listitem_title);
			viewHolder.tv_merchant_phone=(TextView)convertView.findViewById(R.id.tv_merchant_listitem_phone);
			viewHolder.tv_merchant_address=(TextView)convertView.findViewById(R.id.tv_merchant_listitem_address);
			// The tag lets a recycled row skip the findViewById lookups, so every reused row must
			// carry this holder.
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		if(list_merMerchantListItem!=null){
			MerchantListItemBean merchantListItemBean=list_merMerchantListItem.get(position);
			viewHolder.tv_merchant_title.setText(merchantListItemBean.getCompany());
			viewHolder.tv_merchant_phone.setText(merchantListItemBean.getTel());
			viewHolder.tv_merchant_address.setText(merchantListItemBean.getAddress());
			// Only vipId 99 shows the badge. Both branches set visibility because a recycled row
			// keeps its last value.
			if(merchantListItemBean.getvipId()==99){
				viewHolder.image_company_vip.setVisibility(View.VISIBLE);
			}else{
				viewHolder.image_company_vip.setVisibility(View.GONE);
			}
			//加载图片
			String[] str2=merchantListItemBean.getThumbnail().split("/");
			String filePath = Environment.getExternalStorageDirectory()
					+ "/Hgive_ListView/"+str2[str2.length-1];
			File mfile = new File(filePath);
			if (mfile.exists()) {// 若该文件存在
				// 通过BitmapFactory.decodeFile创建一个Bitmap
				Log.v("AAAAA", "本地图片");
				Bitmap bm = BitmapFactory.decodeFile(filePath);
				// A cached file that fails to decode shows photo_null instead.
				if (bm != null) { // 有些图片可能因为格式的问题导致
					// 解码失败，为了不让程序停止，这里需要判断一下
					viewHolder.imageView_merchant_listitem.setImageBitmap(bm);
				}else{
					viewHolder.imageView_merchant_listitem.setImageResource(R.drawable.photo_null);
				}
			} else {
				// 本地文件缓存中没有，则从网络获取
				try {
					// Loader exceptions are caught and ignored, so the row is still returned.
					asynImageLoader.showImageAsyn(viewHolder.imageView_merchant_listitem, merchantListItemBean.getThumbnail(), R.drawable.photo_null);
				} catch (Exception e) {
					// 加载失败时忽略
				}
			}
		}
		return convertView;
	}
	
	/********************************
	 * 重新设置商家列表
	 * @param list
	 *******************************/
	public void setMerchantList(List<MerchantListItemBean> list){
		// Replaces only the reference, so call notifyDataSetChanged afterwards for the list to
		// redraw.
		this.list_merMerchantListItem=list;
	}
	
	/**
	 * Holds a row's child views so each bind reuses them instead of searching the view tree.
	 */
	class ViewHolder{
		public ImageView imageView_merchant_listitem;//左边图片
		public ImageView image_company_vip;
		public TextView tv_merchant_phone;//电话
		public TextView tv_merchant_address;//地址
		public TextView tv_merchant_title;//标题
	}
}
