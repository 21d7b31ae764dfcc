/*
 * Receives callbacks from the igexin push SDK: the client id is forwarded to the application's
 * main thread, notification arrivals and clicks are tracked, and command results are logged. A
 * click stores its message id in lastMessageId. When a transmitted message with that same id
 * arrives, its JSON payload picks which screen to open. lastMessageId is cleared after every
 * transmitted message, so a payload is acted on only when its click came just before it. Screens
 * open through MyApplication.mainActivity when it is set, otherwise through a new-task intent from
 * the service context.
 */
package cn.garnetor.richcat.mvp.getui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import cn.garnetor.richcat.app.MyApplication;
import cn.garnetor.richcat.mvp.MainActivity;
import cn.garnetor.richcat.mvp.activity.H5Activity;
import cn.garnetor.richcat.mvp.activity.MessageDetailActivity;
import cn.garnetor.richcat.mvp.activity.MyMailDetailActivity;
import cn.garnetor.richcat.mvp.common.util.TrackUtil;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoIntentService extends GTIntentService {
    public DemoIntentService() {
    }

    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientId);
        // The client id goes out as a message with what set to 1 through
        // MyApplication.sendMessage, so the receiving handler must read what 1 as a client id
        // string.
        sendToMainThread(clientId, 1);
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // new String(byte[]) decodes the payload with the platform default charset.
        String data = new String(payload);
        Log.i(TAG, "收到个推透传消息:" + data);
        // Only handle the payload of the notification the user just clicked
        if (lastMessageId != null && lastMessageId.equals(msg.getMessageId())) {
            // Both start empty: if the payload is not JSON or lacks "type", the switch falls to
            // default and nothing opens; if only "data" is missing, value stays empty and the
            // later parse of it fails.
            String type = "";
            String value = "";
            try {
                // The payload is expected to look like {"type": ..., "data": ...}, and data is
                // read as a string that each branch needing fields parses again as JSON.
                JSONObject object = new JSONObject(data);
                type = object.getString("type");
                value = object.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            switch (type) {
                case "public_message"://公众号信息
                    try {
                        // message_id must be a string that parses as an int: "42" opens message
                        // 42, while "abc" only logs a NumberFormatException.
                        JSONObject object = new JSONObject(value);
                        String id = object.getString("message_id");
                        try {
                            if (MyApplication.mainActivity != null) {
                                MessageDetailActivity.launchActivity(MyApplication.mainActivity, Integer.parseInt(id));
                            } else {
                                // Starting an activity from the service context needs
                                // FLAG_ACTIVITY_NEW_TASK; the id travels as an extra under
                                // INTENT_KEY_ID.
                                Intent mIntent = new Intent(context, MessageDetailActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra(MessageDetailActivity.INTENT_KEY_ID, Integer.parseInt(id));
                                context.startActivity(mIntent);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same flow as public_message, but the id opens MyMailDetailActivity.
                case "private_message":

                    try {
                        JSONObject object = new JSONObject(value);
                        String id = object.getString("message_id");
                        try {
                            if (MyApplication.mainActivity != null) {
                                MyMailDetailActivity.launchActivity(MyApplication.mainActivity, Integer.parseInt(id));
                            } else {
                                Intent mIntent = new Intent(context, MyMailDetailActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mIntent.putExtra(MyMailDetailActivity.INTENT_KEY_ID, Integer.parseInt(id));
                                context.startActivity(mIntent);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // Opens the main activity on page index 0; value is not read here.
                case "game":
                    if (MyApplication.mainActivity != null) {
                        MainActivity.launchActivity(MyApplication.mainActivity,0);
                    } else {
                        Intent mIntent = new Intent(context, MainActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.putExtra(MainActivity.KEY_MAIN_PAGE_INDEX, 0);
                        context.startActivity(mIntent);
                    }
                    break;
                case "h5":
                    // If data is not JSON or has no url, url stays empty and H5Activity still
                    // opens with an empty url and an empty title.
                    String url = "";
                    try {
                        JSONObject urlData = new JSONObject(value);
                        url = urlData.getString("url");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (MyApplication.mainActivity != null) {
                        H5Activity.launchActivity(MyApplication.mainActivity, "", url + "");
                    } else {
                        Intent mIntent = new Intent(context, H5Activity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // On this path url and title are packed into a Bundle stored under
                        // WEBVIEW_ACTIVITY_BUNDLE rather than as direct extras.
                        Bundle mBundle = new Bundle();
                        mBundle.putString(H5Activity.WEBVIEW_ACTIVITY_URL, url + "");
                        mBundle.putString(H5Activity.WEBVIEW_ACTIVITY_TITLE, "");
                        mIntent.putExtra(H5Activity.WEBVIEW_ACTIVITY_BUNDLE, mBundle);
                        context.startActivity(mIntent);
                    }
                    break;
                default:
                    break;
            }
        }
        // The id is cleared whether or not it matched, so a later transmitted message without a
        // fresh click opens nothing.
        lastMessageId = null;
    }

    public void onReceiveOnlineState(Context context, boolean online) {
    }

    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // Action 10006 is the only case cast to FeedbackCmdMessage and logged in detail; other
        // actions appear only in the log line above.
        if (action == 10006) {
            FeedbackCmdMessage feedbackCmdMsg = (FeedbackCmdMessage) cmdMessage;
            logCommandResult(feedbackCmdMsg);
        }
    }

    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());

        // Arrivals are only tracked as Push_get; no screen opens until the click and the matching
        // transmitted message.
        TrackUtil.trackPushArrived(context, "Push_get");

    }

    /**
     * Message id of the most recently clicked notification, set on click and then compared and
     * cleared in onReceiveMessageData; as an instance field it links only callbacks handled by the
     * same service instance.
     */
    public String lastMessageId;

    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
        lastMessageId = messageid;

        TrackUtil.trackPushClick(context, "Push_click");
    }

    private void sendToMainThread(String str, int what) {
        // Message.obtain takes a message from the global pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = what;
        message.obj = str;
        MyApplication.sendMessage(message);

    }

    private static final String TAG = "GTIntentService";

    /**
     * Logs every field of a feedback command result in one debug line.
     */
    private void logCommandResult(FeedbackCmdMessage feedbackCmdMessage) {
        String appid = feedbackCmdMessage.getAppid();
        String taskId = feedbackCmdMessage.getTaskId();
        String actionId = feedbackCmdMessage.getActionId();
        String result = feedbackCmdMessage.getResult();
        long timestamp = feedbackCmdMessage.getTimeStamp();
        String cid = feedbackCmdMessage.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskId + "\nactionid = " + actionId + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }


}
