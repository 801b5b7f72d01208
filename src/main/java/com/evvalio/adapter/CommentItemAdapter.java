/*
 * Shows CommentItemBean entries through CommentAdapter.bindView. content and creatDate go to the
 * same slots as a CommentBean row's review text and date. The list is the caller's and is read
 * live; a null list shows nothing.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvalio.bean.CommentItemBean;

import java.util.List;

/**
 * 评论列表: the loaded comments with the one just written first, in the same item as
 * CommentAdapter's.
 */
public class CommentItemAdapter extends BaseAdapter {
	private List<CommentItemBean> data;
	private Context context;
	public CommentItemAdapter(Context context, List<CommentItemBean> data) {
		super();
		this.data = data;
		this.context = context;
	}
	@Override
	public int getCount() {
		return data==null?0:data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentItemBean item = data.get(position);
		// The argument order matches bindView: logo, name, content, date, phone, address.
		return CommentAdapter.bindView(context, convertView, parent, item.getUserLogo(), item.getUserName(),
				item.getContent(), item.getCreatDate(), item.getPhoneType(), item.getAddr());
	}
}
