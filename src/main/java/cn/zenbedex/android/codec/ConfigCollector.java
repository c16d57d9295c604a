package cn.zenbedex.android.codec;

import java.util.Map;

/**
 * 配置采集回调接口。
 */
public interface ConfigCollector {
    /**
     * 回调采集到的参数。
     *
     * @param params 键值对参数
     */
    void onConfig(Map params);
}
