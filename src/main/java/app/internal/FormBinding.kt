package app.internal

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

/**
 * The views of the fill-information sheet (layout_sheet_fill_information): the contact inputs,
 * their error notices, the region row and the confirm button. The second names are the ones the
 * form's text setters and validators use. The setters' kinds follow the saved contact cookies
 * (name, phone, address, WhatsApp), so their third input is the address and their fourth the
 * WhatsApp number; the validators' notices follow the watched inputs (name, phone, WhatsApp).
 */
class FormBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val etAddress: EditText,
    @JvmField val etName: EditText,
    @JvmField val etNote: EditText,
    @JvmField val etPhoneNumber: EditText,
    @JvmField val etWhatsapp: EditText,
    @JvmField val groupAddress: Group,
    @JvmField val groupRegion: Group,
    @JvmField val tvConfirm: Button,
    @JvmField val tvNameErrorNotice: TextView,
    @JvmField val tvPhoneNumberErrorNotice: TextView,
    @JvmField val tvRegion: TextView,
    @JvmField val tvWhatsappErrorNotice: TextView,
) {
    @JvmField val nameInput: EditText = etName
    @JvmField val phoneInput: EditText = etPhoneNumber
    @JvmField val emailInput: EditText = etAddress
    @JvmField val addressInput: EditText = etWhatsapp

    /** Notice under the name input. */
    @JvmField val emailError: TextView = tvNameErrorNotice
    /** Notice under the phone input. */
    @JvmField val phoneError: TextView = tvPhoneNumberErrorNotice
    /** Notice under the WhatsApp input. */
    @JvmField val codeError: TextView = tvWhatsappErrorNotice
}
