/*
 * A three-button tip dialog built from a layout and views looked up by name through OutilTool. The
 * constructor sets the dialog theme, fills in the title and message, and shows one of two view
 * groups depending on show_type. Each button closes the dialog and then reports which button it
 * was to the TgSdkResultListener, with codes 1, 2 and 3 and an empty Bundle.
 */
package com.lanvadex.msdk.api.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.tgsdkUi.view.com.Tg_com_dialog;

class QAntiAddictTipDialog extends Tg_com_dialog {
    /**
     * Called from every button handler without a null check, so it must be non-null.
     */
    TgSdkResultListener listener;
    public QAntiAddictTipDialog(Context context,TgSdkResultListener listener,int show_type,String title, String content) {
        super(context);
        this.listener = listener;
        // The theme is applied to the dialog's context before the layout is inflated, so inflated
        // views pick it up.
        this.getContext().setTheme(OutilTool.getIdByName("zs_style_dialog","style",context.getPackageName(),context));

        View root = View.inflate(context,OutilTool.getIdByName("q_antiaddict_tip_dialog","layout",context.getPackageName(),context), null);
        this.setContentView(root);

        View view1 = findViewById(OutilTool.getIdByName("view1","id",context.getPackageName(),context));
        View view2 = findViewById(OutilTool.getIdByName("view2","id",context.getPackageName(),context));


        Button leftbtn=(Button) findViewById(OutilTool.getIdByName("button1","id",context.getPackageName(),context));
        Button rightbtn=(Button) findViewById(OutilTool.getIdByName("button2","id",context.getPackageName(),context));
        Button centbtn=(Button) findViewById(OutilTool.getIdByName("button3","id",context.getPackageName(),context));
        TextView message = (TextView)findViewById(OutilTool.getIdByName("hxmayi_id_dialog_message","id",context.getPackageName(),context));
        message.setText(content);
        TextView mTitle =(TextView)findViewById(OutilTool.getIdByName("hxmayi_id_dialog_title","id",context.getPackageName(),context));
        mTitle.setText(title);

        // A show_type of 1 shows view2 and hides view1; 2 does the reverse. Any other value leaves
        // both as the layout defines them.
        if (show_type == 1){
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        }else if (show_type == 2){
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.GONE);
        }

        leftbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed.
                QAntiAddictTipDialog.this.dismiss();
                listener.onCallback(1, new Bundle());
            }
        });

        rightbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                QAntiAddictTipDialog.this.dismiss();
                listener.onCallback(2, new Bundle());

            }
        });

        centbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                QAntiAddictTipDialog.this.dismiss();
                listener.onCallback(3, new Bundle());

            }
        });




    }

}
