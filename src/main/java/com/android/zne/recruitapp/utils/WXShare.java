package com.android.zne.recruitapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.android.zne.recruitapp.presenter.listener.OnResponseListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;

/**
 * 微信分享: hands a web page to WeChat through its SDK. WeChat's answer comes back as an
 * "action_wx_share_response" broadcast carrying a Response, which the registered receiver passes
 * to the listener.
 */
public class WXShare {
    /**
     * The app's WeChat open-platform id: to be filled in once the app is registered with WeChat.
     */
    public static final String APP_ID = "";
    /**
     * Broadcasts under this action must carry a Response under EXTRA_RESULT. The receiver casts it
     * and ignores the broadcast when it is absent.
     */
    private static final String ACTION_SHARE_RESPONSE = "action_wx_share_response";
    private static final String EXTRA_RESULT = "result";

    private final Context context;
    private final IWXAPI api;
    private OnResponseListener listener;
    private boolean registered;

    /**
     * A broadcast is dropped when no listener is set or it holds no Response. ERR_OK means success
     * and a user cancel means cancel. Any other code is a failure with WeChat's text, or "分享失败"
     * when WeChat gave none.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Response response = (Response) intent.getSerializableExtra(EXTRA_RESULT);
            if (listener == null || response == null) {
                return;
            }
            if (response.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(response.errStr != null ? response.errStr : "分享失败");
            }
        }
    };

    public WXShare(Context context) {
        this.context = context;
        // The app is registered once, here, so every sendReq goes out under APP_ID.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Shares the page url with a title and a description; scene is one of
     * SendMessageToWX.Req's scenes (0 a chat). A request WeChat does not take is a failure.
     */
    public void shareUrl(int scene, Context context, String url, String title, String description) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is unique per millisecond and comes back in Response.transaction.
        // Two shares in the same millisecond would carry the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // A request that sendReq refuses is reported at once. With no listener set, the refusal
        // goes unreported.
        if (!api.sendReq(req) && listener != null) {
            listener.onFail("分享失败");
        }
    }

    public void register() {
        IntentFilter filter = new IntentFilter(ACTION_SHARE_RESPONSE);
        // From Android 13 the receiver is registered not exported, so only broadcasts sent from
        // inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public void unregister() {
        // Unregistering a receiver that is not registered throws. The flag makes unregister
        // harmless when called twice or before register.
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    /**
     * WeChat's answer to a share, in a form an Intent can carry.
     */
    public static class Response implements Serializable {
        /**
         * Only these plain fields are copied, so the whole object can travel as a Serializable
         * extra.
         */
        public final int errCode;
        public final String errStr;
        public final String transaction;

        public Response(BaseResp resp) {
            errCode = resp.errCode;
            errStr = resp.errStr;
            transaction = resp.transaction;
        }
    }
}
