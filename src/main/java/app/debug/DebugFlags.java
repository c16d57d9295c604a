package app.debug;

import android.os.Build;

/**
 * Only static flags live here; Build.TYPE is read once, when the class loads.
 */
public abstract class DebugFlags {


    /**
     * 调试模式标志
     * 通过 Build.TYPE 判断：非 "user" 版本即为 debug 模式
     * <p>true: "eng"/"userdebug" 版本</p>
     * <p>false: "user" 版本</p>
     */
    public static final boolean isDebug = !"user".equals(Build.TYPE);


}
