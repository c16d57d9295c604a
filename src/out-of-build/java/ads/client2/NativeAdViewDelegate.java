/*
 * Binder interface for calls sent to a native ad view delegate; only getCustomTemplate returns a
 * value, and every other method returns nothing.
 */
package ads.client2;

import android.os.IInterface;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

public interface NativeAdViewDelegate extends IInterface {

	void recordCustomClick(String s, ObjectWrapper objectWrapper);

	IObjectWrapper getCustomTemplate(String s);

	void setMediaAspectRatio(ObjectWrapper objectWrapper, int n);

	void setImage(IObjectWrapper objectWrapper);

	void setIconImage(IObjectWrapper objectWrapper);

	void destroy(ObjectWrapper objectWrapper);

	void untrackView(ObjectWrapper objectWrapper);

	void setMediaContent(ApiException2 apiException2);
}
