/*
 * Binds a list of NewTobuyCOLUMNItemBean to single-text rows, showing each item's title in
 * layout_listitem_news_one. The TextView is found once per inflated row and kept in a ViewHoler
 * tag for reuse.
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
import pts.xfmh.namespace_2352.model.NewTobuyCOLUMNItemBean;

public class NewTobuyCOLUMNAdapter extends BaseAdapter {

	private Context mContext;//当前上下文
	private LayoutInflater inflater;//布局文件填充器
	/**
	 * Null gives an empty list, because getCount then returns 0.
	 */
	private List<NewTobuyCOLUMNItemBean> list_newTobuyCOLUMNItemBeans=null;//供求列表
	
	
	public NewTobuyCOLUMNAdapter(Context context,List<NewTobuyCOLUMNItemBean> list) {
		mContext = context;//获取当前上下文
		inflater = LayoutInflater.from(mContext);//用当前上下文获取布局文件填充器
		list_newTobuyCOLUMNItemBeans=list;
	}

	@Override
	public int getCount() {
		return list_newTobuyCOLUMNItemBeans!=null ?list_newTobuyCOLUMNItemBeans.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the bean.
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
			convertView=inflater.inflate(R.layout.layout_listitem_news_one, null);
			viewHoler=new ViewHoler();
			viewHoler.textView1=(TextView)convertView.findViewById(R.id.textView1);
			// Reused rows read this holder back instead of calling findViewById again.
			convertView.setTag(viewHoler);
		}else{
			viewHoler=(ViewHoler)convertView.getTag();
		}
		if(list_newTobuyCOLUMNItemBeans!=null){
			NewTobuyCOLUMNItemBean newTobuyCOLUMNItemBean=list_newTobuyCOLUMNItemBeans.get(position);
			viewHoler.textView1.setText(newTobuyCOLUMNItemBean.getTitle());
		}
		
		return convertView;
	}
	/********************************
	 * 重新设置供求列表
	 * @param list
	 *******************************/
	public void updataNewtobuyList(List<NewTobuyCOLUMNItemBean> list){
		// Swaps the reference only, so the caller must call notifyDataSetChanged to refresh the
		// view.
		this.list_newTobuyCOLUMNItemBeans=list;
	}
	
	class ViewHoler {
		public TextView textView1;
	}

}
