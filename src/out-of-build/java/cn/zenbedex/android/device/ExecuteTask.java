package cn.zenbedex.android.device;

import cn.zenbedex.android.shell.common.IoHelper;

/**
 * package-private task.
 *
 */
class ExecuteTask implements Runnable {

    /**
     * Dispatcher whose tag is replaced if execution fails.
     */
    final Dispatcher dispatcher;
    final byte[] bytes;

    public ExecuteTask(Dispatcher dispatcher, byte[] bytes) {
        this.dispatcher = dispatcher;
        this.bytes = bytes;
    }

    /**
     * Hex string to text: lowercase digits only, an odd trailing digit ignored; empty input throws
     * at arr[0] and returns the empty string.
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
            key ^= 107;
            // 2
            arr[0] ^= 44;// ,
            // 3
            for (int i = 1; i < arr.length; i++) {
                // Each byte mixes in the already-decoded previous byte, so one bad byte corrupts
                // everything after it.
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
        try {
            Dispatcher.execute(dispatcher, bytes);
        } catch (Exception e) {
            // Failure only swaps the dispatcher's tag and logs the exception; it is not rethrown.
            String tag = decode("4a4a4548444c", 38);
            dispatcher.tag = tag;
            IoHelper.log(IoHelper.Tags.tag, e.toString());
        }
    }
}
