package cn.zenbedex.android.device;

import java.util.concurrent.CountDownLatch;

class LatchedTask implements Runnable {

    final Dispatcher dispatcher;
    final CountDownLatch startLatch;
    final CountDownLatch doneLatch;

    public LatchedTask(Dispatcher dispatcher, CountDownLatch startLatch, CountDownLatch doneLatch) {
        this.dispatcher = dispatcher;
        this.startLatch = startLatch;
        this.doneLatch = doneLatch;
    }

    @Override
    public void run() {
        // doneLatch is counted down only if execute returns normally; an exception skips it.
        Dispatcher.getHandler(dispatcher).execute(dispatcher.payload, startLatch);
        doneLatch.countDown();
    }

}
