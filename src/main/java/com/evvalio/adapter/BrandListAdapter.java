/*
 * Lists brands with their featured goods. Each brand_item view shows the goods' big image, the
 * goods name and the brand name. Tapping the brand name opens ShopDetailA for the shop that owns
 * the goods, passing its id as the "shopid" extra. Views are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvalio.activitysub.ShopDetailA;
import com.evvalio.bean.BrandBean;
import com.evvalio.utils.BitmapUtils;
import com.evvalio.utils.ImageLoaderManager;
import com.zenlabex.ar.R;

import java.util.List;

public class BrandListAdapter extends BaseAdapter {
	private List<BrandBean.Rows> data ;
	private Context context;
	private ViewHolder viewHolder = null;

	public BrandListAdapter(Context context,List<BrandBean.Rows> data ) {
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
		final BrandBean.Rows row =data.get(position);
		// 加载列表数据
		if (convertView==null){
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.brand_item, parent, false);
			viewHolder.pic = (ImageView)convertView.findViewById(R.id.iv);
			viewHolder.brand_name = (TextView)convertView.findViewById(R.id.name_tv);
			viewHolder.goods_name= (TextView)convertView.findViewById(R.id.describe_tv);

			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// A new listener is set on every bind so that it captures this row rather than the row the
		// recycled view was first created for.
		viewHolder.brand_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No shop page opens for the brand whose name equals the small_yellow_duck string,
				// or for a brand with no goods, because the shop id is taken from the goods.
				if(!row.getBrandName().equals(context.getResources().getString(R.string.small_yellow_duck)) && row.getBrandGoods() != null){
					Intent intent=new Intent(context, ShopDetailA.class);
					String shopId=row.getBrandGoods().getShopId();
					// ShopDetailA reads this value in onCreate under the same "shopid" key.
					intent.putExtra("shopid", shopId);
					context.startActivity(intent);
				}
				
			}
		});
		// Without goods, both the image and the goods name are reset, so a recycled view never
		// keeps the previous brand's goods.
		if (row.getBrandGoods() != null) {
			String url = row.getBrandGoods().getBigImgUrl();
			if (!TextUtils.isEmpty(url)) {
				// The goods image path is relative and is appended to the resource host before
				// loading; pic_no is the placeholder while loading and when there is no path.
				url ="http://resource.example"+url;
				ImageLoaderManager.imageLoader.displayImage(url,viewHolder.pic,BitmapUtils.getDisplayImageOptions(R.drawable.pic_no));
			
			}else {
				viewHolder.pic.setImageResource(R.drawable.pic_no);
			}
			viewHolder.goods_name.setText(row.getBrandGoods().getName());
		
		}else {
			viewHolder.pic.setImageResource(R.drawable.pic_no);
			viewHolder.goods_name.setText("");
		}
		viewHolder.brand_name.setText(row.getBrandName());
		return convertView;
	}


	static class ViewHolder {
		ImageView pic;
		TextView brand_name;
		TextView goods_name;
		
	}

}
