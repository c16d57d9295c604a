package cn.zenbedex.android.codec;

/**
 * 用作构造方法参数的标记类型。
 */
class FactoryToken {
}
