package cn.zenbedex.android.device;

/**
 * package-private task.
 *
 */
class PackageCheckTask implements Runnable {

    final Dispatcher dispatcher;

    public PackageCheckTask(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Same hex and chained XOR scheme as the other decode helpers, with key mixed with 58 and
     * first byte with 77.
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
            key ^= 58;// :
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
        // No handler means no bytes to run, so the task does nothing.
        if (null == Dispatcher.getHandler(dispatcher)) {
            return;
        }
        // The handler is fetched again and assumed unchanged since the check.
        byte[] bytes = Dispatcher.getHandler(dispatcher).getBytes();
        try {
            Dispatcher.execute(dispatcher, bytes);
        } catch (Exception e) {
            String tag = decode("2b7f707d7179", 66);
            dispatcher.tag = tag;
        }
    }
}
