package cn.zenbedex.android.reflect.provider;

import java.lang.reflect.Method;

public abstract class ReflectiveBase implements Provider {
    protected String tag;
    protected String detail;
    protected Class targetClass;
    protected Method[] methods;

    public ReflectiveBase(Class targetClazz) {
        if (targetClazz == null) {
            throw new NullPointerException(decode("2562733b2d69713538797c7c7b7f5851736c7e2d3d7c717e7f652a3c793b3065677e", 22));
        }
        targetClass = targetClazz;
        // Only declared methods are cached, not inherited ones.
        methods = targetClazz.getDeclaredMethods();
    }

    public Object invokeMethod(String methodName, Object... args) {
        try {
            // A missing name gives null, and the resulting NullPointerException is swallowed, so
            // the call returns null.
            Method method = findMethod(methodName);
            method.setAccessible(true);
            // targetClass is passed as the receiver, so only static methods can succeed. Instance
            // methods fail and return null.
            return method.invoke(targetClass, args);
        } catch (Throwable ignored) { }
        return null;
    }

    public Object invokeMethod(String methodName, Class[] parameterTypes, Object... args) {
        try {
            Method method = targetClass.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(targetClass, args);
        } catch (Throwable ignored) { }
        return null;
    }

    @Override
    public void execute() {
        invokeMethod(decode("3f114f4e", 38), new Object[0]);
    }

    // Hex-decodes the input, then undoes a chained XOR with the given key.
    private static String decode(String encoded, int key_int) {
        try{
            byte[] buf = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();

            for (int i = 0; i < buf.length; i++) {
                buf[i] = (byte) ((("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1])));
            }
            byte key = (byte) (key_int ^ 0x68);
            buf[0] = (byte)(buf[0] ^ 0x51);
            for (int i = 1; i < buf.length; i++) {
                buf[i] = (byte)(buf[i] ^ buf[i - 1] ^ key);
            }
            return new String(buf, "UTF-8");
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    private Method findMethod(String methodName) {
        if (methods == null) {
            methods = targetClass.getDeclaredMethods();
        }
        // The first method with a matching name wins, and overloads are not told apart. Use the
        // parameter-type overload when they must be.
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
}
