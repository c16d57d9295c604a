package com.welnorix.geniex.core.api.response;

/**
 * 响应数据
 */
public final class Result<T> {

    /**
     * 结果码
     */
    public int code;

    /**
     * 执行结果描述信息
     */
    public String msg;

    /**
     * 返回结果
     */
    public T data;

    /**
     * 执行结果是否成功
     *
     * @return true  执行成功
     * false 执行失败
     */
    public boolean isSuccess() {
        // Only these three codes count as success. Every other code, including negatives, is a
        // failure.
        return (code == 0 || code == 112328631 || code == 20000);
    }
}
