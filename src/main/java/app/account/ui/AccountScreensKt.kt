/*
 * Builds an account-deletion screen with a phone-and-code form, a confirmation dialog, and a login
 * body with four steps. Each function takes a composer and a flag int n, and folds per-parameter
 * checks into a dirty int. composer.O then decides whether the body runs or composer.R is called
 * instead. Each function then registers, on the scope from composer.r(), a lambda that calls the
 * same function again with n or 1. AccountDeletionScreen resolves its view model and feeds
 * formState.value and the model's callbacks to PhoneVerificationForm inside a scaffold.
 * LoginContent picks one sub-screen by the runtime type of its LoginUiState and repacks its dirty
 * bits for each callee.
 */
@file:JvmName("AccountScreensKt")

package app.account.ui

import android.util.Patterns
import android.view.View

import androidx.lifecycle.viewmodel.CreationExtras
import f6.AndroidLocals as AndroidCompositionLocals_androidKt

import com.welnorix.geniex.R

import app.util3.w9_2

import i1.f2_2

import l0.b2_2
import l0.o1_2
import l0.u1_2
import l0.w1_2

import m1.p1_2
import m1.*
import b2.d
import i1.*
import i2.i
import l3.a
import androidx.lifecycle.a
import of.s
import hm.i

/**
 * A no-op two-argument body, passed by AccountDeletionScreen as the scaffold's second argument.
 */
val emptyContent = u1.d_2({ _: Any?, _: Any? -> }, false, -178241638)

/**
 * A no-op body that AccountDeletionScreen passes as PhoneVerificationForm's content slot, so that
 * slot adds nothing of its own here.
 */
val defaultContent = u1.d_2({ _: Any?, _: Any? -> }, false, 766781917)

/**
 * Lays out an outer column holding a notice box with a title and body text, a phone label, and a
 * row with the phone field. Below these come the content slot, a code label, a code box, and a
 * confirm button enabled by uiState.isConfirmEnabled. Each parameter owns three flag bits: padding
 * 1-3, uiState 4-6, onInputPhone 7-9, onInputVerificationCode 10-12, onConfirmClick 13-15 and
 * content 16-18. Bit 0 is set only by the restart lambda.
 */
fun PhoneVerificationForm(
    padding: o1_2,
    uiState: AccountDeletionUiState,
    onInputPhone: (String) -> Unit,
    onInputVerificationCode: (String) -> Unit,
    onConfirmClick: () -> Unit,
    content: u1.d_2,
    composer: m1.q,
    n: Int,
) {
    val centerHorizontally = b2.d_2.n
    composer.Y(-770024776)
    // A slot is filled only when the caller left its bits zero; bits the caller already set are
    // kept as given. Here 4 or 2 follows composer.f(padding), and later slots use the same pair
    // shifted three bits per parameter (32/16, 256/128 and so on). uiState is checked with
    // composer.f, while the callbacks and content are checked with composer.h.
    var dirty = if ((n and 6) == 0) {
        (if (composer.f(padding)) 4 else 2) or n
    } else {
        n
    }
    if ((n and 0x30) == 0) {
        dirty = dirty or (if (composer.f(uiState)) 32 else 16)
    }
    if ((n and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onInputPhone)) 256 else 128)
    }
    if ((n and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onInputVerificationCode)) 2048 else 1024)
    }
    if ((n and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onConfirmClick)) 16384 else 8192)
    }
    if ((0x30000 and n) == 0) {
        dirty = dirty or (if (composer.h(content)) 131072 else 65536)
    }
    // 0x12493 picks bit 0 plus the lower bit of each of the six slots, and 74898 is 0x12492.
    // Example: if every check fails, dirty is 2|16|128|1024|8192|65536 = 74898, so the second
    // argument is false. If only padding passes, its slot holds 4, the masked value drops to
    // 74896, and the argument becomes true.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        val filledModifier = l0.d_2.w(b2_2.c, padding)
        // The 16f is reused as the column inset, the t0.e_2.a argument of the notice box and the
        // notice's inner inset. Changing it here changes all three.
        val mediumSpacing = 16f
        val columnModifier = f0.n_2.r(
            l0.d_2.H(l0.d_2.z(filledModifier, mediumSpacing, 0f, 2), { }),
            f0.n_2.q(composer),
            true,
            true,
        )
        val verticalArrangement = l0.j_2.c
        val columnMeasurePolicy = l0.w_2.a(verticalArrangement, b2.d_2.m, composer, 0)
        val columnKeyHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = b2.a_2.c(columnModifier, composer)
        val nodeConstructor = a3.g_2.b
        // Every node in this body follows one sequence: composer.a0, then
        // composer.k(nodeConstructor) when composer.S is true or composer.k0 otherwise, then the
        // setters for measure policy, locals, key hash, node update and modifier. The column
        // opened here closes with the composer.p(true) at the end of the branch. Each inner node
        // closes with its own composer.p(true) before the next one opens, so a new node must keep
        // this pairing.
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = a3.g_2.f
        m1.r.A(columnMeasurePolicy, composer, setMeasurePolicy)
        val setLocals = a3.g_2.e
        m1.r.A(columnLocals, composer, setLocals)
        val setCompositeKeyHash = a3.g_2.g
        m1.r.s(composer, columnKeyHash, setCompositeKeyHash)
        val updateNode = a3.g_2.h
        m1.r.w(composer, updateNode)
        val setModifier = a3.g_2.d
        m1.r.A(columnMaterialized, composer, setModifier)
        val modifier = b2.o_2.b
        val largeSpacing = 20f
        val noticeModifier = l0.d_2.z(
            f0.n_2.e(
                f2.f_2.b(b2_2.c(l0.d_2.B(modifier, 0f, largeSpacing, 0f, 0f, 13), 1.0f), t0.e_2.a(mediumSpacing)),
                i1.e_2.f(composer).F,
                i2.y_2.b,
            ),
            mediumSpacing,
            0f,
            2,
        )
        val noticeMeasurePolicy = l0.w_2.a(verticalArrangement, centerHorizontally, composer, 48)
        val noticeKeyHash = composer.T.hashCode()
        val noticeLocals = composer.l()
        val noticeMaterialized = b2.a_2.c(noticeModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(noticeMeasurePolicy, composer, setMeasurePolicy)
        m1.r.A(noticeLocals, composer, setLocals)
        // e1.o_2.p takes the key hash, both setters and the composer in one call; the column block
        // used separate m1.r.s and m1.r.w calls for the same pair.
        e1.o_2.p(noticeKeyHash, composer, setCompositeKeyHash, composer, updateNode)
        m1.r.A(noticeMaterialized, composer, setModifier)
        val noticeTitle = w9_2.a(R.string.confirm_notice_title, composer)
        val titleStyle = i1.e_2.g(composer).h
        val smallSpacing = 12f
        f2_2.b(
            noticeTitle, l0.d_2.B(modifier, 0f, smallSpacing, 0f, 0f, 13), 0L, null, 0L, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068,
        )
        val noticeContent = w9_2.a(R.string.account_deletion_notice_content, composer)
        val contentStyle = l3.m0_2.a(
            i1.e_2.g(composer).l, i1.e_2.f(composer).s, 0L, null, null, 0L, 0, 0, 0L, null, null, 16777214,
        )
        val contentLineHeight = hd.k_2.q(18)
        f2_2.b(
            noticeContent, l0.d_2.B(modifier, 0f, smallSpacing, 0f, largeSpacing, 5), 0L, null, 0L, null, null, 0L,
            null, null, contentLineHeight, 0, false, 0, 0, null, contentStyle, composer, 48, 48, 129020,
        )
        // Closes the notice box, so the phone label below it belongs to the outer column again.
        composer.p(true)
        val phoneLabel = w9_2.a(R.string.account_phone_number, composer)
        val phoneLabelStyle = i1.e_2.g(composer).n
        val labelSpacing = 14f
        f2_2.b(
            phoneLabel, l0.d_2.B(modifier, 0f, 23f, 0f, labelSpacing, 5), 0L, null, 0L, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, phoneLabelStyle, composer, 48, 0, 131068,
        )
        val centerVertically = b2.d_2.k
        val rowModifier = f0.n_2.g(
            b2_2.d(b2_2.c(modifier, 1.0f), 54f),
            1f,
            i1.e_2.f(composer).B,
            t0.e_2.a(8f),
        )
        val rowMeasurePolicy: w1_2 = u1_2.a(l0.j_2.a, centerVertically, composer, 48)
        val rowKeyHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowMaterialized = b2.a_2.c(rowModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(rowMeasurePolicy, composer, setMeasurePolicy)
        m1.r.A(rowLocals, composer, setLocals)
        e1.o_2.p(rowKeyHash, composer, setCompositeKeyHash, composer, updateNode)
        m1.r.A(rowMaterialized, composer, setModifier)
        val phone = uiState.phone
        val phoneStyle = i1.e_2.g(composer).j
        if (!(1.0f > 0.0)) {
            m0.a_2.a("invalid weight; must be greater than zero")
        }
        val phoneFieldModifier = l0.d_2.z(l0.f1_2(1.0f, true), largeSpacing, 0f, 2)
        // Reads onInputPhone's slot, where 256 means its composer.h check passed. A fresh wrapper
        // is built and handed to composer.h0 only then, or when composer.L returns the m1.l_2.a
        // sentinel; otherwise the wrapper returned by composer.L is reused.
        val phoneCallbackChanged = (dirty and 0x380) == 256
        var onPhoneValueChange = composer.L()
        val empty = m1.l_2.a
        if (phoneCallbackChanged || onPhoneValueChange === empty) {
            onPhoneValueChange = { value: String -> onInputPhone(value) }
            composer.h0(onPhoneValueChange)
        }
        u0.i_2.a(
            phone, onPhoneValueChange as (String) -> Unit, phoneFieldModifier, false, true, phoneStyle, null, null,
            true, 0, 0, null, null, null, null, composer, 100687872, 0, 65224,
        )
        l0.d_2.e(b2_2.m(modifier, largeSpacing), composer)
        // Closes the phone row opened above.
        composer.p(true)
        // This box holds the content slot and is positioned with the same centerHorizontally
        // alignment as the notice column and the confirm button.
        val slotModifier = l0.d_2.B(modifier, 0f, labelSpacing, 0f, 0f, 13).d(l0.s0_2(centerHorizontally))
        val topStart = b2.d_2.a
        val slotMeasurePolicy = l0.p_2.d(topStart, false)
        val slotKeyHash = composer.T.hashCode()
        val slotLocals = composer.l()
        val slotMaterialized = b2.a_2.c(slotModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(slotMeasurePolicy, composer, setMeasurePolicy)
        m1.r.A(slotLocals, composer, setLocals)
        e1.o_2.p(slotKeyHash, composer, setCompositeKeyHash, composer, updateNode)
        m1.r.A(slotMaterialized, composer, setModifier)
        // content's flags sit at 65536/131072, bits 16-17, and the shift by 15 moves them into
        // bits 1-3. Example: a passed check gives 131072, shifted by 15 this is 4, and masked with
        // 0xe it stays 4.
        content.invoke(composer, (dirty shr 15) and 0xe)
        composer.p(true)
        val codeLabel = w9_2.a(R.string.account_get_verified, composer)
        val codeLabelStyle = i1.e_2.g(composer).n
        val codeLabelModifier = l0.d_2.B(modifier, 0f, 25f, 0f, labelSpacing, 5)
        f2_2.b(
            codeLabel, codeLabelModifier, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            codeLabelStyle, composer, 48, 0, 131068,
        )
        val codeBoxModifier = l0.d_2.B(modifier, largeSpacing, 0f, 0f, 0f, 14)
        val codeMeasurePolicy = l0.p_2.d(topStart, false)
        val codeKeyHash = composer.T.hashCode()
        val codeLocals = composer.l()
        val codeMaterialized = b2.a_2.c(codeBoxModifier, composer)
        composer.a0()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.k0()
        }
        m1.r.A(codeMeasurePolicy, composer, setMeasurePolicy)
        m1.r.A(codeLocals, composer, setLocals)
        e1.o_2.p(codeKeyHash, composer, setCompositeKeyHash, composer, updateNode)
        m1.r.A(codeMaterialized, composer, setModifier)
        val verificationCode = uiState.verificationCode
        val codeColor = i1.e_2.f(composer).F
        // This is the same reuse rule as for the phone field, applied to the
        // onInputVerificationCode slot, where 2048 means its check passed.
        val codeCallbackChanged = (dirty and 0x1c00) == 2048
        var onCodeValueChange = composer.L()
        if (codeCallbackChanged || onCodeValueChange === empty) {
            onCodeValueChange = { value: String -> onInputVerificationCode(value) }
            composer.h0(onCodeValueChange)
        }
        sl.e_2.a(verificationCode, codeColor, false, 7, onCodeValueChange as (String) -> Unit, composer, 3456, 0)
        // Closes the code box, whose left inset is largeSpacing.
        composer.p(true)
        l0.d_2.e(l0.y_2.a(modifier, 1.0f), composer)
        gl.h_2.f(
            l0.d_2.z(l0.s0_2(centerHorizontally), 0f, 10f, 1),
            w9_2.a(R.string.action_confirm, composer),
            onConfirmClick,
            uiState.isConfirmEnabled,
            composer,
            (dirty shr 6) and 0x380,
            0,
        )
        composer.p(true)
    } else {
        // When composer.O returns false, nothing in the body is emitted; the restart lambda below
        // is still registered.
        composer.R()
    }
    val scope: p1_2? = composer.r()
    if (scope != null) {
        // Recomposes with the same arguments when the scope is invalidated.
        scope.d = { restartComposer: Any?, _: Any? ->
            PhoneVerificationForm(
                padding,
                uiState,
                onInputPhone,
                onInputVerificationCode,
                onConfirmClick,
                content,
                restartComposer as m1.q,
                n or 1,
            )
        }
    }
}

/**
 * Obtains an AccountDeletionViewModel, either the one passed in or one from a view-model owner,
 * and shows PhoneVerificationForm inside the i1.e1_2.a scaffold. Only two flag slots are used:
 * viewModel at bits 1-3 and onAccountDeletionSuccess at bits 4-6.
 */
fun AccountDeletionScreen(
    viewModel: AccountDeletionViewModel?,
    onAccountDeletionSuccess: () -> Unit,
    composer: m1.q,
    n: Int,
) {
    composer.Y(255851486)
    // viewModel's slot is always 2, whatever n holds, so only bit 0 and the callback slot decide
    // composer.O's second argument. Example: with a failed callback check and bit 0 clear, dirty
    // and 0x13 is 2|16 = 18, which gives false.
    val dirty = n or 2 or (if (composer.h(onAccountDeletionSuccess)) 32 else 16)
    val resolvedViewModel: AccountDeletionViewModel?
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        composer.T()
        // Bit 0 is set only by the restart lambda. When it is set and composer.y() is false, the
        // viewModel passed in is kept and no owner lookup runs.
        if ((n and 1) != 0 && !composer.y()) {
            composer.R()
            resolvedViewModel = viewModel
        } else {
            // The owner comes from composer.j(f6.b_2.a). If that is null, it is looked up through
            // the View from the Android locals. Each path gets its own composer.X key, and both
            // share the composer.p(false) that follows.
            var owner = composer.j(f6.b_2.a) as androidx.lifecycle.j1_2?
            if (owner == null) {
                composer.X(1260197608)
                owner = androidx.lifecycle.w0_2.f(composer.j(AndroidCompositionLocals_androidKt.f) as View)
            } else {
                composer.X(1260196492)
            }
            composer.p(false)
            if (owner == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            }
            // Owners of type k_2 supply both their own default creation extras and their default
            // provider factory. Any other owner falls back to e6.a_2.b for the extras and to
            // i8.e_2.j to build the provider.
            val hasDefaults = owner is androidx.lifecycle.k_2
            val defaultViewModelCreationExtras: CreationExtras = if (hasDefaults) {
                (owner as androidx.lifecycle.k_2).defaultViewModelCreationExtras
            } else {
                e6.a_2.b
            }
            val modelClass = AccountDeletionViewModel::class
            val provider: androidx.lifecycle.h1_2
            if (hasDefaults) {
                val viewModelStore = owner.viewModelStore
                val defaultViewModelProviderFactory = (owner as androidx.lifecycle.k_2)
                    .defaultViewModelProviderFactory
                provider = androidx.lifecycle.h1_2(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras,
                )
            } else {
                provider = i8.e_2.j(owner, null, 6)
            }
            val providerImpl = provider.a as of.r
            // qualifiedName is null for local and anonymous classes, hence the throw. Otherwise
            // the lookup key joins the fixed DefaultKey prefix with that name.
            val className = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            resolvedViewModel = providerImpl.s(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
            ) as AccountDeletionViewModel
        }
        composer.q()
        val containerColor = i2.s_2.i
        val scaffoldModifier = l0.d_2.r(l0.d_2.C(b2.o_2.b))
        val screenContent = u1.i_2.c(
            -2110703057,
            { padding: o1_2, contentComposer: m1.q, changed: Int ->
                val deletionViewModel = requireNotNull(resolvedViewModel)
                PhoneVerificationForm(
                    padding,
                    deletionViewModel.formState.value,
                    deletionViewModel::onInputPhone,
                    deletionViewModel::onInputVerificationCode,
                    { deletionViewModel.confirmDeletion(onAccountDeletionSuccess) },
                    defaultContent,
                    contentComposer,
                    changed and 0xe,
                )
            },
            composer,
        )
        i1.e1_2.a(
            scaffoldModifier, emptyContent, null, null, null, 0, containerColor, 0L, null, screenContent, composer,
            806879280, 444,
        )
    } else {
        composer.R()
        // The skip path keeps the viewModel passed in. The restart lambda then reuses whatever
        // this variable holds.
        resolvedViewModel = viewModel
    }
    val scope: p1_2? = composer.r()
    if (scope != null) {
        // Passing resolvedViewModel together with n or 1 lets a restarted call take the keep
        // branch at the top rather than resolving the model again.
        scope.d = { restartComposer: Any?, _: Any? ->
            AccountDeletionScreen(resolvedViewModel, onAccountDeletionSuccess, restartComposer as m1.q, n or 1)
        }
    }
}

/**
 * Shows the sl.e_2.m dialog only while uiModel.showConfirmDialog holds true. All three callbacks
 * clear that flag, and only the confirm callback also calls finish.
 */
fun ConfirmationDialog(
    uiModel: InputViewModel,
    finish: () -> Unit,
    composer: m1.q,
    n: Int,
) {
    composer.Y(74429461)
    // Unlike PhoneVerificationForm, n is ORed in whole. The uiModel slot (4/2) and the finish slot
    // (32/16) are always set, whatever n held.
    val dirty = (if (composer.h(uiModel)) 4 else 2) or n or (if (composer.h(finish)) 32 else 16)
    if (composer.O(dirty and 1, (dirty and 0x13) != 18)) {
        // Each branch calls composer.X with its own key before the shared composer.p(false). This
        // keeps the shown and hidden cases apart.
        if (uiModel.showConfirmDialog.value) {
            composer.X(1125054712)
            val modelChanged = composer.h(uiModel)
            var onSelect = composer.L()
            val empty = m1.l_2.a
            if (modelChanged || onSelect === empty) {
                // The argument passed to the select callback is ignored; selecting only hides the
                // dialog.
                onSelect = { _: Any? -> uiModel.showConfirmDialog.value = false }
                composer.h0(onSelect)
            }
            val selectCallback = onSelect as (Any?) -> Unit
            // The confirm wrapper is rebuilt when uiModel's check passes or finish's slot reads
            // 32. The select and dismiss wrappers depend only on uiModel.
            val confirmChanged = composer.h(uiModel) or ((dirty and 0x70) == 32)
            var onConfirm = composer.L()
            if (confirmChanged || onConfirm === empty) {
                // The flag is cleared before finish() runs, so the dialog is already marked hidden
                // when finish starts.
                onConfirm = {
                    uiModel.showConfirmDialog.value = false
                    finish()
                }
                composer.h0(onConfirm)
            }
            val confirmCallback = onConfirm as () -> Unit
            val dismissChanged = composer.h(uiModel)
            var onDismiss = composer.L()
            if (dismissChanged || onDismiss === empty) {
                onDismiss = { uiModel.showConfirmDialog.value = false }
                composer.h0(onDismiss)
            }
            sl.e_2.m(selectCallback, confirmCallback, onDismiss as () -> Unit, composer, 0)
        } else {
            composer.X(1121081101)
        }
        composer.p(false)
    } else {
        composer.R()
    }
    val scope: p1_2? = composer.r()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            ConfirmationDialog(uiModel, finish, restartComposer as m1.q, n or 1)
        }
    }
}

/**
 * Routes uiState to one of four sub-screens: PasswordLoginState, CaptchaLoginState,
 * ResetPasswordPhoneState and ResetPasswordCaptchaState. Any other state throws. There are ten
 * three-bit slots, from isEmbedded at bits 1-3 to verifyCaptcha at bits 28-30, and isEmbedded is
 * checked with composer.g.
 */
fun LoginContent(
    isEmbedded: Boolean,
    uiState: LoginUiState,
    uiModel: InputViewModel,
    accountViewModel: AuthViewModel,
    loginByPassword: () -> Unit,
    loginByCaptcha: () -> Unit,
    onCcClick: () -> Unit,
    onForgetPassClick: () -> Unit,
    sendAndGotoCaptchaForResetPW: () -> Unit,
    verifyCaptcha: (String) -> Unit,
    composer: m1.q,
    n: Int,
) {
    composer.Y(1908256162)
    var changedFlags = if ((n and 6) == 0) {
        (if (composer.g(isEmbedded)) 4 else 2) or n
    } else {
        n
    }
    if ((n and 0x30) == 0) {
        changedFlags = changedFlags or (if (composer.f(uiState)) 32 else 16)
    }
    if ((n and 0x180) == 0) {
        changedFlags = changedFlags or (if (composer.h(uiModel)) 256 else 128)
    }
    if ((n and 0xc00) == 0) {
        changedFlags = changedFlags or (if (composer.h(accountViewModel)) 2048 else 1024)
    }
    if ((n and 0x6000) == 0) {
        changedFlags = changedFlags or (if (composer.h(loginByPassword)) 16384 else 8192)
    }
    if ((0x30000 and n) == 0) {
        changedFlags = changedFlags or (if (composer.h(loginByCaptcha)) 131072 else 65536)
    }
    if ((0x180000 and n) == 0) {
        changedFlags = changedFlags or (if (composer.h(onCcClick)) 1048576 else 524288)
    }
    if ((0xc00000 and n) == 0) {
        changedFlags = changedFlags or (if (composer.h(onForgetPassClick)) 8388608 else 4194304)
    }
    if ((0x6000000 and n) == 0) {
        changedFlags = changedFlags or (if (composer.h(sendAndGotoCaptchaForResetPW)) 67108864 else 33554432)
    }
    val dirty = if ((0x30000000 and n) == 0) {
        changedFlags or (if (composer.h(verifyCaptcha)) 536870912 else 268435456)
    } else {
        changedFlags
    }
    // 306783378 is 0x12492492, the lower bit of all ten slots. The second argument is false only
    // when bit 0 is clear and every slot holds its lower value (2, 16, 128 and so on).
    if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        val isPasswordLogin = uiState is PasswordLoginState
        val empty = m1.l_2.a
        if (isPasswordLogin) {
            composer.X(672628210)
            // The back handler is installed only when the content is not embedded; the embedded
            // case only records a different composer.X key.
            if (!isEmbedded) {
                composer.X(672641912)
                val backEnabled = uiModel.backHandlerEnabled.value
                val modelChanged = composer.h(uiModel)
                var onBack = composer.L()
                if (modelChanged || onBack === empty) {
                    onBack = { uiModel.onBack() }
                    composer.h0(onBack)
                }
                hd.k_2.b(backEnabled, onBack as () -> Unit, composer, 0, 0)
            } else {
                composer.X(671567328)
            }
            composer.p(false)
            // This is true only when the flag hm.e_2.s.i is set and countryCode equals "+234".
            val nigerianPhone = hm.e_2.s.i && uiModel.countryCode == "+234"
            val shiftedBy3 = dirty shr 3
            val shiftedBy6 = dirty shr 6
            sl.e_2.h(
                isEmbedded, uiModel, nigerianPhone, loginByPassword, onCcClick, onForgetPassClick, composer,
                (dirty and 0xe) or (shiftedBy3 and 0x70) or (shiftedBy3 and 0x1c00) or (shiftedBy6 and 0xe000) or
                    (shiftedBy6 and 0x70000),
            )
            composer.p(false)
        } else if (uiState is CaptchaLoginState) {
            composer.X(673175949)
            val modelChanged = composer.h(uiModel)
            var onBack = composer.L()
            if (modelChanged || onBack === empty) {
                onBack = { uiModel.onBack() }
                composer.h0(onBack)
            }
            // In the three non-password branches the handler gets false and a last argument of 1,
            // in place of the password branch's backEnabled and 0.
            hd.k_2.b(false, onBack as () -> Unit, composer, 0, 1)
            val phoneNumber = uiState.phoneNumber
            // loginByCaptcha's bits already sit at 0x70000, its callee position, so they are
            // passed unshifted. 131072 means its check passed.
            val loginByCaptchaBits = dirty and 0x70000
            val loginByCaptchaChanged = loginByCaptchaBits == 131072
            var onCodeComplete = composer.L()
            if (loginByCaptchaChanged || onCodeComplete === empty) {
                // The entered code string is ignored; completion just calls loginByCaptcha.
                onCodeComplete = { _: String -> loginByCaptcha() }
                composer.h0(onCodeComplete)
            }
            val codeCompleteCallback = onCodeComplete as (String) -> Unit
            // The resend action is rebuilt when accountViewModel or uiModel changes, or when
            // uiState's slot reads 32. The stored action captures all three of these values.
            val resendChanged = composer.h(accountViewModel) or composer.h(uiModel) or ((dirty and 0x70) == 32)
            var onResend = composer.L()
            if (resendChanged || onResend === empty) {
                // The last constructor argument is 1 here and 0 in the reset-captcha branch.
                onResend = LoginRequestAction(accountViewModel, uiModel, uiState, 1)
                composer.h0(onResend)
            }
            val resendCallback = onResend as () -> Unit
            val shiftedBy3 = dirty shr 3
            sl.e_2.d(
                isEmbedded, uiModel, accountViewModel, phoneNumber, codeCompleteCallback, loginByCaptcha,
                resendCallback, composer,
                loginByCaptchaBits or ((dirty and 0xe) or (shiftedBy3 and 0x70) or (shiftedBy3 and 0x380)),
            )
            composer.p(false)
        } else if (uiState is ResetPasswordPhoneState) {
            composer.X(673926986)
            val modelChanged = composer.h(uiModel)
            var onBack = composer.L()
            if (modelChanged || onBack === empty) {
                onBack = { uiModel.onBack() }
                composer.h0(onBack)
            }
            hd.k_2.b(false, onBack as () -> Unit, composer, 0, 1)
            val phoneChanged = composer.f(uiModel.phone)
            var isPhoneValid = composer.L()
            // The validity result is cached and recomputed only when composer.f(uiModel.phone)
            // passes or nothing usable is stored. Example: a 14-character input fails the length
            // test, and the pattern is never run on it.
            if (phoneChanged || isPhoneValid === empty) {
                // Accepts 9 to 13 characters that match the platform phone pattern.
                val phoneToCheck = uiModel.phone
                val length = phoneToCheck.length
                isPhoneValid = 9 <= length && length < 14 && Patterns.PHONE.matcher(phoneToCheck).matches()
                composer.h0(isPhoneValid)
            }
            val phoneValid = isPhoneValid as Boolean
            val countryCode = uiModel.countryCode
            val phone = uiModel.phone
            val phoneCallbackChanged = composer.h(uiModel)
            var onPhoneChange = composer.L()
            if (phoneCallbackChanged || onPhoneChange === empty) {
                // The bound method reference itself is stored as the callback, with no wrapper
                // lambda.
                val phoneChangeReference = uiModel::onPhoneChange
                composer.h0(phoneChangeReference)
                onPhoneChange = phoneChangeReference
            }
            sl.e_2.e(
                isEmbedded, countryCode, phone, phoneValid, onPhoneChange as (String) -> Unit,
                sendAndGotoCaptchaForResetPW, onCcClick, composer,
                (dirty and 0xe) or ((dirty shr 9) and 0x70000) or (dirty and 0x380000),
            )
            composer.p(false)
        } else {
            // Any state outside the four handled types calls composer.X and composer.p(false) to
            // close its own group before throwing.
            if (uiState !is ResetPasswordCaptchaState) {
                composer.X(-116848913)
                composer.p(false)
                throw androidx.fragment.app.d0_2()
            }
            composer.X(674520915)
            val modelChanged = composer.h(uiModel)
            var onBack = composer.L()
            if (modelChanged || onBack === empty) {
                onBack = { uiModel.onBack() }
                composer.h0(onBack)
            }
            hd.k_2.b(false, onBack as () -> Unit, composer, 0, 1)
            val phoneNumber = uiState.phoneNumber
            val verifyCaptchaBits = dirty and 0x70000000
            val uiStateBits = dirty and 0x70
            // The wrappers are rebuilt when verifyCaptcha's check passes (536870912) or when
            // uiState's slot reads 32. They must capture the current uiState.
            val codeCompleteChanged = (verifyCaptchaBits == 536870912) or (uiStateBits == 32)
            var onCodeComplete = composer.L()
            if (codeCompleteChanged || onCodeComplete === empty) {
                // Both the completion and confirm callbacks pass uiState.phoneNumber to
                // verifyCaptcha; completion's string argument is ignored.
                onCodeComplete = { _: String -> verifyCaptcha(uiState.phoneNumber) }
                composer.h0(onCodeComplete)
            }
            val codeCompleteCallback = onCodeComplete as (String) -> Unit
            val confirmChanged = (verifyCaptchaBits == 536870912) or (uiStateBits == 32)
            var onConfirm = composer.L()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = { verifyCaptcha(uiState.phoneNumber) }
                composer.h0(onConfirm)
            }
            val confirmCallback = onConfirm as () -> Unit
            // Unlike the wrappers above, resend ignores verifyCaptcha's bits; it depends on the
            // two models and uiState only.
            val resendChanged = composer.h(accountViewModel) or composer.h(uiModel) or (uiStateBits == 32)
            var onResend = composer.L()
            if (resendChanged || onResend === empty) {
                onResend = LoginRequestAction(accountViewModel, uiModel, uiState, 0)
                composer.h0(onResend)
            }
            val resendCallback = onResend as () -> Unit
            val shiftedBy3 = dirty shr 3
            sl.e_2.d(
                isEmbedded, uiModel, accountViewModel, phoneNumber, codeCompleteCallback, confirmCallback,
                resendCallback, composer, (dirty and 0xe) or (shiftedBy3 and 0x70) or (shiftedBy3 and 0x380),
            )
            composer.p(false)
        }
    } else {
        composer.R()
    }
    val scope: p1_2? = composer.r()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            LoginContent(
                isEmbedded,
                uiState,
                uiModel,
                accountViewModel,
                loginByPassword,
                loginByCaptcha,
                onCcClick,
                onForgetPassClick,
                sendAndGotoCaptchaForResetPW,
                verifyCaptcha,
                restartComposer as m1.q,
                n or 1,
            )
        }
    }
}
