/*
 * Response body with two modes chosen by kind. Kind 0 holds a ready MediaType in value. Any other
 * kind holds a content-type string, parsed on each contentType call. Both modes report the
 * constructor's length, and source() casts the stored source to the type the mode expects.
 */
package app.http;

import app.io.BufferedSource;
import app.io.BufferedSourceReader;

public final class TypedResponseBody extends ResponseBody {
    public final int kind;
    public final long length;
    public final Object value;  // extra type object, MediaType or String
    public final BufferedSource source;

    public TypedResponseBody(Object contentTypeOrString, long length, BufferedSource source, int kind) {
        this.kind = kind;
        this.value = contentTypeOrString;
        this.length = length;
        this.source = source;
    }

    @Override
    public long contentLength() {
        // Both branches return the stored length unchanged, including -1 or any other value passed
        // in.
        switch (kind) {
            case 0 -> {
                return length;
            }
            default -> {
                return length;
            }
        }
    }

    @Override
    public BufferedSource source() {
        // If source does not match the type its kind expects, the cast throws ClassCastException,
        // so kind and source must agree.
        switch (kind) {
            case 0 -> {
                return (app.io.k_2)source;
            }
            default -> {
                return (BufferedSourceReader)source;
            }
        }
    }

    @Override
    public MediaType contentType() {
        int k = kind;
        Object v = value;
        switch (k) {
            case 0 -> {
                return (MediaType)v;
            }
            default -> {
                // A null string gives null, and a string the parser rejects gives null instead of
                // an exception.
                String ct = (String)v;
                if (ct == null) return null;
                try {
                    return h.a_2.b(ct);
                } catch (IllegalArgumentException unused) {
                    return null;
                }
            }
        }
    }
}
