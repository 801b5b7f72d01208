/*
 * Backs a grid of lookup values in which tapping a cell toggles it between selected (orange text)
 * and unselected (grey text). The caller passes the tapped position to setSelection and then
 * redraws the grid. getView paints only the last tapped cell from its toggle flag and records that
 * cell's meaning text, or an empty string, as the value getSelectName returns.
 */
package com.evvalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvalio.bean.LookupBean;
import com.zenlabex.ar.R;

import java.util.List;

public class GVAdapter2 extends BaseAdapter {
	private Context context;
	private List<LookupBean.Rows> data;
	private String selectName;// 返回当前点击文本

	/**
	 * The position last passed to setSelection. It is -1 until the first tap, so at first no cell
	 * gets a tap colour.
	 */
	private int clickedPosition = -1;
	/**
	 * One flag per position, where 1 means selected and 0 means not. The array is sized from the
	 * list length when the adapter is built.
	 */
	private int[] clickedList;

	public GVAdapter2(Context context, List<LookupBean.Rows> data) {
		this.context = context;
		this.data = data;
		clickedList = new int[getCount()];
		for (int i = 0; i < clickedList.length; i++) {
			clickedList[i] = 0;
		}
	}

	/**
	 * Returns null until the tapped cell has been drawn once after setSelection, because only
	 * getView assigns this value.
	 */
	public String getSelectName() {
		return selectName;

	}

	/**
	 * The position must be below the list length the adapter was built with, or the flag array
	 * index throws.
	 */
	public void setSelection(int position) {
		clickedPosition = position;
		// 每次点击切换一次选中状态，getView只按状态绘制
		clickedList[position] = clickedList[position] == 0 ? 1 : 0;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
		LookupBean.Rows row = data.get(position);
		ViewHolder viewHolder = null;
		if (viewHolder == null) {
			// Every call inflates a new gvitem2 view, so each cell starts with the layout's
			// default text colour before the tap state below is applied.
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.gvitem2,
					parent, false);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_item2);
			viewHolder.name.setText(row.getMeaning());
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		int grey = context.getResources().getColor(R.color.grey3);
		int orange = context.getResources().getColor(R.color.orange);
		// 如果当前位置等于点击位置
		if (clickedPosition == position) {
			// 当前选中
			if (clickedList[position] == 1) {
				viewHolder.name.setTextColor(orange);
				// For example, tapping position 0 flips its flag 0→1, so the cell turns orange and
				// selectName becomes its meaning; tapping it again flips the flag back to grey and
				// "".
				selectName = row.getMeaning();
			} else {
				viewHolder.name.setTextColor(grey);
				selectName = "";
			}
		}

		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}

}
