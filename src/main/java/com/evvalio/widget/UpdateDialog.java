/*
 * An AlertDialog with two buttons that inflates its own layout in onCreate, shows a message and a
 * caller-given label on the left button, and reports the pressed button through
 * IDialogCancelListener. The left button sends 0 and the right sends 1. Each press cancels the
 * dialog first and then calls the listener. The view fields exist only after onCreate, so
 * setCustomTitle works only once the dialog has been created, for example by show().
 */
package com.evvalio.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvalio.inter.IDialogCancelListener;
import com.zenlabex.ar.R;

public class UpdateDialog extends AlertDialog implements android.view.View.OnClickListener{
	
	private Context context;
	private String message;
	private String btn_string;
	private IDialogCancelListener dialogCancel ;

	private TextView message_text;
	private Button left_btn;
	private Button right_btn;
	private TextView dialog_title_txt;
	
	public UpdateDialog(Context context, String message,String btn_string,IDialogCancelListener dialogCancel){
		super(context);
		this.context = context;
		this.message = message;
		this.btn_string = btn_string;
		this.dialogCancel = dialogCancel;
	}
	
	/**
	 * Same as the constructor above, but also applies the given theme.
	 */
	public UpdateDialog(Context context, String message,String btn_string, IDialogCancelListener dialogCancel,int theme) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.btn_string = btn_string;
		this.dialogCancel = dialogCancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
		setContentView(layout);
		
		dialog_title_txt = (TextView)layout.findViewById(R.id.dialog_title_txt);
		message_text = (TextView)layout.findViewById(R.id.dialog_txt);
		// Found through the dialog rather than the layout; this works because the layout is
		// already the content view.
		left_btn = (Button)this.findViewById(R.id.dialog_left_btn);
		right_btn = (Button)this.findViewById(R.id.dialog_right_btn);
		message_text.setText(message);
		// Only the left label is set here; the right button keeps its text from the layout.
		left_btn.setText(btn_string);
		left_btn.setOnClickListener(this);
		right_btn.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_left_btn:
				// Cancel runs before the callback, so the listener sees a dialog that is already
				// cancelled; a null listener throws NullPointerException here.
				cancel();
				dialogCancel.onDialogCancel(0);
				break;
	
			case R.id.dialog_right_btn:
				cancel();
				dialogCancel.onDialogCancel(1);
				break;
					
			default:
				break;
		}
	}
	/**
	 * 设置标题的内容
	 * @param title
	 */
	public void setCustomTitle(String title) {
		// Throws NullPointerException on a null title, or if called before onCreate has assigned
		// dialog_title_txt.
		dialog_title_txt.setText(title.trim());
	}

}
