/*
 * Declares the queries an identifier supplier answers: a list of collected identifiers, plus one
 * yes/no flag per identifier kind, per device maker, and for OS version and app id support.
 */
package cn.zenbedex.android.deviceid.supplier;

import java.util.List;

public interface IdSupplier {
    /**
     * Returns a raw List, so callers get no element type from this signature and must cast each
     * entry.
     */
    List getIdList();
    boolean isIdentifierSupported();
    boolean isOaidSupported();
    boolean isVaidSupported();
    boolean isAaidSupported();
    boolean isHuaweiSupported();
    boolean isOppoSupported();
    boolean isVivoSupported();
    boolean isXiaomiSupported();
    boolean isLenovoSupported();
    boolean isLgSupported();
    boolean isAsusSupported();
    boolean isSonySupported();
    boolean isSamsungSupported();
    boolean isMotorolaSupported();
    boolean isZteSupported();
    boolean isNubiaSupported();
    boolean isHtcSupported();
    boolean isSmartisanSupported();
    boolean isAmazonSupported();
    boolean isRealmeSupported();
    boolean isOnePlusSupported();
    boolean isMeizuSupported();
    boolean isGoogleSupported();
    boolean isOsVersionSupported();
    boolean isAppIdSupported();
}
