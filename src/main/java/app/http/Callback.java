/*
 * Declares the two outcomes of an HTTP call: failure with an IOException, or a response.
 */
package app.http;

import java.io.IOException;

public interface Callback {
	void onFailure(okhttp3.Call call, IOException e);
	void onResponse(okhttp3.Response response);
}
