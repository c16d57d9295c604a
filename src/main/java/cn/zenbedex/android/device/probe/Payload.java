/*
 * Gives payload types a common abstract base that declares no members.
 */
package cn.zenbedex.android.device.probe;

public abstract class Payload {
}
