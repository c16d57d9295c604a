package app.device.telemetry;

import json.e0_2;
import json.x_2;

public class NullableIntAdapter extends e0_2 {
    @Override
    public final Object b(zf.a_2 jsonReader) {
        // JSON null token
        if (jsonReader.t0() == 9) {
            jsonReader.p0();
            return null;
        } else {
            try {
                String str = jsonReader.r0();
                // An empty string also reads as null. Any other text must parse as a decimal int,
                // or the NumberFormatException is rethrown wrapped in x_2.
                if ("".equals(str)) {
                    return null;
                } else {
                    return Integer.parseInt(str);
                }
            } catch (NumberFormatException e) {
                throw new x_2(e);
            }
        }
    }

    @Override
    public final void c(zf.b_2 jsonWriter, Object object) {
        Number number = (Number) object;
    }
}
