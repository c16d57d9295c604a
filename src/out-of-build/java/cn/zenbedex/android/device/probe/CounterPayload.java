/*
 * Builds a JSON record from six integer settings, under keys decoded at run time by StringDecoder,
 * plus one fixed decoded key and value pair. Optional fields are left out when they hold their
 * sentinel: -1 for index, 0 for mode and level, and Integer.MIN_VALUE for limit. Count and offset
 * are written on every call.
 */
package cn.zenbedex.android.device.probe;

import org.json.JSONException;
import org.json.JSONObject;

class CounterPayload extends JsonRecord {

    final StringDecoder decoder;

    /**
     * Set once in the constructor and only read by get, so repeated calls build equal objects.
     */
    private int index,count,offset,mode,level,limit;

    public CounterPayload(StringDecoder decoder, int index,int count, int offset, int mode, int level, int limit){
        super(decoder);
        this.decoder = decoder;
        this.index=index;
        this.count = count;
        this.offset = offset;
        this.mode = mode;
        this.level = level;
        this.limit = limit;
    }

    @Override
    public JSONObject get() {

        JSONObject json = new JSONObject();

        try{
            if (index != -1){
                json.put(StringDecoder.decode("0c3060",(int) 0x59), index);
            }
            json.put(StringDecoder.decode("150776",(int) 0x78), count);
            json.put(StringDecoder.decode("0272",(int) 0x12), offset);
            if (mode != 0){
                json.put(StringDecoder.decode("0478766c7361",(int) 0x16), mode);
            }
            if (level != 0){
                json.put(StringDecoder.decode("11597a",(int) 0x20), level);
            }
            if (limit != Integer.MIN_VALUE){
                json.put(StringDecoder.decode("05736b",(int) 0x1f), limit);
            }
            json.put(StringDecoder.decode("15737d66",(int) 0x14), StringDecoder.decode("0d5b7d",(int) 0x29));
        }catch(JSONException e){
            // Any JSONException discards the partial object and returns null, so callers must
            // handle a null result.
            return null;
        }

        return json;
    }

}
