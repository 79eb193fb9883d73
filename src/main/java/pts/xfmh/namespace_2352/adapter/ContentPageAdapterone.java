/*
 * Shows one title per row from a list of NewTradeCOLUMNItemBean. Each new row view inflates
 * layout_listitem_news_one once, and its single TextView is then reused through a ViewHolder
 * stored in the view's tag.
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
import pts.xfmh.namespace_2352.model.NewTradeCOLUMNItemBean;

public class ContentPageAdapterone extends BaseAdapter {
	private Context mContext;

	private List<NewTradeCOLUMNItemBean> list_newCOLUMNItemBeans = null;
	private LayoutInflater inflater;

	/**
	 * Leaves the list null, so getCount reports no rows.
	 */
	public ContentPageAdapterone(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * 最新交易Adapter构造方法
	 * 
	 * @param context
	 * @param list
	 */
	public ContentPageAdapterone(Context context,
			List<NewTradeCOLUMNItemBean> list) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		list_newCOLUMNItemBeans = list;
	}

	@Override
	public int getCount() {
		// 最新交易Adapter取数
		return list_newCOLUMNItemBeans != null ? list_newCOLUMNItemBeans.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewTradeCOLUMNItemBean newTradeCOLUMNItemBean = null;
		if (list_newCOLUMNItemBeans.get(position) != null)
			newTradeCOLUMNItemBean = list_newCOLUMNItemBeans.get(position);
		ViewHolder viewHolder;
		// A recycled row already carries its holder in the tag, so the lookup runs only after a
		// fresh inflate.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.layout_listitem_news_one,
					null);
			viewHolder = new ViewHolder();

			// item中的title
			viewHolder.textView1 = (TextView) convertView
					.findViewById(R.id.textView1);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.textView1
				.setText(newTradeCOLUMNItemBean.getTitle());

		return convertView;
	}

	class ViewHolder {
		public TextView textView1;
	}

	public void remove(int position) {
		// Removes by index from the list given to the constructor and redraws; an index outside
		// the list throws IndexOutOfBoundsException.
		list_newCOLUMNItemBeans.remove(position);
		this.notifyDataSetChanged();
	}

	public void updateNewtradeList(List<NewTradeCOLUMNItemBean> list) {
		// Only swaps the reference; call notifyDataSetChanged for the rows to follow.
		list_newCOLUMNItemBeans = list;
	}
}
