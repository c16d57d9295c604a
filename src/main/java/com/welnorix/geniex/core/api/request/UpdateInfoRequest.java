/*
 * Profile update request; each field is either the given value or null, as chosen by the mask.
 */
package com.welnorix.geniex.core.api.request;

@SuppressWarnings("unused")
public final class UpdateInfoRequest extends Request {
    private final String avatar;
    private final String nickName;
    private final String nin;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final Boolean sex;

    // Bits of defaultMask mark the arguments that fall back to null
    public UpdateInfoRequest(String avatar,
                             String nickName,
                             String nin,
                             String firstName,
                             String middleName,
                             String lastName,
                             Boolean sex,
                             int defaultMask) {
        super(true);
        // For example, a mask of 0x22 sets bits 2 and 0x20, which makes nickName and lastName null
        // and keeps every other argument.
        this.avatar = (defaultMask & 1) != 0 ? null : avatar;
        this.nickName = (defaultMask & 2) != 0 ? null : nickName;
        this.nin = (defaultMask & 4) != 0 ? null : nin;
        this.firstName = (defaultMask & 8) != 0 ? null : firstName;
        this.middleName = (defaultMask & 0x10) != 0 ? null : middleName;
        this.lastName = (defaultMask & 0x20) != 0 ? null : lastName;
        // sex is a boxed Boolean, so null stays distinct from false.
        this.sex = (defaultMask & 0x40) != 0 ? null : sex;
    }
}
