/*
 * Feeds a list with brand goods rows. Each row becomes a goods_item view showing the goods'
 * middle-size image, brand name and goods name. Views are recycled through a ViewHolder kept in
 * each view's tag. Images load asynchronously through the shared image loader, with pic_list_no as
 * the placeholder.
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

import com.evvalio.bean.BrandGoodsBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

/**
 * 品牌商品
 *
 */
public class BrandGoodsAdapter extends BaseAdapter {
	private List<BrandGoodsBean.Rows> data ;
	private Context context;
	/**
	 * Holds the holder of the row being bound. It is reassigned on every getView call, so it only
	 * has meaning during that call.
	 */
	ViewHolder viewHolder=null;
	public BrandGoodsAdapter(Context context,List<BrandGoodsBean.Rows> data ) {
		super();
		this.data = data;
		this.context = context;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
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
		BrandGoodsBean.Rows row =data.get(position);
		// 加载列表数据
		if (convertView==null){
			// A new view has its children looked up once and stored in its tag, so a recycled
			// convertView skips the lookups.
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_item, parent, false);
			viewHolder.pic = (ImageView)convertView.findViewById(R.id.iv);
			viewHolder.brand = (TextView)convertView.findViewById(R.id.brand_tv);
			viewHolder.name = (TextView)convertView.findViewById(R.id.name_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}

		// For a null row nothing is rebound, so a recycled view keeps showing the previous row's
		// content.
		if(row!=null){
			String url = row.getMidImgUrl();
			if (!TextUtils.isEmpty(url)) {
				// The row stores only a path, which is appended to the resource host; for example
				// "/g/1.jpg" becomes the host followed by "/g/1.jpg".
				url ="http://resource.example"+url;
				ImageLoaderManager.imageLoader.displayImage(url,viewHolder.pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_list_no));
			
			}else {
				// Setting the placeholder explicitly clears any image a recycled view still shows
				// from an earlier row.
				viewHolder.pic.setImageResource(R.drawable.pic_list_no);
			}

			viewHolder.brand.setText(row.getBrandName());
			viewHolder.name.setText(row.getName());
		}
		
		return convertView;
	}
	static class ViewHolder {
		ImageView pic;
		TextView brand;
		TextView name;
	}
	

}
