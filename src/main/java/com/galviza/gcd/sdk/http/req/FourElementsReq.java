package com.galviza.gcd.sdk.http.req;

public class FourElementsReq extends BaseReq {
    /**
     * The Bean below as JSON; Api signs this text.
     */
    public String bizInfo;

    public static class Bean {
        public String firstName;
        public String lastName;
        public String gender;
        public String birthday;
        public String blackBox;
    }
}
