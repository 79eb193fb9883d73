/*
 * Binds NewTobuyListItemBean entries to layout_listitem_newtobuy rows, writing each item's title,
 * contact and telephone. Each inflated row's views are looked up once into a ViewHoler stored as
 * its tag, and later binds of recycled rows read that holder back. updataNewtobuyList swaps the
 * backing list.
 */
package pts.xfmh.namespace_2352.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import pts.xfmh.namespace_2352.R;
import pts.xfmh.namespace_2352.model.NewTobuyListItemBean;

/********************
 * 供求列表适配器
 ********************/
public class NewTobuyListAdapter extends BaseAdapter {

	private Context mContext;//当前上下文
	private LayoutInflater inflater;//布局文件填充器
	/**
	 * Null gives an empty list, because getCount then returns 0.
	 */
	private List<NewTobuyListItemBean> list_newTobuyListItemBeans=null;//供求列表
	
	
	public NewTobuyListAdapter(Context context,List<NewTobuyListItemBean> list) {
		mContext = context;//获取当前上下文
		inflater = LayoutInflater.from(mContext);//用当前上下文获取布局文件填充器
		list_newTobuyListItemBeans=list;
	}

	@Override
	public int getCount() {
		return list_newTobuyListItemBeans!=null ?list_newTobuyListItemBeans.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, so callers needing the bean must index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoler viewHoler=null;
		if(convertView==null){
			convertView=inflater.inflate(R.layout.layout_listitem_newtobuy, null);
			viewHoler=new ViewHoler();
			viewHoler.tv_newtobuy_contact=(TextView)convertView.findViewById(R.id.tv_newtobuy_listitem_contact);
			viewHoler.tv_newtobuy_tel=(TextView)convertView.findViewById(R.id.tv_newtobuy_listitem_tel);
			viewHoler.tv_newtobuy_title=(TextView)convertView.findViewById(R.id.tv_newtobuy_listitem_title);
			// The two hint views are captured, but getView leaves their text as the layout defines
			// it.
			viewHoler.tv_newtobuy_contact_hint=(TextView)convertView.findViewById(R.id.tv_newtobuy_listitem_contact_hint);
			viewHoler.tv_newtobuy_tel_hint=(TextView)convertView.findViewById(R.id.tv_newtobuy_listitem_tel_hint);
			convertView.setTag(viewHoler);
		}else{
			viewHoler=(ViewHoler)convertView.getTag();
		}
		if(list_newTobuyListItemBeans!=null){
			NewTobuyListItemBean newTobuyListItemBean=list_newTobuyListItemBeans.get(position);
			// Tel, contact and title are written on every bind, so a recycled row never keeps
			// values from an earlier item.
			viewHoler.tv_newtobuy_tel.setText(newTobuyListItemBean.getTel());
			viewHoler.tv_newtobuy_contact.setText(newTobuyListItemBean.getContact());
			viewHoler.tv_newtobuy_title.setText(newTobuyListItemBean.getTitle());
		}
		
		return convertView;
	}
	/********************************
	 * 重新设置供求列表
	 * @param list
	 *******************************/
	public void updataNewtobuyList(List<NewTobuyListItemBean> list){
		// Only the reference changes, and later edits to the caller's list show through.
		// notifyDataSetChanged must follow for the rows to rebuild.
		this.list_newTobuyListItemBeans=list;
	}
	
	class ViewHoler {
		public TextView tv_newtobuy_title;
		public TextView tv_newtobuy_contact;
		public TextView tv_newtobuy_contact_hint;
		public TextView tv_newtobuy_tel;
		public TextView tv_newtobuy_tel_hint;
	}

}
