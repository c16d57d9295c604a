/*
 * Keeps a process-wide table of error entries keyed by the ErrorCode key, each value being JSON
 * text or several JSON texts joined together. record takes either a JSONObject or a plain string,
 * which it wraps under MESSAGE; repeat records for a code append new text only if it is not
 * already there. The static block creates the table and records an initial ERROR_INIT entry.
 * getKeys and getValues expose the table as strings, and toJson condenses a Throwable into a
 * message, a class name and one matching stack frame.
 */
package cn.zenbedex.android.shell.common;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import cn.zenbedex.android.core.util.LogUtil;

/**
 * 用于记录错误
 *
 */
public class ErrorLog {
    /**
     * Raw Map from error key to String; record stores only string values.
     */
    private static Map errors;
    
    public static final String CLASS_NAME = decode("", 16);
    public static final String STACK_TRACE = decode("", 21);
    public static final String MESSAGE = decode("", 28);
    
    static {
    	errors = new Hashtable();
    	record(ErrorCode.ERROR_INIT, decode("", 69));
    }

    
    public static void record(ErrorCode error, JSONObject value) {
        if (null == errors) {
            errors = new Hashtable();
        }
        // For a code already present, a null value leaves the entry as it is; new text is appended
        // after a separator unless the stored text already contains it, so recording the same JSON
        // twice keeps a single copy.
        if (errors.containsKey(error.key())) {
            if (value != null) {
            	String str = value.toString();
                if (null == str) {
                    str = "";
                }
                String tmp = (String) errors.get(ErrorCode.keyOf(error));
                if (tmp == null) {
                    errors.put(error.key(), str);
                } else if (!tmp.contains(str)) {
                    tmp += decode("", 16) + str;
                    errors.put(error.key(), tmp);
                }
            }

        }
        else {
            if (value != null) {
            	String str = value.toString();
                if (null == str) {
                    str = "";
                }
                errors.put(error.key(), str);
            }
            else {
                // A new code with null JSON still gets an entry holding a fixed placeholder text,
                // so the code still appears in getKeys.
                errors.put(error.key(), decode("", 87));
            }
        }
    }
    
    public static String getKeys() {
        return errors != null ? errors.keySet().toString() : "";
    }
    
    /**
     * Values come in the Hashtable's own order, not insertion order; an empty table gives an empty
     * string, whereas getKeys gives "[]".
     */
    public static String getValues() {
        if (errors != null) {
            if (errors.size() > 0) {
                Collection tmp = errors.values();
                if (tmp.size() > 0) {
                    return tmp.toString();
                }
            }
        }
        return "";
    }
    
    /**
     * If the put fails, the exception is logged and the empty object is recorded anyway.
     */
    public static void record(ErrorCode error, String value) {
    	JSONObject json = new JSONObject();
        try {
            json.put(MESSAGE, value);
        }
        catch (JSONException e) {
        	LogUtil.logInfo(e.toString());
        }
        record(error, json);
    }
    
    public static void clear() {
        if (errors != null) {
            errors.clear();
        }
    }
    
    public static void remove(ErrorCode error) {
        if (errors != null && errors.containsKey(ErrorCode.keyOf(error))) {
            errors.remove(error.key());
        }
    }
    
    /**
     * Keeps only the first stack frame whose class name contains the marker text; if none matches,
     * STACK_TRACE is absent. Any failure, including a null exception, returns an empty object.
     */
    public static JSONObject toJson(Throwable exception) {
        try {
        	JSONObject json = new JSONObject();
            json.put(MESSAGE, exception.getLocalizedMessage());
            json.put(CLASS_NAME, exception.getClass().getName());
            StackTraceElement[] elements = exception.getStackTrace();
            for (int i = 0; i < elements.length; i++) {
                if (elements[i].getClassName().contains(decode("", 70))) {
                    json.put(STACK_TRACE, elements[i].toString());
                    break;
                }
            }
            return json;
        } catch (Throwable t) {
        }
        return new JSONObject();
    }

    public static String decode(String hex_string, int key) {
        final String HEX = "";
        try {
            // convert hex string to char array
            int len = hex_string.length()/2;
            char[] hex = hex_string.toCharArray();
            byte[] data = new byte[len];
            //put 2 chars from hex into integer
            for (int i=0; i<len; i++)
                data[i] = (byte) ( (HEX.indexOf(hex[i*2])<<4) | HEX.indexOf(hex[i*2+1]));
            //do the XOR decoding on the data.
            byte a = (byte) (key ^ 0x09);
            // Same running XOR as the other decode helpers, with this class's own constants.
            byte b = (byte) (data[0] ^ 0x7D);
            data[0] = b;
            for(int i=1; i<len; i++){
                byte c = data[i];
                data[i] = (byte) (b ^ c ^ a);
                b = c;
            }
            String s = new String(data, "");
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
