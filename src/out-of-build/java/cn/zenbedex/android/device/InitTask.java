package cn.zenbedex.android.device;

import cn.zenbedex.android.core.util.LogUtil;
import cn.zenbedex.android.core.device.PackageUtil;
import cn.zenbedex.android.shell.common.IoHelper;

class InitTask implements Runnable {

    final Dispatcher dispatcher;

    public InitTask(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Same hex and chained XOR scheme as the other helpers, with key mixed with 56 and first byte
     * with 77.
     */
    private static String decode(String content, int key) {
        try {
            byte[] arr = new byte[content.length() / 2];
            char[] carr = content.toCharArray();
            String chars = "0123456789abcdef";
            for (int i = 0; i < arr.length; i++) {
                arr[i] = (byte) ((chars.indexOf(carr[2 * i]) << 4) | chars.indexOf(carr[2 * i + 1]));
            }
            // 1
            key ^= 56;// 8
            // 2
            arr[0] ^= 77;// M
            // 3
            for (int i = 1; i < arr.length; i++) {
                arr[i] = (byte) (arr[i - 1] ^ arr[i] ^ key);
            }
            return new String(arr, "UTF-8");
        } catch (Exception e1) {
            // 只有程序出错才会执行到这里
            e1.printStackTrace();
            return "";
        }

    }

    @Override
    public void run() {
        // Logged before the work; the closing message is written only if execute returns.
        IoHelper.log(IoHelper.Tags.logTag, decode("19013a7569213d273c6e733d202b2d3e2d3776783d2b39283a3174733d3d276e7b35307e753b1109293120", 2));
        // Runs the dispatcher on this app's package info with a key built from the dispatcher.
        // Nothing is caught, so an exception ends run before the second log line.
        Dispatcher.execute(dispatcher, PackageUtil.getPackageInfo(), Dispatcher.buildKey(dispatcher));
        LogUtil.log(decode("19576d656f7d77223f7b6327256b6b71383f6a7a6c6a7a6c", 84));
    }

}
