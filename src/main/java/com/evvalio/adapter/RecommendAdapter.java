/*
 * Lists recommended items. Each recomm_item view shows a big image, a name, an HTML short
 * description, a type label, and a badge chosen by the item's hot flag. Views are recycled through
 * a ViewHolder stored in each view's tag.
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

import com.evvalio.bean.RecommendDetailBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendDetailBean> data;
	/**
	 * Reassigned on every getView, so it only has meaning during the current call.
	 */
	private ViewHolder viewHolder;
	public RecommendAdapter(Context context, List<RecommendDetailBean> data) {
		super();
		this.context = context;
		this.data = data;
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

	// 加载列表数据
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendDetailBean row  =data.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.recomm_item, parent, false);
			viewHolder.hotflag=(ImageView) convertView.findViewById(R.id.hotflag);
			viewHolder.pic = (ImageView) convertView.findViewById(R.id.recommend_iv);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_tv);
			viewHolder.describe=(TextView) convertView.findViewById(R.id.describe_tv);
			viewHolder.type_tv = (TextView)convertView.findViewById(R.id.type_tv);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// For a null row nothing is rebound, so a recycled view keeps showing the previous row's
		// content.
		if(row!=null){
			String url =row.getBigImgUrl();
			String hot=row.getArHotFlag();
			String type = row.getArTypeFlag();
			viewHolder.hotflag.setVisibility(View.VISIBLE);
			// The hot flag chooses the badge: "最新" shows the recent icon, "热门" shows the hot icon,
			// and any other value shows icon_groom, including null, since equals is called on the
			// literal.
			if("最新".equals(hot)){	
				viewHolder.hotflag.setImageResource(R.drawable.icon_recent);
			}else if ("热门".equals(hot)) {
				viewHolder.hotflag.setImageResource(R.drawable.icon_hot);
			}else {
				viewHolder.hotflag.setImageResource(R.drawable.icon_groom);
			}
			// The type flag is shown as is, with no mapping.
			viewHolder.type_tv.setText(type);
			if (!TextUtils.isEmpty(url)) {
				url ="http://resource.example"+url;
				// The relative image path is appended to the resource host; pic_no is the
				// placeholder while loading and when there is no path.
				ImageLoaderManager.imageLoader.displayImage(url,viewHolder.pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
			
			}else {
				viewHolder.pic.setImageResource(R.drawable.pic_no);
			}
			viewHolder.name.setText(row.getArName());
			// The short description is treated as HTML, so its markup is rendered.
			viewHolder.describe.setText(Html.fromHtml(row.getArShortDesc()));
		}
		return convertView;
	}
	static class ViewHolder {
		ImageView pic;
		TextView name,describe,type_tv;
		ImageView hotflag;
        
	}
}
