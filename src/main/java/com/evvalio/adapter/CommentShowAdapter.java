/*
 * Inherits its list handling and binding from CommentAdapter unchanged, for the same CommentBean
 * rows; only the type differs.
 */
package com.evvalio.adapter;

import android.content.Context;

import com.evvalio.bean.CommentBean;

import java.util.List;

/**
 * Fun拍详情评论列表: the same rows and item as the recommend detail's comments.
 */
public class CommentShowAdapter extends CommentAdapter {
	public CommentShowAdapter(Context context, List<CommentBean.Rows> data) {
		super(context, data);
	}
}
