/*
 * Resumes ShopApi.getCategoryTagList: invokeSuspend stores its argument in result, sets the sign
 * bit of state and calls getCategoryTagList again with false and itself, letting ApiException
 * through.
 */
package app.velmevia.api;

import gp.c_2;

public final class GetCategoryTagListContinuation extends c_2 {
    public String tag;

    public Object result;

    public int state;

    public final ShopApi api;

    public GetCategoryTagListContinuation(ShopApi shopapi, c_2 continuation) {
        super(continuation);
        api = shopapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws ApiException {
        result = obj;
        // flag the continuation as resumed
        state = state | 0x80000000;
        return api.getCategoryTagList(false, this);
    }
}
