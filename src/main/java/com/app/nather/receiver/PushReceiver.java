package com.app.nather.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.app.nather.db.DBManger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each pushed message for UserNewsAct. Its extras (a JSON string) give "type" (0 通知,
 * 1 优惠) and, for a promotion, "contentId".
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A message without extras is a plain notice (type 0).
            String json = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            JSONObject extra = json == null ? new JSONObject() : new JSONObject(json);
            new DBManger(context).add(extra.optInt("type"), intent.getStringExtra(JPushInterface.EXTRA_TITLE),
                    intent.getStringExtra(JPushInterface.EXTRA_MESSAGE), extra.optString("contentId", null),
                    System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
