/*
 * Builds a JSON record of the same shape as CounterPayload from six integer settings, but decodes
 * its keys and fixed value from its own encoded strings and key numbers. The same sentinels apply:
 * -1 skips index, 0 skips mode or level, Integer.MIN_VALUE skips limit.
 */
package cn.zenbedex.android.device.probe;

import org.json.JSONException;
import org.json.JSONObject;

class CounterPayloadAlt extends JsonRecord {

    final StringDecoder decoder;

    private int index,count,offset,mode,level,limit;

    public CounterPayloadAlt(StringDecoder decoder, int index,int count, int offset, int mode, int level, int limit){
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
            // Example: index -1, mode 0, level 0 and limit Integer.MIN_VALUE yield only count,
            // offset and the fixed pair.
            if (index != -1){
                json.put(StringDecoder.decode("0c6d60",(int) 0x04), index);
            }
            json.put(StringDecoder.decode("0d396e",(int) 0x5e), count);
            json.put(StringDecoder.decode("027e6e",(int) 0x1e), offset);
            if (mode != 0){
                json.put(StringDecoder.decode("0016751378",(int) 0x6f), mode);
            }
            if (level != 0){
                json.put(StringDecoder.decode("0361786b",(int) 0x1a), level);
            }
            if (limit != Integer.MIN_VALUE){
                json.put(StringDecoder.decode("054c6b",(int) 0x20), limit);
            }
            json.put(StringDecoder.decode("154b7d5e",(int) 0x2c), StringDecoder.decode("060a79",(int) 0x74));
        }catch(JSONException e){
            // A failed put returns null rather than a partly filled object.
            return null;
        }

        return json;
    }

}
