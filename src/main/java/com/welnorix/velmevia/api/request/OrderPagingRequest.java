/*
 * Request body for a page of orders. It holds the page index, a list of status codes and a page
 * size fixed at 15.
 */
package com.welnorix.velmevia.api.request;

import java.util.List;

public final class OrderPagingRequest extends Request {

    /**
     * 每页数量
     */
    private final int size = 15;

    private final int current;

    private final List<Integer> status;

    /**
     * The status list is stored by reference, and a null list stays null.
     */
    public OrderPagingRequest(int current, List<Integer> status) {
        super();
        this.current = current;
        this.status = status;
    }

}
