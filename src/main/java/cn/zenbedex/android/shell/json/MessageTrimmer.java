/*
 * Shrinks a JSON payload whose estimated size reaches a limit. It strips the MESSAGE field from
 * each object in its "msg" array, and drops "msg" entirely when the estimate is strictly over the
 * limit.
 */
package cn.zenbedex.android.shell.json;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.shell.common.ErrorLog;

public class MessageTrimmer {

    public static String trim(JSONObject jsonObject, int userFriendlyRKCompatConstant){
        // Estimates the encoded size as four thirds of the text length; for example, 300
        // characters give 400, which is returned untouched only if the limit is above 400.
        int estimatedPayloadSize = jsonObject.toString().length() * 4 / 3;
        if(estimatedPayloadSize < userFriendlyRKCompatConstant){
            return jsonObject.toString();
        }

        String msgStr = jsonObject.optString("msg");
        // A missing or empty msg, or one that does not parse as a JSON array, returns the payload
        // unchanged.
        if(TextUtils.isEmpty(msgStr)){
            return jsonObject.toString();
        }

        JSONArray msgArray = null;
        try{
            msgArray = new JSONArray(msgStr);
        }catch (JSONException jsonException){
            return jsonObject.toString();
        }

        for (int i = 0; i < msgArray.length(); i++){
            JSONObject msg = msgArray.optJSONObject(i);
            if(msg != null)
                msg.remove(ErrorLog.MESSAGE);
        }

        try {
            jsonObject.put("msg", msgArray);
        } catch (JSONException e) {
        }

        // Uses the estimate made before stripping, which is not recomputed, so msg is removed
        // whenever the original exceeded the limit and is kept, stripped, only when it equalled
        // it.
        if(estimatedPayloadSize > userFriendlyRKCompatConstant)
            jsonObject.remove("msg");

        return jsonObject.toString();
    }
}
