/*
 * Creates plain threads for the SDK. Outside callers construct it through the FactoryToken
 * constructor, because the no-argument one is private.
 */
package cn.zenbedex.android.codec;

import java.util.concurrent.ThreadFactory;

/**
 * SDK 线程命名工厂。
 */
class ZenbedexThreadFactory implements ThreadFactory {
    
    public ZenbedexThreadFactory(FactoryToken token) {
        this();
    }
    
    private ZenbedexThreadFactory() { // NOSONAR
    }
    
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        // Every thread gets the same name, so threads from this factory cannot be told apart by
        // name.
        thread.setName("zenbedex");
        return thread;
    }
}
