/*
 * Bottom-sheet screen where the user enters contact details: name, phone number, WhatsApp account
 * and a note, plus region and address when the launching intent has a true "address" extra.
 * initView builds the form once: it inflates the layout, throws if any expected child view is
 * missing, hands the inputs to one DataPrefetcher, and wires click, text, touch and coroutine
 * handlers around that shared object. RegionViewModel is observed for province, result and close
 * events, and its stored exchangeInfo pre-fills the inputs. Whether binding is null decides if
 * closeDialog only clears it and goes back, or closes the whole sheet.
 */
package com.welnorix.geniex.advertise.widget

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import api.DispatchLambda
import app.background.CoroutineTask
import app.background.FillInfoClickListener
import app.background.RegionPagerAdapter
import app.background.RegionSelectCallback
import app.background.ValidationWatcher
import app.binding.SheetRegionBinding
import workmanager.UiUtils
import com.transsion.widgetsbottomsheet.bottomsheet.OSBaseCloseBottomSheetDialog
import com.transsion.widgetslib.widget.tablayout.TabLayout
import com.welnorix.geniex.R
import com.galviza.gcd.sdk.ui.view.ActionClickListener
import accumulate.ui.adjustBottomSheetHeight
import extensions.hide
import extensions.show
import fillinfo.DataPrefetcher
import kotlinx.coroutines.launch
import app.overlay.TouchDispatcher
import app.points.RegionViewModel
import ads.events.SuspendBlock
import app.util3.ViewFinder

/**
 * 填写关注信息
 */
class FillInformationDialog : OSBaseCloseBottomSheetDialog() {
    /** The region sheet's views, while the sheet is open. */
    var binding: SheetRegionBinding? = null

    /** The region sheet's pages (set when the sheet opens). */
    var regionAdapter: RegionPagerAdapter? = null

    /**
     * Created lazily on first access, which is the launchRequest call in initView; viewModels() is
     * the ComponentActivity delegate, so the model outlives configuration changes of this screen.
     */
    internal val viewModel by viewModels<RegionViewModel>()

    /**
     * Read from the intent's "address" extra in initView, false when absent; it only decides
     * whether the region and address rows are visible.
     */
    var isAddressMode = false

    override fun initView() {
        super.initView()

        viewInitialized = true

        setDraggable(true)
        getRootBinding().sheetContainer.setMFixedHeight(true)
        setupBehavior()

        isAddressMode = intent.getBooleanExtra("address", false)

        // Issued before the form is inflated and before any observer below is registered.
        viewModel.launchRequest(SuspendBlock(viewModel, null, 12), false)
        val contentView =
            layoutInflater.inflate(R.layout.layout_sheet_fill_information, null, false)

        // 按 ID 查找必需的子视图，缺失时抛出异常。
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById<T>(id, contentView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + contentView.resources.getResourceName(id)
                )

        // Views whose result is discarded are still looked up, so a layout missing any of them
        // throws when the sheet opens; the message carries the missing ID's resource name.
        requireChild<Barrier>(R.id.barrier)
        val etAddress = requireChild<EditText>(R.id.et_address)
        val etName = requireChild<EditText>(R.id.et_name)
        val etNote = requireChild<EditText>(R.id.et_note)
        val etPhoneNumber = requireChild<EditText>(R.id.et_phone_number)
        val etWhatsapp = requireChild<EditText>(R.id.et_whatsapp)
        val groupAddress = requireChild<Group>(R.id.group_address)
        val groupRegion = requireChild<Group>(R.id.group_region)
        requireChild<View>(R.id.line_address)
        requireChild<View>(R.id.line_name)
        requireChild<View>(R.id.line_note)
        requireChild<View>(R.id.line_phone_number)
        requireChild<View>(R.id.line_region)
        requireChild<View>(R.id.line_whatsapp)
        requireChild<TextView>(R.id.tvAddressDes)
        requireChild<TextView>(R.id.tv_address_error_notice)
        val tvConfirm = requireChild<Button>(R.id.tv_confirm)
        requireChild<TextView>(R.id.tvNameDes)
        val tvNameErrorNotice = requireChild<TextView>(R.id.tv_name_error_notice)
        requireChild<TextView>(R.id.tvNoteDes)
        requireChild<TextView>(R.id.tvNoteDes2)
        requireChild<TextView>(R.id.tv_note_error_notice)
        requireChild<TextView>(R.id.tvPhoneNumberDes)
        val tvPhoneNumberErrorNotice = requireChild<TextView>(R.id.tv_phone_number_error_notice)
        val tvRegion = requireChild<TextView>(R.id.tv_region)
        requireChild<TextView>(R.id.tvRegionDes)
        requireChild<TextView>(R.id.tvWhatsappDes)
        val tvWhatsappErrorNotice = requireChild<TextView>(R.id.tv_whatsapp_error_notice)

        // The as-cast needs the layout's root to be a ConstraintLayout, else it throws
        // ClassCastException; this one instance is then shared by every listener and observer
        // below.
        val dataPrefetcher = DataPrefetcher(
            contentView as ConstraintLayout,
            etAddress,
            etName,
            etNote,
            etPhoneNumber,
            etWhatsapp,
            groupAddress,
            groupRegion,
            tvConfirm,
            tvNameErrorNotice,
            tvPhoneNumberErrorNotice,
            tvRegion,
            tvWhatsappErrorNotice
        )
        // Inside this block the receiver is dataPrefetcher, which is why the screen itself is
        // written this@FillInformationDialog.
        dataPrefetcher.run {
            // 注册提交按钮。
            UiUtils.setThrottledClickListener(
                dataPrefetcher.tvConfirm,
                ActionClickListener(2, dataPrefetcher, this@FillInformationDialog)
            )
            // 注册地区按钮。
            UiUtils.setThrottledClickListener(dataPrefetcher.tvRegion, FillInfoClickListener(this@FillInformationDialog, 1))

            // Only name, phone and WhatsApp get a ValidationWatcher, each with its own index; the
            // note gets a touch handler instead, and address gets neither here.
            dataPrefetcher.etName.addTextChangedListener(ValidationWatcher(dataPrefetcher, 0))
            dataPrefetcher.etPhoneNumber.addTextChangedListener(ValidationWatcher(dataPrefetcher, 1))
            dataPrefetcher.etWhatsapp.addTextChangedListener(ValidationWatcher(dataPrefetcher, 2))
            dataPrefetcher.etNote.setOnTouchListener(
                TouchDispatcher(this@FillInformationDialog, dataPrefetcher)
            )
            dataPrefetcher.run {
                // Launched in lifecycleScope, so the task is cancelled when this screen is
                // destroyed.
                lifecycleScope.launch(block = CoroutineTask(this@FillInformationDialog, dataPrefetcher, null, 0))
            }

            // Bound to this screen's lifecycle: updates arrive only while it is at least started,
            // and the observers are removed on destroy.
            viewModel.provinceData.observe(
                this@FillInformationDialog,
                RegionSelectCallback(this@FillInformationDialog, 0)
            )
            viewModel.resultData.observe(
                this@FillInformationDialog,
                DispatchLambda(13, this@FillInformationDialog, dataPrefetcher)
            )

            viewModel.closeEvent.observe(
                this@FillInformationDialog,
                RegionSelectCallback(this@FillInformationDialog, 1)
            )

            // 填充默认值。
            viewModel.exchangeInfo.value?.let { exchangeInfo ->
                exchangeInfo.userName?.let {
                    // A blank stored value leaves the input untouched.
                    if (!it.isBlank())
                        etName.setText(exchangeInfo.userName)
                }
                exchangeInfo.phoneNumber?.let {
                    if (!it.isBlank())
                        etPhoneNumber.setText(exchangeInfo.phoneNumber)
                }

                // Region is tested with isEmpty, not isBlank, so a whitespace-only region is still
                // shown; region "A" with city "B" reads "A,B", and with an empty city just "A".
                if (!TextUtils.isEmpty(exchangeInfo.region)) {
                    tvRegion.text = if (TextUtils.isEmpty(exchangeInfo.city))
                        exchangeInfo.region
                    else
                        exchangeInfo.region + "," + exchangeInfo.city
                }

                exchangeInfo.address?.let {
                    if (!it.isBlank())
                        etAddress.setText(exchangeInfo.address)
                }
                exchangeInfo.whatsAppAccount?.let {
                    if (!it.isBlank())
                        etWhatsapp.setText(exchangeInfo.whatsAppAccount)
                }
                exchangeInfo.remark?.let {
                    if (!it.isBlank())
                        etNote.setText(exchangeInfo.remark)
                }
            }

            // Region and address rows always toggle together; when hidden, their views are still
            // wired above.
            if (!isAddressMode) {
                // 隐藏地址。
                groupRegion.hide()
                groupAddress.hide()
            } else {
                // 展示地址。
                groupRegion.show()
                groupAddress.show()
            }
            // 注册标题栏关闭以及标题。
            createPageView(contentView).apply {
                setTitle(R.string.point_filling_information)
                setOnCloseClickListener(FillInfoClickListener(this@FillInformationDialog, 0))
            }
            this@FillInformationDialog.adjustBottomSheetHeight()
        }
    }

    /**
     * Ignores the argument and always passes false, so the sheet never goes full height whatever a
     * caller asks.
     */
    override fun setFullHeight(fullHeight: Boolean) {
        super.setFullHeight(false)
    }

    /**
     * 更新 tab 名称。
     */
    fun setTabText(position: Int, tab: String) {
        // With no binding the count is 0 and the range 0..-1 is empty, so nothing is renamed; with
        // 3 tabs, positions 0 to 2 are accepted and 3 is ignored.
        val tabCount = binding?.let { (it.tabs as TabLayout).tabCount } ?: 0
        if (position in 0..tabCount - 1) {
            binding?.let { (it.tabs as TabLayout).getTabAt(position)?.setText(tab) }
        }
    }

    /** The form's close button: the sheet closes without handing back details. */
    fun saveAddress() {
        animateDismiss()
    }

    /** Closes the region sheet (back to the form), or the whole sheet when the form is on top. */
    override fun closeDialog() {
        // binding is cleared before onBackPressed, so a second call reaches super.closeDialog.
        if (binding != null) {
            binding = null
            onBackPressed()
        } else {
            super.closeDialog()
        }
    }

    /** The details were handed back: the sheet closes. */
    fun closePage() {
        animateDismiss()
    }
}
