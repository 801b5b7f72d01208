/*
 * Lists the user's shared posts. Each mydynamics_item view shows the post's small image, creation
 * date, HTML-rendered description, and its praise and review counts formatted into string
 * resources. The adapter itself listens for taps on every row's delete icon and passes the tapped
 * view straight to the Callback given at construction. This adapter sets no position on that view,
 * so the callback receives only the icon.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalio.bean.MyDynamicBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

/**
 * 分享动态
 * @ClassName MyDynamicsAdapter
 */
public class MyDynamicsAdapter extends BaseAdapter implements android.view.View.OnClickListener{
	private List<MyDynamicBean.Data.Rows> data ;
	private Context context;
	/**
	 * Receives delete-icon taps. It must be non-null, because onClick calls it without a check.
	 */
	private Callback mCallback;
	public MyDynamicsAdapter(Context context,List<MyDynamicBean.Data.Rows> data,Callback mCallback) {
		super();
		this.data = data;
		this.context = context;
		this.mCallback=mCallback;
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
		MyDynamicBean.Data.Rows  row =data.get(position);
		ViewHolder viewHolder=null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.mydynamics_item, parent, false);
			viewHolder.delete=(ImageView) convertView.findViewById(R.id.delete);
			viewHolder.head=(ImageView) convertView.findViewById(R.id.head);
			viewHolder.time=(TextView) convertView.findViewById(R.id.time);
			viewHolder.describe=(TextView) convertView.findViewById(R.id.describe);
			viewHolder.agree=(TextView) convertView.findViewById(R.id.agree);
			viewHolder.review=(TextView) convertView.findViewById(R.id.review);
			// The listener is attached only when a view is created. That is enough because the
			// listener is the adapter itself and does not depend on the row.
			viewHolder.delete.setOnClickListener(this);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String url = row.getSmallImgUrl();
			if (!TextUtils.isEmpty(url)) {
				url ="http://resource.example"+url;
				// The image path is appended to the resource host. photo_head is the placeholder
				// while loading and when the post has no image.
				ImageLoaderManager.imageLoader.displayImage(url,viewHolder.head,BitmapUtils.getDisplayImageOptions(R.drawable.photo_head));
			}else {
				viewHolder.head.setImageResource(R.drawable.photo_head);
			}
		viewHolder.time.setText(row.getCreationDate());
		// The description is treated as HTML, so its markup is rendered rather than shown as raw
		// tags.
		viewHolder.describe.setText(Html.fromHtml(row.getUserShowDesc()));
		// The praise count is passed as a format argument to getString, which substitutes it into
		// the agree string resource.
		viewHolder.agree.setText(String.format(context.getString(R.string.agree,row.getUserShowPraiseNum())));
		// The review count is substituted into the oppose string resource in the same way.
		viewHolder.review.setText(String.format(context.getString(R.string.oppose,row.getUserShowReviewNum())));
		return convertView;
	}
	@Override
	public void onClick(View v) {
		//删除按钮
		mCallback.click(v);
	}
   /**
    * The only route by which a delete tap leaves the adapter. It receives the tapped icon view.
    */
   public interface  Callback{
	    void click(View v);
	}
	
	static class ViewHolder {
		ImageView head,delete;
		TextView time,describe,agree,review;
	}

}
