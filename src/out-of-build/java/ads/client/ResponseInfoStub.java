package ads.client;

import ads.client2.StubBase;

/**
 * Abstract local ResponseInfo stub whose base is built with a null descriptor.
 */
public abstract class ResponseInfoStub extends StubBase implements ResponseInfo {
    public static final int VERSION = 0;

    protected ResponseInfoStub() {
        super(null);
    }
}
