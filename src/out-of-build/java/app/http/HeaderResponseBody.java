/*
 * Exposes a response's data as a buffered body, with the type and length headers stored as strings
 * and parsed on each call.
 */
package app.http;

import app.io.BufferedSource;
import app.io.BufferedSourceReader;
import app.io.Source;

/**
 * Response body whose content type and length come from header strings;
 * a missing or unparsable value yields null or -1.
 */
public final class HeaderResponseBody extends ResponseBody {
    public final String contentLengthHeader;
    public final lq.c_2 response;
    public final BufferedSourceReader source;
    public final String contentTypeHeader;

    public HeaderResponseBody(lq.c_2 response, String contentTypeHeader, String contentLengthHeader) {
        this.response = response;
        this.contentTypeHeader = contentTypeHeader;
        this.contentLengthHeader = contentLengthHeader;
        // The source is taken from the response and wrapped once here, so source() returns the
        // same reader on every call.
        Source src = (Source) response.c.get(1);
        this.source = app.io.b_2.c(new er.t_2(src, this, 2));
    }

    @Override
    public long contentLength() {
        String header = contentLengthHeader;
        if (header != null) {
            try {
                // Text that parseLong rejects, such as "12abc" or an empty string, falls through
                // to -1. A negative value like "-5" is returned as it is.
                return Long.parseLong(header);
            } catch (NumberFormatException e) {
            }
        }
        return -1L;
    }

    @Override
    public BufferedSource source() {
        return this.source;
    }

    @Override
    public MediaType contentType() {
        String ct = contentTypeHeader;
        if (ct == null) return null;
        try {
            // Each call parses the string again, and the result is not kept.
            return h.a_2.b(ct);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }
}
