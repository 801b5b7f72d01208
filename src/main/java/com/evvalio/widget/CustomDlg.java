/*
 * A dialog tied to an Activity whose body is picked in onCreate by the content id given to the
 * constructor. Only SINGLE_BTN builds a layout: a text view filled from strContent and a button
 * labelled btn_content that calls the View click listener from the constructor. The public strings
 * are read when onCreate runs, so callers set them before the dialog is first shown. Any other id
 * sets no content here, and every variant can be cancelled by back or by touching outside.
 */
package com.evvalio.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenlabex.ar.R;

/**
 * 自定义的dialog
 * 
 */
public class CustomDlg extends Dialog {
	/** 上下文 */
	Activity context;
	/**
	 * Of these ids, only SINGLE_BTN has a case in onCreate; the others reach the default branch.
	 */
	public static final int 	CHOOSE_PHOTO    	= 99;
	public static final int 	SINGLE_BTN    		= 100;		//单个按钮dialog
	public static final int 	DOUBLE_BTN    		= 101;		//两个按钮dialog
	public static final int 	CHOOSE_BTN    		= 102;		//选择按钮
	public static final int     AREA_DLG           	= 103;     //选择地区弹框
	public static final int     MAIL_SETTINGS_DLG   = 104;     //邮件设置弹框
	public static final int     INPUT_PWD_DLG        = 105;     //输入密码
	
	/**
	 * Null unless a caller assigns it before the dialog is created.
	 */
	public String   strContent;  //内容
	public 	String 	title                       = ""; //标题
	public 	String 	btn_content			        = "好的，我知道了";
	public  String  yes_str                     ="确定";
	public  String  no_str                     ="取消";
	/** 点击事件监听 */
	private View.OnClickListener vOnClickListener;
	private AdapterView.OnItemClickListener  mOnItemClickListener;
	/** dialog的内容id */
	private int content_id;

	/**
	 * 自定义的dialog
	 * */
	public CustomDlg(Activity context) {
		// Leaves content_id at 0, which matches no case, so onCreate sets no content view.
		super(context);
		this.context = context;
	}

	/**
	 * 自定义的dialog
	 * 
	 * @param context  上下文
	 * @param theme    样式
	 * @param id       dialog的内容id
	 * @param listener 点击事件
	 */
	public CustomDlg(Activity context, int theme, int id,
			View.OnClickListener listener) {
		// Same as the constructor above, but also applies the given theme.
		super(context, theme);
		this.context = context;
		this.content_id = id;
		vOnClickListener = listener;
	}

	public CustomDlg(Activity context, int theme, int id,
	                 AdapterView.OnItemClickListener listener) {
		super(context, theme);
		this.context = context;
		this.content_id = id;
		mOnItemClickListener = listener;
	}
	/**
	 * 自定义的dialog
	 * */
	public   CustomDlg(Activity context, int id, View.OnClickListener vOnClickListener) {
		super(context);
		this.context = context;
		this.content_id = id;
		this.vOnClickListener = vOnClickListener;

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Window window = getWindow();
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		// Dispatch on the id from the constructor; an unmatched id gives a dialog with no layout
		// of its own.
		switch (content_id) {
		case SINGLE_BTN: // 单个按钮弹出框
			initSingleWindow();
			break;

		default:
			break;
		}

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}


	/***
	 * 单个按钮弹出框
	 * */
	private void initSingleWindow() {
		// Must run before the findViewById calls below, which look up views in this content view.
		this.setContentView(R.layout.item_dlg_single);

		TextView btn = (TextView)findViewById(R.id.btn_txt);
		btn.setOnClickListener(this.vOnClickListener);

		TextView content = (TextView) findViewById(R.id.content_txt);
		content.setText(strContent);
		// The label comes from btn_content, so a change to that field only takes effect if made
		// before creation.
		btn.setText(this.btn_content);

	}

}
