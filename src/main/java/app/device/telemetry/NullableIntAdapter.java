package app.device.telemetry;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class NullableIntAdapter extends TypeAdapter<Integer> {
    @Override
    public final Integer read(JsonReader jsonReader) throws IOException {
        // JSON null token
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            try {
                String str = jsonReader.nextString();
                // An empty string also reads as null. Any other text must parse as a decimal int,
                // or the NumberFormatException is rethrown wrapped in JsonSyntaxException.
                if ("".equals(str)) {
                    return null;
                } else {
                    return Integer.parseInt(str);
                }
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Integer object) throws IOException {
        Number number = (Number) object;
        jsonWriter.value(number);
    }
}
