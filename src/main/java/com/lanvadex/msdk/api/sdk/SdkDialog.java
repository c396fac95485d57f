/*
 * A reusable message dialog with one or two buttons and an optional countdown. showDialogMessage
 * builds a new Dialog from a layout and hides any button whose text is empty. It reports left and
 * right clicks to the listener passed in, then dismisses. setTimeGame, called after a dialog is
 * shown, starts a Handler loop that appends the remaining seconds to the chosen button labels. At
 * zero it dismisses and reports code 3 to the listener given to setTimeGame. Dismissing the dialog
 * by any route clears pending ticks, which stops the countdown.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;

public class SdkDialog {
	public static final int leftClick=1;
	public static final int rightClick=2;
	public static final int other = 3;
	/**
	 * Replaced on each showDialogMessage call; dismiss and the countdown act on the latest one.
	 */
	Dialog dialog;
	TextView leftBut=null,rightBut=null;//用以更改显示的text
	String leftButText="",rightButText="";//按钮名字
	/**
	 * Seconds left in the countdown, decremented once per tick.
	 */
	int num = 5;
	/**
	 * Static, so the title is shared by every SdkDialog instance. When it is null or empty, the
	 * title view is hidden.
	 */
	static  String mTitle = "";
	boolean isLeftTime=false,isRightTime=false;
	/**
	 * Used only by the countdown. Button clicks use the listener passed to showDialogMessage,
	 * which is a different parameter of the same name.
	 */
	DialogButLister dialogButLister = null;//倒计时结束时的回调

	public void showDialogMessage(Activity act,String message,String leftButText,DialogButLister dialogButLister) {
		showDialogMessage(act, message, leftButText, "", dialogButLister);
	}

	/**
	 * context must be an Activity. The cast happens before the try block, so any other Context
	 * throws ClassCastException here.
	 */
	public void showDialogMessage(Context context,String message){
		showDialogMessage((Activity) context,message,"确定","",new DialogButLister() {
			@Override
			public void butCallBack(int but_status) {}
		});
	}

	public void showDialogMessage(Activity act, String message, String leftButText, String rightButText,
								  DialogButLister dialogButLister) {
		// Any exception during setup is caught and ignored. The call then returns without the
		// dialog being shown and the listener is never called.
		try{
				this.leftButText = leftButText;
				this.rightButText = rightButText;
				dialog = new Dialog(act,OutilTool.getIdByName("zs_style_dialog","style",act.getPackageName(),act));
				dialog.setContentView(OutilTool.getIdByName("hymayi_layout_dialog_view","layout",act.getPackageName(),act));
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				lp.alpha = 1.0f;
				dialogWindow.setAttributes(lp);
				// With cancel disabled, the back key and outside taps cannot close the dialog;
				// only a button, dismiss(), or the countdown can.
				dialog.setCancelable(false);

				TextView textView = (TextView)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_message","id",act.getPackageName(),act));
				leftBut = (TextView)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_leftBut","id",act.getPackageName(),act));
				rightBut = (TextView)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_rightBut","id",act.getPackageName(),act));
				TextView titleText =(TextView)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_title","id",act.getPackageName(),act));
				if(mTitle!=null && !mTitle.equals("")) {
					titleText.setVisibility(View.VISIBLE);
					titleText.setText(mTitle);
				} else {
					titleText.setVisibility(View.GONE);
				}
				LinearLayout leftLinear = (LinearLayout)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_leftLinear","id",act.getPackageName(),act));

				LinearLayout rightLinear = (LinearLayout)dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_rightLinear","id",act.getPackageName(),act));
				View view = dialog.findViewById(OutilTool.getIdByName("hxmayi_id_dialog_view","id",act.getPackageName(),act));

				textView.setText(message);
				// An empty or null label hides that button and the divider view. With only a left
				// label, for example, a single full button remains.
				if(leftButText==null||"".equals(leftButText)){
					leftLinear.setVisibility(View.GONE);
					leftBut.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				}
				if(rightButText==null||"".equals(rightButText)){
					rightBut.setVisibility(View.GONE);
					rightLinear.setVisibility(View.GONE);
					view.setVisibility(View.GONE);

				}
				leftBut.setText(leftButText);
				rightBut.setText(rightButText);
				dialog.show();
				// Removing pending tick messages here means a button click or external dismiss
				// stops the countdown, so code 3 is not reported afterwards.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						timeHandler.removeMessages(2);
					}
				});
				leftLinear.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						if(dialogButLister!=null){
							dialogButLister.butCallBack(leftClick);
						}
						dialog.dismiss();

					}
				});

				rightLinear.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						if(dialogButLister!=null){
							dialogButLister.butCallBack(rightClick);
						}

						dialog.dismiss();

					}
				});
		}catch(Exception e){

		}

	}
	public void dismiss(){
		if(dialog!=null)
			dialog.dismiss();
	}
	/**
	 * Call this only after showDialogMessage: a tick reads dialog.isShowing(), so it needs a
	 * non-null dialog. Stopping relies on num reaching exactly zero.
	 */
	public void setTimeGame(boolean leftTime,boolean rightTime,int num,DialogButLister dialogButLister) {
		this.num = num;
		isLeftTime = leftTime;
		isRightTime = rightTime;
		this.dialogButLister = dialogButLister;
		timeHandler.sendEmptyMessage(1);
	}


	/**
	 * A Handler created with the no-argument constructor binds to the looper of the thread
	 * creating the SdkDialog, so labels are updated on that thread.
	 */
	private Handler timeHandler = new Handler(){
		@Override
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			// The first tick shows the full count at once and schedules the decrementing ticks one
			// second apart. Removing queued start messages keeps a second setTimeGame from running
			// two loops.
			case 1:

				if(isLeftTime){
					if(leftBut!=null)
						leftBut.setText(leftButText+"("+num+")");
					}
				if(isRightTime){
					if(rightBut!=null)
						rightBut.setText(rightButText+"("+num+")");
				}
				msg= new android.os.Message();
				msg.what = 2;
				timeHandler.removeMessages(1);
				timeHandler.sendMessageDelayed(msg, 1000);
				break;
			case 2:
				num--;
				// Example with num 5: labels show (5), then one second apart (4), (3), (2), (1).
				// One second after (1), num reaches 0, the dialog closes and code 3 is reported,
				// about five seconds in total.
				if(num==0){
					timeHandler.removeMessages(2);
					if(dialog.isShowing())
						dialog.dismiss();
					if(dialogButLister!=null){
						dialogButLister.butCallBack(other);
					}
					break;
				}
				if(isLeftTime){
					if(leftBut!=null)
						leftBut.setText(leftButText+"("+num+")");
					}
				if(isRightTime){
					if(rightBut!=null)
						rightBut.setText(rightButText+"("+num+")");
				}
				msg= new android.os.Message();
				msg.what = 2;
				timeHandler.sendMessageDelayed(msg, 1000);
				break;

			default:
				break;
			}
		};
	};
}
