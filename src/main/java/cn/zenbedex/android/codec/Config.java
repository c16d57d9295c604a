/*
 * Mutable static settings, empty until assigned, read when building the config request.
 */
package cn.zenbedex.android.codec;

/**
 * 全局 HTTP 配置。
 */
public class Config {
    public static String serverUrl = "";
    public static String channelCode = "";
}
