package app.pay

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** The QR code of a payment's content; nothing while the content has not arrived. */
@Composable
fun QrCodeImage(qrCodeData: LiveData<String?>, modifier: Modifier = Modifier) {
    val content = qrCodeData.observeAsState().value
    if (content.isNullOrEmpty()) return
    val bitmap = remember(content) { encodeQrCode(content, 600) }
    Image(bitmap = bitmap.asImageBitmap(), contentDescription = null, modifier = modifier.size(240.dp))
}

/** Encodes [content] as a black-on-white QR code of [size] x [size] pixels. */
private fun encodeQrCode(content: String, size: Int): Bitmap {
    val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
