/*
 * Enumerates payment icons for the Iconics icon-font library: each constant pairs a fixed
 * character with a typeface holder, and the IconFontGlyph methods expose the constant's name, that
 * character and the typeface. The constructor calls LazyFactory.newLazy with
 * DailyPushCount.TYPEFACE_LOADER once per constant, and getTypeface reads the holder's value and
 * casts it to ITypeface on every call.
 */
package app.icons;

import app.analytics.AnalyticsConfig;

import app.util.LazyFactory;

import app.icons.font.IconFontGlyph;

public enum PayIcon implements IconFontGlyph {
    pay_Add((char) 0xe617),
    pay_AddFill((char) 0xe629),
    pay_AddOutline((char) 0xe616),
    pay_Addressbook((char) 0xe623),
    pay_ArrowLeft((char) 0xe608),
    pay_ArrowRight((char) 0xe60a),
    pay_ArrowUp((char) 0xe612),
    pay_Arrowdown((char) 0xe609),
    pay_Bankcard((char) 0xe644),
    pay_Canceltransfer((char) 0xe645),
    pay_CheckboxFill((char) 0xe638),
    pay_CheckboxOutline((char) 0xe632),
    pay_CircleFill((char) 0xe62b),
    pay_CircleOutline((char) 0xe60f),
    pay_Close((char) 0xe607),
    pay_CloseFill((char) 0xe636),
    pay_CloseOutline((char) 0xe615),
    pay_Coupons((char) 0xe64b),
    pay_CustomerService((char) 0xe61a),
    pay_Edit((char) 0xe613),
    pay_Email((char) 0xe639),
    pay_Filter((char) 0xe61e),
    pay_FinanceFill((char) 0xe640),
    pay_FinanceOutline((char) 0xe614),
    pay_Hide((char) 0xe62e),
    pay_HomePageFill((char) 0xe63f),
    pay_HomePageOutline((char) 0xe622),
    pay_Information((char) 0xe641),
    pay_InformationFill((char) 0xe63a),
    pay_InformationOutline((char) 0xe628),
    pay_Inquiry((char) 0xe646),
    pay_Invite((char) 0xe625),
    pay_Like((char) 0xe62d),
    pay_Loading((char) 0xe611),
    pay_MeOutline((char) 0xe61f),
    pay_Menu((char) 0xe606),
    pay_Monitor((char) 0xe647),
    pay_More((char) 0xe604),
    pay_News((char) 0xe618),
    pay_Notification((char) 0xe637),
    pay_Notification1((char) 0xe63c),
    pay_PhoneFill((char) 0xe62c),
    pay_QuestionFill((char) 0xe63d),
    pay_ReceiveAccount((char) 0xe643),
    pay_RepaymentAccount((char) 0xe642),
    pay_Scan((char) 0xe624),
    pay_Schedule((char) 0xe63e),
    pay_Search((char) 0xe619),
    pay_Security((char) 0xe635),
    pay_Selected((char) 0xe621),
    pay_SelectedFill((char) 0xe62a),
    pay_SelectedOutline((char) 0xe626),
    pay_Setup((char) 0xe627),
    pay_Share((char) 0xe61d),
    pay_Show((char) 0xe61c),
    pay_TransactionHistory((char) 0xe61b),
    pay_WarningFill((char) 0xe63b),
    pay_WarningOutline((char) 0xe62f),
    pay_Contactperson((char) 0xe633),
    pay_Copy((char) 0xe648),
    pay_Delete((char) 0xe620),
    pay_Exchange((char) 0xe64a),
    pay_Phone((char) 0xe634),
    pay_Whatsapp((char) 0xe649);

    /**
     * Character returned by getCharacter, fixed by the constant's constructor argument.
     */
    public final char glyph;

    /**
     * Holder returned by LazyFactory.newLazy; its value must be null or an ITypeface, since
     * getTypeface casts it.
     */
    public final AnalyticsConfig typeface;

    /**
     * Runs once for each constant when the enum class initializes, so every constant makes its own
     * newLazy call.
     */
    PayIcon(char c2) {
        this.glyph = c2;
        this.typeface = LazyFactory.newLazy(DailyPushCount.TYPEFACE_LOADER);
    }

    @Override
    public String getFormattedName() {
        // Wraps the constant name in braces, e.g. pay_Add gives "{pay_Add}", so renaming a
        // constant changes this string.
        return "{" + name() + "}";
    }

    @Override
    public String getName() {
        // Returns the enum constant name, the same text getFormattedName wraps in braces.
        return name();
    }

    @Override
    public char getCharacter() {
        return glyph;
    }

    @Override
    public com.mikepenz.iconics.typeface.ITypeface getTypeface() {
        return (com.mikepenz.iconics.typeface.ITypeface) typeface.getValue();
    }
}
