/*
 * Binds comment rows to the comment_item layout. getView takes the six display fields from a
 * CommentBean.Rows and hands them to the static bindView, which CommentItemAdapter also calls, so
 * both comment lists share one holder-based binding. The adapter keeps the caller's list by
 * reference and reads it live.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalio.bean.CommentBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

/**
 * 推荐详情评论列表
 */
public class CommentAdapter extends BaseAdapter {
	private List<CommentBean.Rows> data;
	private Context context;
	public CommentAdapter(Context context, List<CommentBean.Rows> data) {
		super();
		this.data = data;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView assume a non-null list and a position
		// in range.
		return data==null?0:data.size();
	}
	@Override
	public Object getItem(int position) {
		return data.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so IDs do not stay with their items when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentBean.Rows row = data.get(position);
		return bindView(context, convertView, parent, row.getUserLogo(), row.getUserName(),
				row.getReviewContent(), row.getCreationDate(), row.getClientEquipment(), row.getReviewAddress());
	}

	/**
	 * Fills one comment_item row; the comment lists of both detail screens look alike, whichever
	 * adapter is set. userLogo is the commenter's head image: a path on the image server, or a
	 * whole URL for the comment just written.
	 */
	static View bindView(Context context, View convertView, ViewGroup parent, String userLogo,
			String userName, String content, String date, String phoneType, String addr) {
		// The holder is built only when a new row is inflated, and it is stored as the view's tag.
		// Recycled views reuse it, which is why every field below is set on each call: otherwise a
		// value from an earlier row would remain.
		ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
			viewHolder.head=(ImageView) convertView.findViewById(R.id.head);
			viewHolder.name=(TextView) convertView.findViewById(R.id.name);
			viewHolder.content=(TextView) convertView.findViewById(R.id.content);
			viewHolder.time=(TextView) convertView.findViewById(R.id.time);
			viewHolder.phone=(TextView) convertView.findViewById(R.id.phone);
			viewHolder.addr=(TextView) convertView.findViewById(R.id.addr);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (!TextUtils.isEmpty(userLogo)) {
			// A logo with no "http" anywhere in it is treated as a server path and gets the image
			// host prefixed. For example, "/u/1.png" becomes the host followed by "/u/1.png".
			if (!userLogo.contains("http")) {
				userLogo = "http://resource.example" + userLogo;
			}
			ImageLoaderManager.imageLoader.displayImage(userLogo,viewHolder.head,BitmapUtils.getDisplayImageOptions(R.drawable.photo_head));
		}else {
			// Setting the default explicitly matters for recycled rows, which would otherwise keep
			// the previous commenter's image.
			viewHolder.head.setImageResource(R.drawable.photo_head);
		}
		viewHolder.name.setText(userName);
		viewHolder.content.setText(content);
		viewHolder.time.setText(date);
		viewHolder.phone.setText(phoneType);
		viewHolder.addr.setText(addr);
		return convertView;
	}

	static class ViewHolder {
		ImageView head;
		TextView name,content,time,phone,addr;
	}
}
