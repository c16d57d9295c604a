package com.welnorix.velmevia.api.response;

/**
 * A marketing position: the place on a page where advertisements or activities show.
 */
public final class Position {

    /**
     * id
     */
    public Long id;

    /**
     * 营销位标识, e.g. "MALL"
     */
    public String positionTag;
}
