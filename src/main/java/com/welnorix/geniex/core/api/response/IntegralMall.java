/*
 * Mall tree: item holds first-level classifications, each listing IntegralSkuDetail.Item entries.
 */
package com.welnorix.geniex.core.api.response;

import java.util.List;

public final class IntegralMall {
    public Item item;



    /**
     * Inner, not static, classes: each Item needs an enclosing IntegralMall instance to be
     * created.
     */
    public final class Item {
        public Object endTime;
        public List<FirstClassify> firstClassifyList;
        public int id;
        public int status;



        public final class FirstClassify {
            public int sort;


            public int integralMallId;

            public String tag;
            public int id;
            public List<IntegralSkuDetail.Item> subList;


            public String classifyName;
        }
    }

}
