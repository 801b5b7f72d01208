/*
 * Lists photo-show posts. Each show_item view shows the post's big image, the poster's avatar and
 * name, the creation date, an HTML description, a video-or-picture label, and praise and review
 * counts formatted into string resources. Both images are stored as relative paths, which are
 * appended to the resource host and loaded by the shared image loader, each with its own
 * placeholder. Views are recycled through a ViewHolder kept in each view's tag.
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

import com.evvalio.bean.TakePicShowDetailBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

/**
 * 拍照秀列表
 */
public class TakePicShowAdapter extends BaseAdapter {
	private List<TakePicShowDetailBean> data ;
	private Context context;
	public TakePicShowAdapter(Context context,List<TakePicShowDetailBean> data ) {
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
		TakePicShowDetailBean row =data.get(position);
		// The holder is local to each call, so binding one row never touches another row's holder.
		ViewHolder viewHolder = null;
		if(convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.show_item, parent, false);
			viewHolder.pic=(ImageView) convertView.findViewById(R.id.iv);
			viewHolder.head=(ImageView) convertView.findViewById(R.id.head);
			viewHolder.name=(TextView) convertView.findViewById(R.id.name);
			viewHolder.time=(TextView) convertView.findViewById(R.id.time);
			viewHolder.video=(TextView) convertView.findViewById(R.id.video);
			viewHolder.describe=(TextView) convertView.findViewById(R.id.describe);
			viewHolder.agree=(TextView) convertView.findViewById(R.id.agree);
			viewHolder.review=(TextView) convertView.findViewById(R.id.review);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		String url = row.getBigImgUrl();
		String user_logo = row.getUserLogo();		
		// Both image branches set a picture, so a recycled view never keeps the previous post's
		// picture; pic_no is the fallback.
		if (!TextUtils.isEmpty(url)) {
			url ="http://resource.example"+url;
			ImageLoaderManager.imageLoader.displayImage(url,viewHolder.pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
		
		}else {
			viewHolder.pic.setImageResource(R.drawable.pic_no);
		}
		// The avatar is handled separately from the post image, with photo_head as its placeholder
		// and fallback.
		if (!TextUtils.isEmpty(user_logo)) {
			user_logo ="http://resource.example"+user_logo;
			ImageLoaderManager.imageLoader.displayImage(user_logo,viewHolder.head,BitmapUtils.getDisplayImageOptions(R.drawable.photo_head));
		
		}else {
			viewHolder.head.setImageResource(R.drawable.photo_head);
		}
		viewHolder.name.setText(row.getUserName());
		viewHolder.time.setText(row.getCreationDate());
		 
		// The description is treated as HTML, so its markup is rendered rather than shown as raw
		// tags.
		viewHolder.describe.setText(Html.fromHtml(row.getUserShowDesc()));
		
		
		// A show type of "1" is labelled 视频; any other value, null included, is labelled 图片.
		String type=row.getUserShowType();
		if("1".equals(type)){
			type="视频";
		}else {
			type="图片";
		}
		viewHolder.video.setText(type);
		// The praise and review counts are passed as format arguments to getString and substituted
		// into the agree and oppose string resources.
		viewHolder.agree.setText(String.format(context.getString(R.string.agree,row.getUserShowPraiseNum())));
		viewHolder.review.setText(String.format(context.getString(R.string.oppose,row.getUserShowReviewNum())));
		return convertView;
	}
	static class ViewHolder {
		ImageView pic,head;
		TextView name,time,video,describe,agree,review;
	}
}
