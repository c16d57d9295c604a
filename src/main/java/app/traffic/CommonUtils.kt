/*
 * Holds shared helpers: a table of country entries, a clipboard copy that may show a toast, and
 * MD5 and SHA-1 digests returned as uppercase hex. The two hash helpers are independent: md5
 * returns an empty string on empty input or on failure, and sha1WithKey does the same on failure.
 */
package app.traffic

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.support2.ToastUtils2
import app.util3.ShopHeaderHelper
import com.welnorix.geniex.R
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

internal object CommonUtils {
    /**
     * Each entry passes ItemInfo a two-letter code, a country name, a dialling prefix, an array of
     * three-digit code strings and a flag drawable; China is the only entry with two codes.
     */
    val COUNTRIES = arrayOf(
        ItemInfo(
            "NG",
            "Nigeria",
            "+234",
            arrayOf("621"),
            R.drawable.ic_ng_flag
        ),
        ItemInfo(
            "BD",
            "Bangladesh",
            "+880",
            arrayOf("470"),
            R.drawable.ic_bd_flag
        ),
        ItemInfo(
            "ID",
            "Indonesia",
            "+62",
            arrayOf("510"),
            R.drawable.ic_id_flag
        ),
        ItemInfo(
            "CN",
            "China",
            "+86",
            arrayOf("460", "461"),
            R.drawable.ic_cn_flag
        ),
        ItemInfo(
            "RU",
            "Russia",
            "+7",
            arrayOf("250"),
            R.drawable.ic_ru_flag
        ),
        ItemInfo(
            "PK",
            "Pakistan",
            "+92",
            arrayOf("410"),
            R.drawable.ic_pk_flag
        )
    )



    fun copyToClipboard(text: String) {
        val clip = ClipData.newPlainText("text", text)
        val clipboardManager = ShopHeaderHelper.getInstance()
            .applicationContext.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
        clipboardManager.setPrimaryClip(clip)
        // The toast appears only below API 33, where the system does not show its own copy
        // confirmation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // runCatching swallows any failure from checkInit or show, so the copy itself still
            // counts as done.
            ToastUtils2.runCatching {
                ToastUtils2.checkInit()
                val copied = try {
                    ToastUtils2.context.resources.getText(R.string.text_copy)
                } catch (e: Resources.NotFoundException) {
                    // If the string resource is missing, the toast shows the resource id number as
                    // text.
                    R.string.text_copy.toString()
                }
                ToastUtils2.show(copied)
            }
        }
    }

    fun md5(src: String): String {
        if (!TextUtils.isEmpty(src)) {
            try {
                val md = MessageDigest.getInstance("MD5")
                // Kotlin's toByteArray encodes as UTF-8, so the same text always gives the same
                // digest.
                val bytes = md.digest(src.toByteArray())
                val sb = StringBuilder()
                for (b in bytes) {
                    // Each byte becomes exactly two hex digits, negatives included: byte 10 gives
                    // "0a" and byte -1 gives "ff". The result is 32 characters long before it is
                    // uppercased.
                    sb.append(String.format("%02x", b))
                }
                return sb.toString().uppercase(Locale.ROOT)
            } catch (e: Exception) {
                return ""
            }
        }
        return ""
    }

    fun sha1WithKey(content: String?, key: String): String {
        return try {
            // The key is placed between two copies of the content: content "ab" and key "k" hash
            // "abkab". A null content becomes "null" in the template.
            sha1("$content$key$content")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns 40 uppercase hex characters; sha1WithKey catches the checked exception.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun sha1(src: String): String =
        MessageDigest.getInstance("SHA-1").digest(src.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }.uppercase()

}
