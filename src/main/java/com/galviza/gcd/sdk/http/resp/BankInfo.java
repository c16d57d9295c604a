package com.galviza.gcd.sdk.http.resp;

/**
 * A bank, and when the user enters a card, the card details kept with it.
 */
public class BankInfo {
    public String bankCode;
    public String bankName;
    public String bankUrl;
    public String indexType;
    public String cardNo;
    public String cardPin;
    public String cvv;
    public String expiryMonth;
    public String expiryYear;
    public String bankAccountNo;

    /**
     * The upper-case first letter of the bank name, which groups the bank list; "#" for a name
     * that does not start with a letter.
     */
    public String firstLetter() {
        if (bankName == null || bankName.isEmpty() || !Character.isLetter(bankName.charAt(0))) {
            return "#";
        }
        return String.valueOf(Character.toUpperCase(bankName.charAt(0)));
    }

    /**
     * True when both banks are listed under the same first letter.
     */
    public boolean firstLetterEq(BankInfo other) {
        return other != null && firstLetter().equals(other.firstLetter());
    }
}
