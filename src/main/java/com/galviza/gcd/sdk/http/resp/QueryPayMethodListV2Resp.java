/*
 * Static helpers that inspect, filter, order and merge a payment-method list such as the data
 * field, classifying each entry through PaymentCheck.Judgement. getLogicPayMethodList builds the
 * display order by dropping entries that fail the version, Strategy and ConfigCenter checks and
 * then grouping the rest; index finds an entry in that ordered list by identity. The other methods
 * search for one kind of entry or copy discount amounts between two lists matched with isEq.
 */
package com.galviza.gcd.sdk.http.resp;

import com.galviza.gcd.sdk.config.ConfigCenter;
import com.galviza.gcd.sdk.config.Strategy;
import com.galviza.gcd.sdk.util.PaymentCheck;

import java.util.ArrayList;
import java.util.List;

public class QueryPayMethodListV2Resp extends CommonResult {
    public List<PaymentMethodItem> data;

    /**
     * Returns true only when a matching entry exists and the last one found has a null accountId,
     * so for [match with accountId "a", match with null] the result is true.
     */
    public static boolean checkOKCardIsNotOpen(List<PaymentMethodItem> list) {
        String okcAccountId = null;
        boolean hasOKC = false;
        for (PaymentMethodItem it : list) {
            if (PaymentCheck.Judgement.isOKCardBean(it)) {
                hasOKC = true;
                okcAccountId = it.accountId;
            }
        }
        if (hasOKC && okcAccountId == null) {
            return true;
        }
        return false;
    }

    public static PaymentMethodItem getAddBankBean(List<PaymentMethodItem> list) {
        for (PaymentMethodItem it : list) {
            if (PaymentCheck.Judgement.isAddBankCardBean(it)) {
                return it;
            }
        }
        return null;
    }

    public static PaymentMethodItem getOKCardBean(List<PaymentMethodItem> list) {
        for (PaymentMethodItem it : list) {
            if (PaymentCheck.Judgement.isOKCardBean(it)) {
                return it;
            }
        }
        return null;
    }

    /**
     * Always returns a new list, empty for a null input, keeping the remaining entries in their
     * original order.
     */
    public static List<PaymentMethodItem> getListExcludeAddBank(List<PaymentMethodItem> allPayList) {
        List<PaymentMethodItem> list = new ArrayList<>();
        if (allPayList != null) {
            for (PaymentMethodItem it : allPayList) {
                if (PaymentCheck.Judgement.isAddBankCardBean(it)) {
                    continue;
                }
                list.add(it);
            }
        }
        return list;
    }

    public static boolean hasAddBank(List<PaymentMethodItem> all) {
        if(all==null){
            return false;
        }
        for (PaymentMethodItem it : all) {
            if (PaymentCheck.Judgement.isAddBankCardBean(it)) {
                return true;
            }
        }
        return false;
    }

    public static String getJalreVoAccountId(List<PaymentMethodItem> list) {
        if (list == null) {
            return null;
        }
        String accountId = null;
        for (PaymentMethodItem it : list) {
            if (PaymentCheck.Judgement.isJalreVoBean(it)) {
                // The last JalreVo entry wins, so the result can be null even when a JalreVo entry
                // exists.
                accountId = it.accountId;
            }
        }
        return accountId;
    }

    /**
     * 排序：可用的在前，然后是添加银行卡，最后是不可用的
     */
    public static List<PaymentMethodItem> getLogicPayMethodList(List<PaymentMethodItem> list) {
        // Three buckets keep each group's input order while the result is assembled as enabled,
        // then add-bank, then disabled; for input [disabled X, enabled Y, add-bank Z] the result
        // is [Y, Z, X].
        List<PaymentMethodItem> returnList = new ArrayList<>();
        List<PaymentMethodItem> goodList = new ArrayList<>();
        List<PaymentMethodItem> addBankList = new ArrayList<>();
        List<PaymentMethodItem> badList = new ArrayList<>();
        if (list != null) {
            for (PaymentMethodItem it : list) {
                if (!PaymentCheck.Judgement.isPaymentMethodUsableThisVersion(it)) {
                    continue;
                }
                if (Strategy.checkFilterFlexiOKC() && PaymentCheck.Judgement.isOKCardBean(it)) {
                    continue;
                }
                // ConfigCenter.get() is read again for every entry, and this drops only matching
                // entries that lack an accountId, keeping those that have one.
                if (ConfigCenter.get().isDisableFlexiOpenAccount && PaymentCheck.Judgement.isOKCardBean(it) && it.accountId == null) {
                    continue;
                }
                // Add-bank is tested before the enable flag, so such an entry lands in its own
                // bucket whether or not it is enabled.
                if (PaymentCheck.Judgement.isAddBankCardBean(it)) {
                    addBankList.add(it);
                } else if (it.enable) {
                    // 可用的
                    goodList.add(it);
                } else {
                    badList.add(it);
                }
            }
        }
        returnList.addAll(goodList);
        returnList.addAll(addBankList);
        returnList.addAll(badList);
        return returnList;
    }

    /**
     * True as soon as one enabled entry is neither a USSD nor a pay-by-bank-transfer kind; a null
     * or empty list gives false.
     */
    public static boolean isAvailable(List<PaymentMethodItem> list) {
        if (list == null) {
            return false;
        }
        for (PaymentMethodItem it : list) {
            if (!it.enable) {
                continue;
            }
            if (PaymentCheck.Judgement.isUSSDBean(it)) {
                // ussd never available
                continue;
            }
            if (PaymentCheck.Judgement.isPayByBankTransferBean(it)) {
                // PayByBankTransfer never available 去除 Pay By Bank Transfer
                continue;
            }
            return true;
        }
        return false;
    }

    public static int index(List<PaymentMethodItem> listLogic, PaymentMethodItem curBean) {
        int curSelectPos = -1;
        if (listLogic != null && curBean != null) {
            for (int i = 0; i < listLogic.size(); i++) {
                // Compares by reference, so curBean must be the very instance held in listLogic;
                // an equal copy yields -1, and if the same instance appears twice the last
                // position wins.
                if (listLogic.get(i) == curBean) {
                    curSelectPos = i;
                }
            }
        }
        return curSelectPos;
    }

    private static PaymentMethodItem getByBean(List<PaymentMethodItem> listTo, PaymentMethodItem bean) {
        for (PaymentMethodItem it : listTo) {
            if (PaymentCheck.Judgement.isEq(bean, it)) {
                return it;
            }
        }
        return null;
    }

    /**
     * Values flow from listTo into listFrom: each listFrom entry takes the discountAmount of the
     * first listTo entry that isEq matches, and entries without a match keep their own value.
     */
    public static void updateDiscount(List<PaymentMethodItem> listFrom, List<PaymentMethodItem> listTo) {
        if (listFrom == null || listTo == null) {
            return;
        }
        for (PaymentMethodItem it : listFrom) {
            PaymentMethodItem bean = getByBean(listTo, it);
            if (bean != null) {
                it.discountAmount = bean.discountAmount;
            }
        }
    }

}
