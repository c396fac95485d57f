/*
 * Adapts the platform interface of ZsPlatform to the YSDK library. Initialization registers YSDK
 * user, anti-addiction and crash listeners. Login either shows a QQ/WeChat chooser and waits for
 * OnLoginNotify, or reuses the cached YSDK tokens; in both cases loginToMy sends them to the
 * backend, and loginGetCallBack reports the outcome to initListener. Payment needs a backend token
 * and a Wi-Fi IP. It then queries the YSDK balance through checkYyb and either deducts at once
 * with zhifu, or recharges the shortfall with paytencentview and then deducts. Login flags, tokens
 * and the pay_* credentials are shared fields written by the asynchronous callbacks.
 * Anti-addiction instructions are shown one at a time, guarded by a static flag.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lanvadex.core.AppClientmayi;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.lanvadex.msdk.http.RequestParams;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.immersiveicon.ImmersiveIconApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.tgsdkUi.view.TgPayChoseDialog;
import com.tgsdkUi.view.com.TgWaitProgressDialog;
import com.tgsdkUi.view.com.Tg_QQ_vip_WebView_bbs;
import com.tgsdkUi.view.com.dialog.SdkDialog_LoginPay_intercept;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing AntiAddictListener lets YSDK deliver login-limit and time-limit instructions
 * straight to this object, which is registered in initPaltform.
 */
public class ysdk extends ZsPlatform implements AntiAddictListener {
    private static Activity mActivity = null;

    //初始化状态
    public static int initcode = 0;

    /**
     * Filled on every successful YSDK login together with access_token; tgpla_qq_members sends
     * both to the backend when it asks for the QQ VIP page URL.
     */
    private static String openid = "";
    private static String access_token = "";

    /**
     * Holder that OnLoginNotify fills with check_type, openid and access_token when a chooser
     * login succeeds; each loginPaltform call replaces it with a new, empty instance.
     */
    private RequestParams params;

    /**
     * Loaded from the zs_ysdk_prefs preference is_auto in initPaltform: true means the last
     * chooser login was QQ (or nothing is stored yet), false means WeChat.
     */
    private boolean isloginQQWX;

    //忙等待进度条
    private TgWaitProgressDialog waitDialog;

    //登录接口
    private String check_type = "1";
    /**
     * Login mode of the current attempt: 1 sends results to LoginCallback, any other value
     * (changeAccount1 passes 2) sends them to ChangeAccountCallback.
     */
    private int ischange = 1;

    /**
     * Access token of the most recent successful YSDK login; the automatic login path sends it to
     * the backend as access_token.
     */
    private String dengluxinxi = "";

    //支付接口
    private String pay_openid = "";
    /**
     * YSDK credential for payment requests: the pay token when check_type is "1" (QQ), otherwise
     * the access token. checkYyb and payPlatformRequst1 refresh it from the YSDK login record.
     */
    private String pay_openkey = "";
    private String pay_check_type = "";
    private String pay_pf = "";
    private String pay_pfkey = "";
    /**
     * Sent as roleid in both payment requests; every assignment in this class sets it to an empty
     * string.
     */
    private String pay_roleid = "";

    //应用宝余额查询-测试
    private String testyybchayun = "http://dev.payments.example/app/main/api/ApiMobileGetMoneyYSDK.php";
    //应用宝余额查询
    private String yybchayun = "https://payments.example/app/main/api/ApiMobileGetMoneyYSDK.php";
    //应用宝支付-测试
    private String testyybpay = "http://dev.payments.example/app/main/api/ApiMobilePayUnionYSDK.php";
    //应用宝支付
    private String yybpay = "https://payments.example/app/main/api/ApiMobilePayUnionYSDK.php";

    //应用宝支付比例
    private int pay_ratio=10;

    //是否是qq登录
    private boolean is_mayi_qq=true;
    /**
     * Set just before YSDKApi.login is called from the chooser, so that OnLoginNotify forwards the
     * next successful login to the backend; cleared once used or when the chooser is cancelled.
     */
    boolean is_init_login=false;
    /**
     * True while a login attempt is running. Every failure path clears it, and so do
     * enterGameView, changeAccount1 and the backend error paths. With game id 45 it makes
     * loginPaltform ignore repeated calls.
     */
    boolean islogin_in=false;
    /**
     * Static and set after any successful YSDK login or backend login. While it is true,
     * loginPaltform skips the chooser and logs into the backend with the cached tokens. Backend
     * failure, changeAccount1 and zhuxiao clear it.
     */
    private static boolean isloginauto=false;
    private static boolean isfist=true;
    /**
     * VIP level taken from the last pay() call and sent as the vip parameter of the balance query.
     */
    private String vip="0";
    /**
     * All setup happens in the superclass; YSDK itself is started later in initPaltform.
     */
    public ysdk(Context context, InitBeanmayi init, TgPlatFormListener loginListener) {
        super(context, init, loginListener);
    }

    /**
     * The game's InitCallback is not sent here. It is sent from the first OnLoginNotify, whatever
     * its flag, so initialization finishes only once YSDK has reported a login state.
     */
    @Override
    protected void initPaltform(final TgPlatFormListener tencent_plalistener, final boolean exit) {
        YSDKApi.init();
        System.out.println("初始化接口已调用");
       // The config file must contain pay_ratio as an integer, otherwise Integer.parseInt throws.
       // The ratio converts yuan to YSDK balance units: with ratio 10, a 6-yuan order needs 60
       // units.
       String pay_init= OutilTool.readPropertites(context,OutilString.CONFIG_FILE).getProperty("pay_ratio");
        pay_ratio= Integer.parseInt(pay_init);
        BaseZHwanCore.sendLog("比例"+pay_ratio);
        // The preference defaults to true when nothing has been stored, so a fresh install starts
        // with check_type "1".
        SharedPreferences is_login = context.getSharedPreferences("zs_ysdk_prefs", Context.MODE_PRIVATE);
        isloginQQWX=is_login.getBoolean("is_auto",true);

        if (isloginQQWX){
            check_type="1";
        }else {
            check_type="2";
        }
        System.out.println("类型"+check_type);
        YSDKApi.setUserListener(new UserListener() {
            // Receives each YSDK login result. Flag 0 caches the tokens; the listed error flags
            // reset islogin_in and report failure (code 2) through the callback chosen by
            // ischange.
            public void OnLoginNotify(UserLoginRet ret) {
                BaseZHwanCore.sendLog("ret" + ret);
                System.out.println("ret="+ret.flag);
                switch (ret.flag) {
                    case 0://登陆成功
                        // Every token field is refreshed together so that the automatic login and
                        // payment requests all use the same login.
                        dengluxinxi=ret.getAccessToken();
                        pay_openid=ret.open_id;
                        access_token=ret.getAccessToken();
                        System.out.println("access_token = ***");
                        System.out.println("openid= " + pay_openid);
                        openid = ret.open_id;
                            // check_type is still the value from the chooser or from the saved
                            // preference. With "1" the pay token becomes the openkey, otherwise
                            // the access token does; checkYyb repeats this choice.
                            if (check_type.equals("1")){
                                pay_openkey=ret.getPayToken();
                            }else {
                                pay_openkey=ret.getAccessToken();
                            }
                        pay_check_type=check_type;
                        pay_pf = ret.pf;
                        pay_pfkey = ret.pf_key;
                        pay_roleid="";

                        // From now on loginPaltform takes the automatic path with these cached
                        // tokens instead of opening the chooser.
                        isloginauto=true;
                        // Only logins started from the chooser reach the backend here; a success
                        // notification without is_init_login just updates the cached tokens.
                        if (is_init_login){
                            System.out.println("回调");
                            is_init_login=false;
                            if (ysdk.this.params!=null){
                                System.out.println("回调1111111");
                                params.put("check_type",check_type);
                                params.put("openid",ret.open_id);
                                params.put("access_token",ret.getAccessToken());
                                // ischange was stored by loginPaltform, so the backend result goes
                                // to the same callback (login or change account) that started the
                                // attempt.
                                loginToMy(params,infologin,ischange);
                            }

                        }
                        System.out.println("是否自动登陆"+isfist+"\n是否有数据"+is_init_login);
                        break;
                    // Flags 1001 to 1005 are QQ failures, and flags 2000 to 2004 are the matching
                    // WeChat failures. Some show a toast and some only print, but all clear
                    // islogin_in and report code 2 with an empty bundle.
                    case 1001:
                        System.out.println("QQ用户取消授权，请重试");
                        islogin_in=false;
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }
                        break;
                    case 1002:
                        islogin_in=false;
                        System.out.println("QQ登录失败，请重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }
                        break;
                    case 1003:
                        islogin_in=false;
                        System.out.println("QQ登录异常，请重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    case 1004:
                        islogin_in=false;
                        OutilTool.showTost_zs(context, "手机未安装手Q，请安装后重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    case 1005:
                        islogin_in=false;
                        OutilTool.showTost_zs(context, "手机手Q版本太低，请升级后重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }
                        break;
                    case 2000:
                        islogin_in=false;
                        OutilTool.showTost_zs(context, "手机未安装微信，请安装后重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }
                        break;
                    case 2001:
                        islogin_in=false;
                        OutilTool.showTost_zs(context, "手机微信版本太低，请升级后重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    case 2002:
                        System.out.println("微信用户取消授权，请重试");
                        islogin_in=false;
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }
                        break;
                    case 2003:
                        islogin_in=false;
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    case 2004:

                        islogin_in=false;
                        System.out.println("微信登录失败，请重试");
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    // An expired or missing login only clears the flag; no callback reaches the
                    // game.
                    case 3100:
                        islogin_in=false;
                        System.out.println("您尚未登录或者之前的登录已过期，请重试");
                        break;
                    // This flag is reported to the game as a logout with code 1, not as a login
                    // failure.
                    case 3105:
                        initListener.LoginOutCallback(1,new Bundle());
                        break;
                    // Flag 3101 is handled like the other failures and reports code 2; flag 3103
                    // below shows a toast and logs out of YSDK without any game callback.
                    case 3101:
                        System.out.println("您的账号没有进行实名认证，请实名认证后重试");
                        islogin_in=false;
                        if (ischange==1){
                            initListener.LoginCallback(2,new Bundle());
                        }else {
                            initListener.ChangeAccountCallback(2,new Bundle());
                        }

                        break;
                    case 3103:
                        Toast.makeText(context,"您的账号没有进行实名认证，请实名认证后重试",Toast.LENGTH_LONG).show();
                        YSDKApi.logout();
                        break;
                    default:
                        islogin_in=false;
                        break;
                }
                // Runs after every flag, including default, so the very first notification
                // completes initialization; the bundle passes on the exit argument given to
                // initPaltform.
                if (initcode==0){
                    initcode=1;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isexit",exit);
                    tencent_plalistener.InitCallback(1, bundle);
                }

            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                BaseZHwanCore.sendLog("从新唤起的ret=" + ret.flag);
                System.out.println("从新唤起的ret=" + ret.flag);
                if ((3302 == ret.flag) || (ret.flag == 3303)) {
                } else {
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet relationRet) {
                BaseZHwanCore.sendLog("relationRet=" + relationRet);
                System.out.println("relationRet="+relationRet);
                String result = "";
                result += "flag:" + relationRet.flag + "\n";
                result += "msg:" + relationRet.msg + "\n";
                result += "platform:" + relationRet.platform + "\n";

                String nick_name, open_id, userId, gender, picture_small, picture_middle, picture_large,
                        provice, city, country;
                // A null or empty person list adds a fixed error line instead of the user fields.
                if (null != relationRet.persons && relationRet.persons.size() > 0) {
                    PersonInfo info = relationRet.persons.firstElement();

                    nick_name = "nick_name: " + info.nickName + "\n";
                    open_id = "open_id: " + info.openId + "\n";
                    userId = "userId: " + info.userId + "\n";
                    gender = "gender: " + info.gender + "\n";
                    picture_small = "picture_small: " + info.pictureSmall + "\n";
                    picture_middle = "picture_middle: " + info.pictureMiddle + "\n";
                    picture_large = "picture_large: " + info.pictureLarge + "\n";
                    provice = "provice: " + info.province + "\n";
                    city = "city: " + info.city + "\n";
                    country = "country: " + info.country + "\n";
                    result += "UserInfoResponse json: " + "\n"
                            + nick_name + open_id + userId + gender + picture_small + picture_middle
                            + picture_large + provice + city + country;
                } else {
                    result += "relationRet.persons is bad";
                }
                System.out.println("信息》"+result);
            }
        });

        //实时防沉迷设置
        YSDKApi.setAntiAddictListener(this);

        //bugly
        YSDKApi.setBuglyListener(new BuglyListener() {
            // Adds the current local time to crash reports, for example a message ending in a
            // yyyy-MM-dd HH:mm:ss timestamp; a new formatter is built on every call.
            @Override
            public String OnCrashExtMessageNotify() {
                final Date nowTime = new Date();
                final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return "new Upload extra crashing message for bugly on " + time.format(nowTime);
            }

            @Override
            public byte[] OnCrashExtDataNotify() {
                // No extra binary data is attached to crash reports.
                return null;
            }

        });
    }

    //登录
    @Override
    protected void loginPaltform(RequestParams params, LoginInfomayi info, int type) {
        // upingData25g comes from the superclass; both login entry points reset it before a new
        // attempt.
        upingData25g=false;
        // ysdk.this is required because the parameter params shadows the field. The new field
        // instance is what OnLoginNotify fills later, while the automatic path below writes into
        // the argument instead.
        ysdk.this.params=new RequestParams();
        // Stored in fields because the result comes back asynchronously through OnLoginNotify,
        // which needs the mode and the login info.
        ischange=type;
        infologin=info;
        // A second call while a login is in progress returns without any callback, but only for
        // game id 45; other games start another attempt.
        if (islogin_in&&info.getgameId().equals("45")){
            return;
        }
        islogin_in=true;
        BaseZHwanCore.sendLog("0626........."+isloginauto);
        // Automatic path: a YSDK login already succeeded in this process, so the cached tokens go
        // to the backend without showing the chooser.
        if (isloginauto){//自动登录流程
            System.out.println("自动登录开始-------------------");
            BaseZHwanCore.sendLog("自动登录我方后台");
            isfist=false;
            is_init_login=false;
            // check_type here comes either from the saved preference or from the last chooser
            // choice, and matches how pay_openkey was chosen.
            params.put("check_type",check_type);
            params.put("openid",pay_openid);
            params.put("access_token",dengluxinxi);
            loginToMy(params,infologin,type);
        }else {//普通登录
            // The chooser reports 1 for QQ, 2 for WeChat and any other code for cancel; the QQ and
            // WeChat branches only start the YSDK login, and the result arrives in OnLoginNotify.
            final ysdkLogin_dialog chosedialog=new ysdkLogin_dialog(context, new TgSdkResultListener() {
                @Override
                public void onCallback(int code, Bundle mBundle) {
                    if(code==1){
                        System.out.println("qq登录开始-----------------");
                        is_mayi_qq=true;
                        check_type="1";
                        // Must be set before YSDKApi.login so that the listener forwards the
                        // resulting login to the backend.
                        is_init_login=true;

                        //存储是否是自动登录
                        SharedPreferences mSharedPreferences_is_auto = ZsPlatform.context.getSharedPreferences("zs_ysdk_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mSharedPreferences_is_auto.edit();
                        // Saves QQ as the last choice; the next initPaltform reads it and starts
                        // with check_type "1". commit writes it synchronously before the login
                        // begins.
                        editor.putBoolean("is_auto",true);
                        editor.commit();

                        YSDKApi.login(ePlatform.QQ);
                        System.out.println("qq登录完成-------------------");
                    }else if(code==2){
                        System.out.println("微信登录开始-----------------");
                        is_mayi_qq=false;
                        check_type="2";
                        is_init_login=true;

                        //存储是否是自动登录
                        SharedPreferences mSharedPreferences_is_auto = ZsPlatform.context.getSharedPreferences("zs_ysdk_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mSharedPreferences_is_auto.edit();
                        // Saves WeChat as the last choice, so the next initPaltform starts with
                        // check_type "2".
                        editor.putBoolean("is_auto",false);
                        editor.commit();

                        YSDKApi.login(ePlatform.WX);
                        System.out.println("微信登录完成-----------------");
                    }else{
                        System.out.println("其它登录开始-----------------");
                        // Cancel clears both flags so the next loginPaltform call is accepted, and
                        // reports code 2 with the error message to the login or change-account
                        // callback chosen by type.
                        islogin_in=false;
                        is_init_login=false;
                        System.out.println("登录界面取消");
                        if (type==1){
                            Bundle bundle=new Bundle();
                            bundle.putString("errorMessage", "取消登录");
                            initListener.LoginCallback(2,bundle);
                        }else{
                            Bundle bundle=new Bundle();
                            bundle.putString("errorMessage", "取消登录");
                            initListener.ChangeAccountCallback(2,bundle);
                        }
                        System.out.println("其它登录结束-------------------");
                    }
                }
            });
            if(!chosedialog.isShowing()){
                chosedialog.show();
            }

            // The dismiss listener only logs; the cancel result reaches the game through the
            // chooser callback above.
            chosedialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

                @Override
                public void onDismiss(DialogInterface arg0) {
                    System.out.println("登陆页面关闭");
                }

            });
        }
    }

    /**
     * Login info from the latest loginPaltform call, reused by OnLoginNotify and by
     * changeAccount1.
     */
    LoginInfomayi infologin;
    /**
     * Posts the YSDK credentials to the backend login. A success hands the response to
     * loginGetCallBack; an error or timeout clears isloginauto and islogin_in, so the next attempt
     * shows the chooser again, and reports code 2.
     */
    private void loginToMy(RequestParams params,LoginInfomayi info,int type) {
        System.out.println("自动登录中-------请求我方后台");
        requestManager.loginPlatformRequst(params, "", "", "", info, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String content) {
                loginGetCallBack(content, type);
                // The YSDK login record read here is only printed.
                UserLoginRet msg=new UserLoginRet();
                YSDKApi.getLoginRecord(msg);


                System.out.println("2监听结果"+msg.toString());
                // Set only after the backend accepted the tokens, so the automatic path keeps
                // being used for this process.
                isloginauto=true;
                System.out.println("自动登录完成------------------------");
            }

            @Override
            public void onRequestError(String errorMsg) {
                isloginauto=false;
                islogin_in=false;
                if (type == 1) {
                    initListener.LoginCallback(2, new Bundle());
                } else {
                    initListener.ChangeAccountCallback(2, new Bundle());
                }
            }

            @Override
            public void onRequestTimeout(String errorMsg) {
                isloginauto=false;
                islogin_in=false;
                if (type == 1) {
                    initListener.LoginCallback(2, new Bundle());
                } else {
                    initListener.ChangeAccountCallback(2, new Bundle());
                }
            }
        },init,false);
    }


    //登录回馈
    @Override
    protected void loginGetCallBack(final String content,final int type) {
        // Any exception from the JSON access below, such as a missing key, lands in the outer
        // catch, and then no callback reaches the game.
        try {
            // Login time, memory and the raw response are stored on init before parsing; both
            // statistics calls below send them.
            init.setLogintime2(System.currentTimeMillis());
            init.setLoginmemory2(getMemory());
            init.setLoginInfo(content);
            // The response must contain status; when it is true the info object must contain token
            // and uid.
            if (new JSONObject(content).getBoolean("status")) {
                init.setStatus("1");
                JSONObject data = new JSONObject(content).getJSONObject("info");
                LoginInfomayi.zhognshangToken = data.getString("token");

                // For game ids 13 and 8 the backend uid is read from info.extend.tg_uid; for all
                // others it is info.uid.
                if ("13".equals(init.getGameid())||"8".equals(init.getGameid())) {
                    LoginInfomayi.zhognshangUid=new JSONObject(content).optJSONObject("info").optJSONObject("extend").getString("tg_uid");
                } else{
                    LoginInfomayi.zhognshangUid=data.getString("uid");
                }
                        final Bundle mBundle = new Bundle();
                        // The bundle always carries info.uid, even when zhognshangUid came from
                        // extend.tg_uid.
                        mBundle.putString("uid", data.getString("uid"));
                        mBundle.putString("token",
                                data.getString("token"));
                       // is_mayi_qq starts true and is changed only by the chooser, so ysdk_qq is
                       // added unless WeChat was picked.
                       if (is_mayi_qq){
                            mBundle.putBoolean("ysdk_qq",true);
                       }
                BaseZHwanCore.sendLog("登陆成功"+ content);
                init.setLoginInfo("多平台登陆成功" + content);
                // Statistics are sent without waiting, and their results are ignored.
                requestManager.statisticsLoginInfo(init, new RequestCallBack() {
                    @Override
                    public void onRequestSuccess(String content) {
                    }
                    @Override
                    public void onRequestError(String errorMsg) {

                    }

                    @Override
                    public void onRequestTimeout(String errorMsg) {

                    }
                },pdata);
                // is_service comes from the superclass. When it is set, success is reported only
                // after real_check answers; otherwise it is reported at once.
                if(is_service){
                    requestManager.real_check(LoginInfomayi.zhognshangUid, LoginInfomayi.zhognshangToken, new RequestCallBack() {
                        @Override
                        public void onRequestTimeout(String errorMsg) {
                            OutilTool.showTost_zs(context, "网络请求超时");
                            if (type == 1) {
                                initListener.LoginCallback(2, mBundle);
                            } else {
                                initListener.ChangeAccountCallback(2, mBundle);
                            }
                        }
                        @Override
                        public void onRequestSuccess(String content) {
                            try {
                                // When the response marks is_outtime, control passes to
                                // game_more_realname_login instead of a success callback;
                                // otherwise polling_judge runs and success (code 1) is reported.
                                boolean is_outtime=new JSONObject(content).getBoolean("is_outtime");
                                if (is_outtime){
                                    game_more_realname_login(mBundle,type);
                                }else {
                                    polling_judge();
                                    if (type == 1) {
                                        initListener.LoginCallback(1, mBundle);
                                    } else {
                                        initListener.ChangeAccountCallback(1, mBundle);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRequestError(String errorMsg) {
                            OutilTool.showTost_zs(context,"网络请求错误");
                            if (type == 1) {
                                initListener.LoginCallback(2, mBundle);
                            } else {
                                initListener.ChangeAccountCallback(2, mBundle);
                            }
                        }
                    });

                }else{
                    if (type == 1) {
                        initListener.LoginCallback(1, mBundle);
                    } else {
                        initListener.ChangeAccountCallback(1, mBundle);
                    }
                }
            } else {
                // status false: the login is recorded as failed and the whole backend response is
                // passed to the game in errorMessage.
                init.setStatus("0");
                init.setLoginInfo("多平台登陆失败" + content);
                BaseZHwanCore.sendLog("登陆失败"+ content);
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage", "登陆失败" + content);
                if (type == 1) {
                    initListener.LoginCallback(2, bundle);
                } else {
                    initListener.ChangeAccountCallback(2, bundle);
                }
            }
            // Sent after both success and failure, with the login data recorded above.
            requestManager.statisticsLoginPower(init, new RequestCallBack() {
                @Override
                public void onRequestSuccess(String content) {
                }
                @Override
                public void onRequestError(String errorMsg) {


                }

                @Override
                public void onRequestTimeout(String errorMsg) {

                }
            },pdata);
        } catch (Exception e) {

        }
    }


    @Override
    protected void game_more_realname(){

        
    }


    @Override
    protected void game_more_realname_login(Bundle bundle, int type) {
        
    }

    @Override
    protected void polling_judge() {
        
    }

    @Override
    protected void overTimePlatfromDeal() {
        
    }

    //支付
    @Override
    protected void payPaltform(RequestParams params, Context context, HashMap<String, String> info ,JSONObject data) {
        // Only logs the data; the payment flow of this class runs through pay().
        BaseZHwanCore.sendLog("进行腾讯支付"+ data.toString());
    }

    //切换账号
    @Override
    public void changeAccount1(Context context) {
        // Clearing both flags makes loginPaltform accept the call and show the chooser. Type 2
        // sends its result to ChangeAccountCallback, and the params field from the previous login
        // is passed on.
        super.changeAccount1(context);
       upingData25g=false;
        islogin_in=false;
        isloginauto=false;
        loginPaltform(params,infologin,2);
    }

    //退出
    @Override
    public void exitGame(final Context context) {
        // The context must be an Activity because of the cast; the confirm dialog is built on its
        // UI thread.
        BaseZHwanCore.sendLog("退出logout");
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(context)
                        .setMessage("您确定退出游戏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // Reports the player offline without waiting for the
                                        // response.
                                        requestManager.statisticsOnline(false,context,init, new RequestCallBack() {
                                            @Override
                                            public void onRequestSuccess(String content) {
                                            }
                                            @Override
                                            public void onRequestError(String errorMsg) {

                                            }
                                            @Override
                                            public void onRequestTimeout(String errorMsg) {

                                            }
                                        });
                                        // With the backend token cleared, pay() rejects payments
                                        // until the next successful login.
                                        LoginInfomayi.zhognshangToken = "";
                                        BaseZHwanCore.sendLog("调用退出logout");
                                        YSDKApi.logout();
                                        initListener.ExitCallback(1, new Bundle());
                                    }
                                })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                initListener.ExitCallback(2,new Bundle());
                            }
                        }).show();
            }
        });
    }

    //其余生命周期
    @Override
    public void onStart() {
        super.onStart();
        // Starts and ends the YSDK anti-addiction timing with the activity lifecycle; onDestroy
        // below ends it.
        YSDKApi.setAntiAddictGameStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YSDKApi.setAntiAddictGameEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to YSDK so it receives the results of activities it started.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //平台个性化参数数据
    @Override
    public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
        super.sendInfoAboutGame(jiekoumingzi, infos);
        // These interface names need no extra work here beyond the superclass call.
        if(jiekoumingzi.equals("logininterface") || jiekoumingzi.equals("loginServer") || jiekoumingzi.equals("creatRoleInfo") || jiekoumingzi.equals("postRoleLevel") || jiekoumingzi.equals("postRoleInfo")){

        }else if("enterGameView".equals(jiekoumingzi)){
            // Entering the game ends the login attempt, so later loginPaltform calls are no longer
            // ignored for game id 45.
            islogin_in=false;
        }
    }

    @Override
    public void pay(final Context context, final HashMap<String, String> infos) {
        BaseZHwanCore.sendLog("支付");
        // An empty backend token means no backend login has succeeded since start or since
        // exitGame, so the payment fails at once.
        if (LoginInfomayi.zhognshangToken.equals("")) {
            initListener.payCallback(2, new Bundle());
            return;
        }
        // When no Wi-Fi IP is known yet, it is fetched first and pay() is called again. An empty
        // answer is stored but treated as an error, so the retry cannot loop and the next pay()
        // fetches again.
        if (init.getWifiIp().equals("")) {
            requestManager.getWIFItimeip(new RequestCallBack() {
                @Override
                public void onRequestSuccess(String content) {
                    init.setWifiIp(content);
                    if (content.equals("")) onRequestError(content); else pay(context, infos);
                }

                @Override
                public void onRequestError(String errorMsg) {
                    initListener.payCallback(2, new Bundle());
                }

                @Override
                public void onRequestTimeout(String errorMsg) {
                    initListener.payCallback(2, new Bundle());
                }
            }, false);
            return;
        }
        // Copies the game's order map into the payment info; a missing key simply stores null for
        // that field.
        PayInfomayi_ysdk info = new PayInfomayi_ysdk();
        info.putOrder(infos.get("gameOrder"));
        info.putServerid(infos.get("server"));
        info.putMoney(infos.get("money"));
        info.putGoodid(infos.get("goodsId"));
        info.putGoodnum(infos.get("goodsNum"));
        info.putRolelevel(infos.get("roleLevel"));
        info.putAccount(infos.get("rolename"));
        info.putGameid(init.getGameid());
        info.putIp(init.getWifiIp());
        info.putPid(init.getplatform());
        info.putChannelid(init.getchannel());
        info.putAreaid(init.getarea());
        info.putPdata(OutilTool.addcommantinfo(context, init.getWifiIp(), init.getversion()));
        info.putAid(init.getAdid());
        info.putGoodName(infos.get("goodName"));
        info.putAdtype(init.getAdtype());
        info.putRoleid(infos.get("roleid"));
        info.putRolename(infos.get("rolename"));
        info.putServerName(infos.get("serverName"));
        info.putPext(infos.get("pext"));
        vip=infos.get("vipLevel");
        payTencentPalt(context, infos, info, vip);
    }


    /**
     * Attaches the backend uid and token to the payment info, then starts the balance query; every
     * outcome ends in payCallback, a dialog, or both.
     */
    private void payTencentPalt(final Context context, final HashMap<String, String> infos, final PayInfomayi_ysdk info, String vip) {
        BaseZHwanCore.sendLog("调用多平台支付");
        info.putUid(LoginInfomayi.zhognshangUid);
        info.putToken(LoginInfomayi.zhognshangToken);
        checkYyb(info, new RequestCallBack() {
            @Override
            public void onRequestTimeout(String errorMsg) {
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage","支付超时");
                initListener.payCallback(2,bundle );
            }
            @Override
            public void onRequestSuccess(String content) {
                System.out.println("拿到余额查询结果" + content);
                try {
                    final JSONObject jsonObj = new JSONObject(content);
                    if (jsonObj.getBoolean("status")) {
                        // When the extend.channel value is mayi and the platform is 30, the
                        // payment goes to TgPayChoseDialog in mode 3 instead of the balance flow.
                        if (new JSONObject(content).getJSONObject("extend").get("channel").equals("mayi")&&"30".equals(init.getplatform())) {
                            TgPayChoseDialog chose_dialg;
                            chose_dialg=new TgPayChoseDialog(context,requestManager,infos,initListener,3);
                            chose_dialg.show();
                        }else {
                            JSONObject jsonObj2 = new JSONObject(content).getJSONObject("info");
                            // info.state true means the balance covers the order. The balance is
                            // shown in yuan as units divided by pay_ratio, for example 600 / 10 =
                            // 60.0, and confirming deducts it through zhifu.
                            if (jsonObj2.getBoolean("state")) {
                                SdkDialog sdkDialog = new SdkDialog();
                                sdkDialog.showDialogMessage(((Activity) context), "余额：" + Float.parseFloat(jsonObj2.get("balance") + "") / pay_ratio + "元\n余额足够是否进行支付",
                                        "支付", "取消",
                                        new DialogButLister() {

                                            @Override
                                            public void butCallBack(int but_status) {
                                                if (but_status == SdkDialog.leftClick) {
                                                    zhifu(info);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("errorMessage","支付取消");
                                                    initListener.payCallback(2,bundle );
                                                }
                                            }
                                        });
                            } else {
                                // Shortfall in balance units. For money "6" and ratio 10, ned is
                                // 60; with a balance of 25, money is 35, and the dialog shows 2.5
                                // yuan held and 3.5 yuan still due.
                                final float ned = Float.parseFloat(info.getMoney())*pay_ratio;
                                final float have = Float.parseFloat(jsonObj2.get("balance") + "");
                                SdkDialog sdkDialog = new SdkDialog();
                                final float money=ned-have;
                                sdkDialog.showDialogMessage(((Activity) context), "余额：" + have /pay_ratio + "元\n余额不足，还需支付" + (ned - have)/pay_ratio + "元",
                                        "支付", "取消", new DialogButLister() {

                                            @Override
                                            public void butCallBack(int but_status) {
                                                if (but_status == SdkDialog.leftClick) {
                                                    // Confirming recharges only the shortfall through
                                                    // YSDK; zhifu runs after the recharge reports
                                                    // success.
                                                    paytencentview(info,money);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("errorMessage","支付取消");
                                                    initListener.payCallback(2,bundle );
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        // When status is false, the backend message is shown in an intercept
                        // dialog, with every "enter" replaced by a line break, and the payment
                        // fails with the raw message.
                        String testpayinfo=jsonObj.optString("info").replaceAll("enter", "\n");
                        SdkDialog_LoginPay_intercept sdkDialog = new SdkDialog_LoginPay_intercept(context, new TgSdkResultListener(){
                            @Override
                            public void onCallback(int type, Bundle mBundle) {
                            }
                        },1,testpayinfo);
                        if (!sdkDialog.isShowing()) {
                            sdkDialog.show();
                        }
                        BaseZHwanCore.sendLog(jsonObj.getString("info")+"\n"+testpayinfo);
                        Bundle bundle = new Bundle();
                        bundle.putString("errorMessage",jsonObj.getString("info"));
                        initListener.payCallback(2,bundle);
                        BaseZHwanCore.sendLog("查询余额失败了");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onRequestError(String errorMsg) {
               Bundle bundle = new Bundle();
               bundle.putString("errorMessage","支付错误");
               initListener.payCallback( 2,bundle );
            }
        },vip);
    }

    /**
     * Opens the YSDK recharge for the shortfall; the amount is truncated to whole units, so 35.7
     * becomes "35".
     */
    private void paytencentview(final PayInfomayi_ysdk info,float money) {
        System.out.println("余额不足打开应用宝支付");
        final String zoneId="1";
        final String saveValue=(int)money+"";
        System.out.println("支付"+saveValue);
        final boolean isCanChange = false;
        // The recharge icon is the drawable sample_yuanbao, looked up by name and sent to YSDK as
        // PNG bytes.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), OutilTool.getIdByName("sample_yuanbao", "drawable",  context.getPackageName(), context));
        // 声明字节数组输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 压缩bitmap到输出流中
        bmp.compress(Bitmap.CompressFormat.PNG, pay_ratio, baos);
        final byte[] appResData = baos.toByteArray();
        final String ysdkExt = "ysdkExt";
        YSDKApi.recharge(zoneId, saveValue, isCanChange, appResData, ysdkExt, new PayListener() {
            public void OnPayNotify(PayRet ret) {
                // ret 0: payState 0 (recharged) and -1 (result unknown) both go on to zhifu and
                // let the backend decide. 1 and 2 fail with code 2, and any other state sends no
                // callback.
                if (ret.ret == 0) {
                    switch (ret.payState){
                        case 0:
                            System.out.println("充值应用宝成功，购买商品");
                            zhifu(info);
                            break;
                        case 1:
                            System.out.println("取消应用宝支付界面");
                            Bundle bundle = new Bundle();
                            bundle.putString("errorMessage","取消支付");
                            initListener.payCallback(2,bundle );
                            break;
                        case 2:
                            System.out.println("支付应用宝失败");
                            initListener.payCallback(2,new Bundle() );
                            break;
                        case -1:
                            System.out.println("支付完成，结果请参考 服务器+支付结果未知，建议查询余额");
                            zhifu(info);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A failed recharge call reports code 2 for every flag; the 4001 and 4002
                    // branches do the same as default.
                    switch (ret.flag) {
                        case 4001:
                            initListener.payCallback(2,new Bundle() );
                            break;
                        case 4002:
                            initListener.payCallback(2,new Bundle() );
                            break;
                        default:
                            initListener.payCallback(2,new Bundle() );
                            break;
                    }
                }
            }
        });

    }

    /**
     * Reads the current YSDK login record instead of the cached login values, and rebuilds the
     * pay_* fields with the same check_type rule as OnLoginNotify before querying the balance.
     */
    public void checkYyb(final PayInfomayi_ysdk info, RequestCallBack reqestCallback,String vip) {
        UserLoginRet msg=new UserLoginRet();
        YSDKApi.getLoginRecord(msg);
        pay_openid=msg.open_id;
        if (check_type.equals("1")){
            pay_openkey=msg.getPayToken();
        }else {
            pay_openkey=msg.getAccessToken();
        }
        pay_check_type=check_type;
        pay_pf = msg.pf;
        pay_pfkey = msg.pf_key;
        pay_roleid="";

        RequestParams params = new RequestParams();
        params.put("openid", pay_openid);
        params.put("openkey", pay_openkey);
        params.put("check_type", pay_check_type);
        params.put("pf", pay_pf);
        params.put("pfkey", pay_pfkey);
        params.put("roleid", pay_roleid);
        params.put("game", info.getGameid());
        params.put("server", info.getServerid());
        params.put("money", info.getMoney());
        params.put("role", info.getAccount());
        params.put("uid", info.getUid());
        params.put("userIP", info.getIp());
        params.put("pid", info.getPid());
        params.put("areaid", info.getAreaid());
        params.put("token", info.getToken());
        params.put("roleLevel", info.getRolelevel());
        params.put("goodsId", info.getGoodid());
        params.put("goodsNum", info.getGoodnum());
        params.put("pdata", info.getPdata());
        params.put("cid", info.getChannelid());
        params.put("aid", info.getAid());
        params.put("adtype", info.getAdtype());
        params.put("vip", vip);
        BaseZHwanCore.sendLog("查询应用宝余额" + params);
        // The config file must contain the key test; "1" selects the test balance endpoint and any
        // other value selects the live one.
        if (OutilTool.readPropertites(context, OutilString.CONFIG_FILE).get("test").equals("1")) {// test测试版本
            sendRequestyyb(testyybchayun, params,reqestCallback,true,false);
        } else {
            sendRequestyyb(yybchayun, params,reqestCallback,true,false);
        }
    }

    /**
     * The outcome reaches the callback through a main-looper Handler, so callbacks run on the UI
     * thread. what 1 is success, -1 is error, and other values are ignored; this path never calls
     * onRequestTimeout.
     */
    private void sendRequestyyb(String reqeustUrl, RequestParams params,
    final    RequestCallBack reqestCallback, Boolean isShowDialog, Boolean islogin) {
        if (isShowDialog) {
            // The wait dialog is created once, reused by later requests, and cannot be cancelled
            // by the user while a request runs.
            if (waitDialog == null) {
                waitDialog = new TgWaitProgressDialog(context);
                waitDialog.setCancelable(false);
            }
            if (waitDialog != null && !waitDialog.isShowing()) {
                waitDialog.show();
            }
        }

        Handler responseHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The dialog is dismissed before the result is handed on, so follow-up dialogs are
                // not covered by it.
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        String content = msg.obj.toString();
                        try {
                            BaseZHwanCore.sendLog("返回结果response: > " + reqeustUrl
                                    + "\n    " + content + " <结束");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        reqestCallback.onRequestSuccess(content);
                        break;
                    case -1:
                        reqestCallback.onRequestError("网络异常，请稍候再试");
                        break;
                    default:
                        break;
                }
            }
        };
        // The request result arrives at responseHandler as msg.what with the body in msg.obj.
        AppClientmayi.postAbsoluterUrl(reqeustUrl, params, responseHandler);

    }

    /**
     * Builds the deduction request like checkYyb does, adding gameOrder and leaving out vip, then
     * posts it to the test or live pay endpoint chosen by the test config key.
     */
    public void payPlatformRequst1(RequestParams params, PayInfomayi_ysdk info, RequestCallBack reqestCallback) {
        UserLoginRet ret=new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        pay_openid=ret.open_id;
        if (check_type.equals("1")){
            pay_openkey=ret.getPayToken();
        }else {
            pay_openkey=ret.getAccessToken();
        }
        pay_check_type=check_type;
        pay_pf = ret.pf;
        pay_pfkey = ret.pf_key;
        pay_roleid="";

        params.put("openid", pay_openid);
        params.put("openkey", pay_openkey);
        params.put("check_type", pay_check_type);
        params.put("pf", pay_pf);
        params.put("pfkey", pay_pfkey);
        params.put("roleid", pay_roleid);
        params.put("gameOrder", info.getOrder());
        params.put("game", info.getGameid());
        params.put("server", info.getServerid());
        params.put("money", info.getMoney());
        params.put("role", info.getAccount());
        params.put("uid", info.getUid());
        params.put("userIP", info.getIp());
        params.put("pid", info.getPid());
        params.put("areaid", info.getAreaid());
        params.put("token", info.getToken());
        params.put("roleLevel", info.getRolelevel());
        params.put("goodsId", info.getGoodid());
        params.put("goodsNum", info.getGoodnum());
        params.put("pdata", info.getPdata());
        params.put("cid", info.getChannelid());
        params.put("aid", info.getAid());
        params.put("adtype", info.getAdtype());
        BaseZHwanCore.sendLog("支付到我方服务器" + params);
        if (OutilTool.readPropertites(context, OutilString.CONFIG_FILE).get("test").equals("1")) {// test测试版本
            sendRequestyyb(testyybpay, params,reqestCallback, true, false);
        } else {
            sendRequestyyb(yybpay, params,reqestCallback, true, false);
        }
    }


    /**
     * Runs the backend deduction. Any successful response (what 1) reports payment success without
     * reading the body; what -1 reports failure.
     */
    private void zhifu(PayInfomayi_ysdk info) {

        RequestParams params = new RequestParams();
        payPlatformRequst1(params,info, new RequestCallBack() {
            @Override
            public void onRequestSuccess(String content) {
                BaseZHwanCore.sendLog("得到支付结果" + content);
                initListener.payCallback(1,new Bundle() );
            }

            @Override
            public void onRequestError(String errorMsg) {
                BaseZHwanCore.sendLog("购买商品失败");
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage","支付失败");
                initListener.payCallback(2,bundle);
            }

            @Override
            public void onRequestTimeout(String errorMsg) {
                BaseZHwanCore.sendLog("请求超时");
                Bundle bundle = new Bundle();
                bundle.putString("errorMessage","支付取消");
                initListener.payCallback(2,bundle );
            }
        });

    }

    /**
     *   qq会员
     */
    @Override
    public void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener listener) {
        // Prints every entry of the request map to the console.
        Iterator<Map.Entry<String, String>> iter = infos.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            System.out.println("打印hash-key:" + key);
            System.out.println("打印hash-value:" + val);
        }
        System.out.println("应用宝qq会员测试");
        String roid = "";
        //角色名字
        String rolename = "";
        //服务器ID
        String serverid = "";
        //订单号
        String order = "";

        // A missing roleid, rolename, server or order is sent as an empty string.
        if (infos.get("roleid") != null) {
            roid = infos.get("roleid");
        }
        if (infos.get("rolename") != null) {
            rolename = infos.get("rolename");
        }
        if (infos.get("server") != null) {
            serverid = infos.get("server");
        }
        if (infos.get("order") != null) {
            order = infos.get("order");
        }
        // With no init object no request is made and the listener gets no callback.
        if (init!=null){
            System.out.println("获得server:"+serverid);
            // Uses the static access_token and openid from the last successful YSDK login, so they
            // are empty until a login has succeeded.
            requestManager.get_qq_vip_weburl(LoginInfomayi.zhognshangUid, init.getGameid(), init.getplatform(), roid, rolename, serverid, access_token, openid, order, new RequestCallBack() {
                @Override
                public void onRequestTimeout(String errorMsg) {
                    BaseZHwanCore.sendLog("获取qq会员网络超时");
                    listener.QQ_WEB_VIP_BACK(2, new Bundle());
                }

                @Override
                public void onRequestSuccess(String content) {
                    try {
                        boolean loginback = new JSONObject(content).getBoolean("status");
                        if (loginback) {
                            // A missing url gives an empty string, which is still opened in the
                            // web dialog.
                            String url = new JSONObject(content).getJSONObject("info").optString("url");
                            show_web_qqvip(url,listener);
                        }else{
                            listener.QQ_WEB_VIP_BACK(2, new Bundle());
                        }
                    } catch (Exception e) {
                        listener.QQ_WEB_VIP_BACK(2, new Bundle());
                    }
                }

                @Override
                public void onRequestError(String errorMsg) {
                    BaseZHwanCore.sendLog("获取qq会员网络失败");
                    listener.QQ_WEB_VIP_BACK(2, new Bundle());
                }
            },true);
        }

    }

    /**
     * Web dialog for the QQ VIP page; tg_is_qqvipweb is true while it is open.
     */
    protected Tg_QQ_vip_WebView_bbs tg_qq_vip_webdialog;
    public boolean tg_is_qqvipweb=false;

    /**
     * Calls made while a VIP dialog is open are ignored, with no callback. Closing the dialog
     * reports code 1 and allows the next call.
     */
    public void show_web_qqvip(String url,final TgQQvipListener listener) {
        if (!tg_is_qqvipweb){
            tg_is_qqvipweb=true;
            tg_qq_vip_webdialog = new Tg_QQ_vip_WebView_bbs(context,url);
            tg_qq_vip_webdialog.show();
            tg_qq_vip_webdialog.setOnDismissListener(new DialogInterface.OnDismissListener(){

                @Override
                public void onDismiss(DialogInterface arg0) {
                    BaseZHwanCore.sendLog("qq会员界面关闭");
                    listener.QQ_WEB_VIP_BACK(1, new Bundle());
                    tg_is_qqvipweb=false;
                }

            });
        }

    }

    @Override
    public void openLeDouUserCenter(final Context activity) {
        
    }

    @Override
    public void zhuxiao(Context context) {
        // Clearing isloginauto makes the next login show the chooser instead of reusing the cached
        // tokens.
        super.zhuxiao(context);
        isloginauto=false;
        YSDKApi.logout();
    }

    protected void openV_bbsPaltform() {
        BaseZHwanCore.sendLog("打开bbs+ ====");
        // Starts the YSDK immersive-icon feature with the name "bbs"; the method below does the
        // same with "vplayer".
        ImmersiveIconApi.getInstance().performFeature("bbs");
    }

    protected void openV_plusPaltform() {
        BaseZHwanCore.sendLog("打开v+ ====");
        ImmersiveIconApi.getInstance().performFeature("vplayer");
    }

    /**
     *   防沉迷
     */
    public static boolean mAntiAddictExecuteState = false;
    /**
     * Login-limit and time-limit notifications are both handled by executeInstruction.
     */
    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        executeInstruction(ret);
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        executeInstruction(ret);
    }

    /**
     * Executes one anti-addiction instruction: type 1 shows a tip, type 2 shows a tip then exits,
     * type 3 shows a web page. A null result or any other type does nothing. While an instruction
     * is being shown, new ones are dropped, not queued.
     */
    public void executeInstruction(final AntiAddictRet ret) {
        if (ret == null) {
            return;
        }
        // Copied into a final local so the close-button listener of the type 3 popup can read it.
        final int modal = ret.modal;
        // 收到指令后执行指令
        switch (ret.type) {
            case 1:
                /**
                 * 防沉迷系统计算防沉迷规则后判断要执行的指令：
                 1:提示；2:退出游戏；3跳转到指定页面
                 */
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    QAntiAddictTipDialog qAntiAddictTipDialog =new QAntiAddictTipDialog(context,new TgSdkResultListener(){
                        @Override
                        public void onCallback(int type, Bundle mBundle) {
                            // Only dialog callback type 3 clears the flag and reports execution to
                            // YSDK; other types leave later instructions blocked.
                            if(type==3){
                                changeExecuteState(false);
                                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                            }
                        }
                    },1,ret.title,ret.content);
                    if (!qAntiAddictTipDialog.isShowing()) {
                        qAntiAddictTipDialog.show();
                    }
                }
                break;
            case 2:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    QAntiAddictTipDialog qAntiAddictTipDialog =new QAntiAddictTipDialog(context,new TgSdkResultListener(){
                        @Override
                        public void onCallback(int type, Bundle mBundle) {
                            // Logs out, clears the flag and reports execution before System.exit
                            // ends the process, because nothing runs after that call.
                            if(type==3){
                                YSDKApi.logout();
                                changeExecuteState(false);
                                YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                                System.exit(0);
                            }
                        }
                    },1,ret.title,ret.content);
                    if (!qAntiAddictTipDialog.isShowing()) {
                        qAntiAddictTipDialog.show();
                    }
                }
                break;
            case 3:
                if (!mAntiAddictExecuteState) {
                    mAntiAddictExecuteState = true;
                    //初始化布局
                            View popwindowView = View.inflate(context, OutilTool.getIdByName("pop_window_web_layout", "layout", context.getPackageName(), context), null);
                            WebView webView = popwindowView.findViewById(OutilTool.getIdByName("pop_window_webview", "id", context.getPackageName(), context));
                            //设置WebView属性，能够执行Javascript脚本
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(true);
                            //设置强制在应用程序中打开
                            webView.setWebViewClient(new WebViewClient());
                            webView.loadUrl(ret.url);
                            //创建窗口
                            final PopupWindow popupWindow = new PopupWindow(popwindowView, 1000, 1000);
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(false);
                            //设置背景
                            popupWindow.setBackgroundDrawable(new BitmapDrawable());
                            Button closeButton = popwindowView.findViewById(OutilTool.getIdByName("pop_window_close", "id", context.getPackageName(), context));
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A modal instruction (modal 1) logs out and ends the process
                                    // on close; otherwise the popup closes and later instructions
                                    // are accepted again.
                                    if (modal == 1) {
                                        YSDKApi.logout();
                                        System.exit(0);
                                    }
                                    popupWindow.dismiss();
                                    changeExecuteState(false);
                                }
                            });
                            popupWindow.showAtLocation(popwindowView, Gravity.CENTER, 0, 0);
                            // Type 3 reports execution as soon as the page is shown, while types 1
                            // and 2 report only after the dialog callback.
                            YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static so that dialog callbacks of any instance reset the shared flag.
     */
    private static void changeExecuteState(boolean state) {
        mAntiAddictExecuteState = state;
    }
}
