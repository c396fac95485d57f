package com.lanvadex.msdk.api.sdk;

/**
 * Receives the code of whatever closed the dialog; the codes match SdkDialog.leftClick, rightClick
 * and other.
 */
public interface DialogButLister {
//        1 - left button clicked; 2 - right button clicked; 3 - countdown finished
    public void butCallBack(int but_status);
}
