/*
 * Shows a phone-number entry screen that needs the agreement checkbox ticked before it sends a
 * pre-check request for the typed number. The inner classes share the activity's views and extras.
 * initView has LoginViewController wire the views. The text watcher reformats input into groups
 * and pushes it into PhoneInputHolder, whose setter strips spaces and re-evaluates the Next
 * button. Navigator opens the OTP page and passes on the launch extras, and both the system back
 * key and the title bar's back button lead to showLeaveDialog.
 */
package com.galviza.gcd.sdk.ui._page.v2

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import com.galviza.gcd.sdk.ActivityStack
import com.galviza.gcd.sdk.R
import com.galviza.gcd.sdk.config.ConfigCenter
import com.galviza.gcd.sdk.http.HttpV2Api
import com.galviza.gcd.sdk.http.req.PreCheckPhoneReq
import com.galviza.gcd.sdk.ui.base.BaseStyleActivity
import com.galviza.gcd.sdk.ui.base.gone
import com.galviza.gcd.sdk.ui.base.showKeyboard
import com.galviza.gcd.sdk.ui.base.visible
import com.galviza.gcd.sdk.util.AmountUtil
import com.galviza.gcd.sdk.util.BarUtils
import com.galviza.gcd.sdk.util.FontUtil
import com.galviza.gcd.sdk.util.StatisticsUtil
import com.galviza.gcd.sdk.util.StringUtil
import app.ui.dialog2.DialogBuilder
import java.util.regex.Pattern
import kotlin.properties.Delegates
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.galviza.gcd.sdk.util.PageRouteUtil
import com.jalrevo.lib.ui.button.PpButton
import com.jalrevo.lib.ui.titlebar.PpTitleBar

class LoginV2Page: BaseStyleActivity() {

    /**
     * Extras are read lazily on first access; a missing extra gives 0 for the Int and Long values
     * and null for the strings.
     */
    private val nextPage: Int by lazy {
        intent?.getIntExtra("PAGE", 0) ?: 0
    }
    /**
     * Used only to prefill the edit field in bindEditText; the OTP page receives the typed number
     * instead.
     */
    private val phone: String? by lazy {
        intent?.getStringExtra("_MOBILE_NO")
    }
    private val productName: String? by lazy { intent?.getStringExtra("NAME") }
    private val orderAmount: Long by lazy {
        intent?.getLongExtra("AMOUNT", 0L) ?: 0L
    }

    val loginController by lazy { LoginViewController() }
    private val phoneHolder by lazy { PhoneInputHolder() }
    val navigator by lazy { Navigator() }

    /**
     * Each getter calls findViewById on every access rather than caching the view.
     */
    private val gcd_title_bar: PpTitleBar get() = findViewById(R.id.gcd_title_bar)
    private val gcd_data_money_module: View get() = findViewById(R.id.gcd_data_money_module)
    private val gcd_product: TextView get() = findViewById(R.id.gcd_product)
    private val gcd_title_amount: TextView get() = findViewById(R.id.gcd_title_amount)
    private val gcd_edit: EditText get() = findViewById(R.id.gcd_edit)
    private val gcd_clear: ImageView get() = findViewById(R.id.gcd_clear)
    private val gcd_error: TextView get() = findViewById(R.id.gcd_error)
    private val gcd_agreement: TextView get() = findViewById(R.id.gcd_agreement)
    private val checkAgreement: CheckBox get() = findViewById(R.id.checkAgreement)
    private val tvAgreementHint: TextView get() = findViewById(R.id.tvAgreementHint)
    private val gcd_next_btn: PpButton get() = findViewById(R.id.gcd_next_btn)

    companion object{
        const val WHITE_SPACE = ' '
        private const val PAGE_NAME = "LoginPage(SDK)"
    }

    inner class Navigator {
        fun openCheckOtp(
            isRegister: Boolean,
            isTier0: Boolean,
            hasPin: Boolean
        ) {
            // Passes on the extras this page was started with plus the three flags; the phone goes
            // under "PHONE" as the phoneWithZero form of the space-free input.
            val intent = Intent(getPageActivity(), LoginCheckOtpPage::class.java).apply {
                putExtra("IS_REGISTER", isRegister)
                putExtra("IS_TIER0", isTier0)
                putExtra("HAS_PIN", hasPin)
                putExtra("NAME", productName)
                putExtra("PAGE", nextPage)
                putExtra("AMOUNT", orderAmount)
                putExtra("PHONE", StringUtil.phoneWithZero(phoneHolder.inputPhone))
            }
            startActivity(intent)
        }

        fun jumpToH5PPAgreementPage() {
            PageRouteUtil.openInternalH5DialogPage(this@LoginV2Page, "Privacy Policy", "/h5/privacy-policy")
        }

        fun jumpToH5TSAgreementPage() {
            PageRouteUtil.openInternalH5DialogPage(this@LoginV2Page, "Terms and Conditions", "/h5/terms-and-conditions")
        }
    }

    inner class PhoneInputHolder {
        /**
         * Assigning a spaced value makes the observer assign again with spaces removed, so it
         * re-enters once and updateNextButtonState runs on both passes. For example "091 7123
         * 4567" ends as "09171234567".
         */
        var inputPhone: String by Delegates.observable("") { _, _, _ ->
            if (inputPhone.contains(" ")) {
                inputPhone = inputPhone.replace(" ", "")
            }
            loginController.updateNextButtonState()
        }
    }

    inner class LoginViewController {
        /**
         * Guards afterTextChanged against its own setText call: set true before reformatting and
         * cleared by the re-entered pass.
         */
        var isFormatting = false
        fun setupTitleBar() {
            setStatusBarColor(ContextCompat.getColor(this@LoginV2Page, R.color.gcd_page_bg_color))
            BarUtils.setStatusBarLightMode(this@LoginV2Page, true)
            gcd_title_bar.setBackButtonClickListener { onBackClick(it) }
        }

        fun bindEditText() {
            gcd_edit.setRawInputType(InputType.TYPE_CLASS_PHONE)
            // The pattern filter runs first and can reject an insertion; LengthFilter then caps
            // the text at 13 chars, which fits 11 digits plus two spaces.
            gcd_edit.filters = arrayOf(
                object : InputFilter {
                    override fun filter(
                        source: CharSequence,
                        start: Int,
                        end: Int,
                        dest: Spanned?,
                        dstart: Int,
                        dend: Int
                    ): CharSequence? {
                        // Returning "" drops the whole inserted chunk if any char is not a digit
                        // or space, so pasting "+63 917" inserts nothing; null keeps the source as
                        // typed.
                        val pattern = Pattern.compile("^[\\d ]*\$")
                        val matcher = pattern.matcher(source)
                        return if (!matcher.matches()) {
                            ""
                        } else {
                            null
                        }
                    }
                },
                InputFilter.LengthFilter(13)
            )

            gcd_edit.setOnFocusChangeListener { v, hasFocus -> onEditFocusChange(v, hasFocus) }

            gcd_edit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(softInput: Editable) {
                    val inputStr = gcd_edit.text.toString()
                    if (!TextUtils.isEmpty(inputStr)) {
                        // setText below re-enters this callback; that pass leaves the text as it is
                        if (isFormatting) {
                            isFormatting = false
                        } else {
                            isFormatting = true
                            // Groups the digits as "XXX XXXX XXXX" and keeps the cursor in place
                            val inputBuffer = StringBuffer(inputStr)
                            // index follows the cursor so it shifts with each space removed or
                            // inserted before it.
                            var index: Int = gcd_edit.selectionStart
                            var i = 0
                            // Strips every existing space and inserts one wherever (i-3)%5==0,
                            // which is indices 3 and 8. Trace "09171234567": a space at 3 gives
                            // "091 71234567", then at 8 gives "091 7123 4567".
                            while (i < inputBuffer.length) {
                                if (inputBuffer[i] == WHITE_SPACE) {
                                    inputBuffer.delete(i, i + 1)
                                    if (i < index) {
                                        --index
                                    }
                                    // Deletion moves the next char into position i, so stepping
                                    // back makes the ++i below revisit it.
                                    --i
                                } else if ((i - 3) % 5 == 0) {
                                    inputBuffer.insert(i, WHITE_SPACE)
                                    if (i < index) {
                                        ++index
                                    }
                                }
                                ++i
                            }
                            try {
                                gcd_edit.setText(inputBuffer.toString())
                                val targetIndex =
                                    if (inputBuffer.length <= index) inputBuffer.length else index
                                gcd_edit.setSelection(targetIndex)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // The clear icon shows only when the field has focus and is non-empty;
                    // onEditFocusChange applies the same rule when focus changes.
                    if (gcd_edit.isFocused && softInput.length > 0) {
                        gcd_clear.visible()
                    } else {
                        gcd_clear.gone()
                    }

                    // Any edit dismisses the agreement hint that onNextClick shows.
                    tvAgreementHint.gone()

                    // Hands the text to PhoneInputHolder, which strips spaces and refreshes the
                    // Next button.
                    phoneHolder.inputPhone = softInput.toString()
                }
            })

            gcd_clear.setOnClickListener { onClearClick(it) }

            // Setting the text runs the watcher above, so a prefilled number is formatted and
            // validated like typed input.
            phone?.let {
                gcd_edit.setText(StringUtil.getPhoneWithoutCode(it))
            } ?: gcd_edit.setText("")
        }

        fun onClearClick(v: View) {
            // Goes through the watcher, which empties inputPhone and so disables Next.
            gcd_edit.setText("")
        }

        fun bindNextButton() {
            gcd_next_btn.setOnClickListener { onNextClick(it) }
        }

        fun bindAgreementCheckbox(){
            // Unchecking leaves the hint as it is; only checking hides it.
            checkAgreement.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    tvAgreementHint.gone()
                }
            }
        }

        fun onEditFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus && phoneHolder.inputPhone.length > 0) {
                gcd_clear.visible()
            } else {
                gcd_clear.gone()
            }
        }

        fun onHelpClick(v: View){
            // Calls finishAll on the ActivityStack instance rather than finishing only this page.
            ActivityStack.getInstance().finishAll()
        }

        fun onBackClick(v: View) {
            onBackPressed()
        }

        fun updateNextButtonState(){
            // Leaves the enabled state untouched while the button's state is 1 or 2.
            if(gcd_next_btn.state == 2 || gcd_next_btn.state == 1){
                return
            }
            // Accepts 11 digits starting with 0, or 10 to 11 digits starting with 1–9.
            // "09171234567" and "9171234567" pass; "0917123456", which has 10 digits and a leading
            // 0, fails both.
            if((Pattern.compile("^0\\d{10}\$").matcher(phoneHolder.inputPhone).matches() || Pattern.compile("^[1-9]\\d{9,10}\$").matcher(phoneHolder.inputPhone).matches())){
                gcd_next_btn.setEnabled(true)
            } else {
                gcd_next_btn.setEnabled(false)
            }
        }

        fun onNextClick(v: View){
            // Without agreement no request is sent; the hint is shown with a fade-in animation
            // instead.
            if(checkAgreement.isChecked){
                StatisticsUtil.get().logClickEvent("PayWithWalletLoginPageElementClick", PAGE_NAME, "Next")
                // The number is built from the space-free input via phoneWithZero and then
                // getPhoneWithCode; PreCheckPhoneListener gets this activity and the request to
                // handle the result.
                val req = PreCheckPhoneReq(StringUtil.getPhoneWithCode(StringUtil.phoneWithZero(phoneHolder.inputPhone)))
                gcd_error.gone()
                // Loading is switched on here before the call; this method never switches it off.
                gcd_next_btn.setLoading(true)
                HttpV2Api.phonePreCheck(req, PreCheckPhoneListener(this@LoginV2Page, req))
            }else{
                tvAgreementHint.visible()
                val animation = AnimationUtils.loadAnimation(this@LoginV2Page, R.anim.gcd_alpha_in)
                tvAgreementHint.startAnimation(animation)
            }
        }

        fun showLeaveDialog(){
            val hint = getString(R.string.gcd_str_continue_to_earn_rewards)
            val builder = DialogBuilder(this@LoginV2Page)
            builder.setMessage(R.string.gcd_str_transaction_not_yet_completed)
            builder.message = hint
            // Continue has no listener, so it only closes the dialog; Leave goes to onHelpClick.
            builder.setPositiveButton(R.string.gcd_str_continue, null)
            builder.setNegativeButton(R.string.gcd_str_leave) { v -> onHelpClick(v) }
            builder.gravity = 0
            val dialog = builder.create()
            // Neither back nor a touch outside dismisses it, so a button must be picked.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.gcd_login_v2_page_layout
    }

    override fun initView() {
        StatisticsUtil.get().logPageViewEvent("PayWithWalletLoginPageVisit", PAGE_NAME)

        loginController.setupTitleBar()

        // When ConfigCenter's page is 2 or 3, the product and amount block is hidden.
        if(ConfigCenter.get().page == 2 || ConfigCenter.get().page == 3){
            gcd_data_money_module.gone()
        }else{
            gcd_data_money_module.visible()
            // Shadows the lazy property. An amount of 0 or less, including a missing extra, falls
            // back to ConfigCenter's orderAmount.
            var orderAmount = orderAmount
            if (orderAmount <= 0) {
                orderAmount = ConfigCenter.get().orderAmount
            }
            gcd_product.text = ConfigCenter.get().productInfo
            gcd_title_amount.text = AmountUtil.getFormatAmountWithCurrency(orderAmount)
            FontUtil.setTextViewFont(gcd_title_amount, "fonts/JalreVoNum-Bold.ttf")
        }

        // bindEditText prefills the field, which already runs the watcher and sets Next's enabled
        // state.
        loginController.bindEditText()
        loginController.bindNextButton()
        loginController.bindAgreementCheckbox()

        val agreement = "I have read, understood, and agreed to Terms and Conditions & Privacy Policy"
        val ssb = SpannableString(agreement)
        val applyLinkSpan = LinkSpanApplier(ssb)
        // Spans are placed by searching agreement, so both phrases must appear in it word for word.
        applyLinkSpan.invoke(agreement,"Privacy Policy", OpenPrivacyPolicyPage(navigator))
        applyLinkSpan.invoke(agreement,"Terms and Conditions", OpenTermsOfServicePage(navigator))
        gcd_agreement.text = ssb
        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // hides the tap background.
        gcd_agreement.movementMethod = LinkMovementMethod.getInstance()
        gcd_agreement.setHighlightColor(Color.TRANSPARENT)

        showKeyboard(gcd_edit)
    }

    override fun onBackPressed() {
        // super is not called, so back never closes the page directly; only the dialog's buttons
        // decide.
        loginController.showLeaveDialog()
    }

    override fun init() {

    }

    override fun process() {

    }

    /**
     * getIntent still returns the first intent because setIntent is not called here, so the lazy
     * extras never see the new one; only the keyboard is shown again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showKeyboard(gcd_edit)
    }
}
