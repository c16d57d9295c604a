package app.http;

import java.io.IOException;

/**
 * Gets either an IOException on failure or the result on success.
 */
public interface Callback {
	void onFailure(nq.g_2 call, IOException e);
	void onResponse(HttpRequest response);
}
