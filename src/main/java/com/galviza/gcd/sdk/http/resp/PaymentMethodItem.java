package com.galviza.gcd.sdk.http.resp;

/**
 * One payment method offered by the cashier. senderAccountType tells the kind (see
 * PaymentCheck.PayMethod); payType 998 is a pay code and 999 a bank transfer; addType marks the
 * "add bank card" entry.
 */
public class PaymentMethodItem {
    public String senderAccountType;
    public int payType;
    public String addType;
    public String accountId;
    public boolean enable;
    public boolean defaultMethodFlag;
    public boolean needSign;
    public boolean showInPreview;
    public boolean isCalculating;
    public String acTips;
    public long availableBalance;
    public long payAmount;
    public long discountAmount;
    public String bankCode;
    public String bankName;
    public String bankUrl;
    public String bankAccountNo;
    public String cardNo;
    public String cardPin;
    public String cvv;
    public String expiryMonth;
    public String expiryYear;
}
