/*
 * Collects static helpers for colour and width validation, typeface creation, base64 and hex
 * decoding into n_2 byte wrappers, code-point-aware deletion around the cursor, and threshold
 * configuration parsing. The instance methods implement the f0_2 and q interfaces by delegating to
 * createTypeface with a "sans-serif" or default base, and by feeding a ByteBuffer to a
 * MediaMetadataRetriever. The helpers share no state; each works only on its arguments.
 */
package app.support2

import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.text.Editable
import android.text.Selection
import app.io.n_2
import com.welnorix.geniex.core.api.response.ThresholdConfig
import java.nio.ByteBuffer
import kotlin.math.max
import kotlin.math.min
import ma.e0_2
import ma.f0_2
import p3.m_2
import p3.q
import json.p_2
import u5.x_2

class FontHelperUnreached : f0_2, q {
	companion object {
		@JvmStatic
		fun requireOpaqueColor(color: Int) {
			// The top 8 bits are the alpha channel, so 0x80FFFFFF fails and 0xFF000000 passes.
			val alpha = color ushr 24
			require(alpha == 0xFF) { "Divider color must be opaque. Got: ${Integer.toHexString(color)}" }
		}

		@JvmStatic
		fun requireValidWidthDp(widthDp: Int) {
			// -1 is the only negative width accepted; for example, -2 is rejected.
			require(widthDp == -1 || widthDp >= 0) {
				"widthDp must be greater than or equal to 0 or WIDTH_SYSTEM_DEFAULT. Got: $widthDp"
			}
		}

		@JvmStatic
		fun createTypeface(name: String?, weight: p3.k_2, style: Int): Typeface {
			// Only the plain, unnamed case with weight k_2.c returns Typeface.DEFAULT directly;
			// any other case builds a typeface from the named family or the default and applies
			// weight.a, with italic only when style is 1.
			if (style == 0 && weight == p3.k_2.c && (name == null || name.isEmpty())) {
				return Typeface.DEFAULT
			} else {
				val baseTypeface = name?.let { Typeface.create(it, 0) } ?: Typeface.DEFAULT
				return Typeface.create(baseTypeface, weight.a, style == 1)
			}
		}

		@JvmStatic
		fun String.decodeBase64(): n_2? {
			// Trailing '=' padding and whitespace are trimmed before decoding.
			var indexLast = this.length
			while (indexLast > 0) {
				val c = this[indexLast - 1]
				if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
					break
				}
				indexLast--
			}
			// Estimated from the trimmed length, including inner whitespace; e.g. 8 characters
			// give 6 bytes and 6 characters give 4.
			val outLength = (indexLast * 6L / 8L).toInt()
			val out = ByteArray(outLength)
			var outIndex = 0
			var eBuffer = 0
			var gBits = 0
			for (i in 0 until indexLast) {
				val c0 = this[i]
				val d: Int
				// Both the standard ('+', '/') and URL-safe ('-', '_') alphabets are accepted;
				// whitespace is skipped and any other character returns null.
				when (c0) {
					in 'A'..'Z' -> d = c0.toInt() - 65
					in 'a'..'z' -> d = c0.toInt() - 97 + 26
					in '0'..'9' -> d = c0.toInt() - 48 + 52
					'+', '-' -> d = 62
					'/', '_' -> d = 63
					'\n', '\r', ' ', '\t' -> continue
					else -> return null
				}
				eBuffer = eBuffer shl 6 or d
				gBits++
				// Four characters give 24 bits, which are flushed out as three bytes.
				if (gBits % 4 == 0) {
					out[outIndex++] = (eBuffer shr 16).toByte()
					out[outIndex++] = (eBuffer shr 8).toByte()
					out[outIndex++] = eBuffer.toByte()
				}
			}

			// A 6-character input flushes 3 bytes after its first four characters, then its last
			// two (12 bits) add one more, giving 4.
			when (gBits % 4) {
				1 ->
					// 6 bits are insufficient to produce a byte.
					return null
				2 -> {
					// 12 bits produce one byte; the remaining 4 bits are dropped.
					out[outIndex++] = (eBuffer shl 12 shr 16).toByte()
				}

				3 -> {
					// 18 bits produce two bytes; the remaining 2 bits are dropped.
					eBuffer = eBuffer shl 6
					out[outIndex++] = (eBuffer shr 16).toByte()
					out[outIndex++] = (eBuffer shr 8).toByte()
				}
			}

			if (outIndex == out.size) {
				return n_2(out)
			}

			// Whitespace inside the input makes the output shorter than estimated.
			return n_2(out.copyOf(outIndex))
		}

		@JvmStatic
		fun decodeHex(hex: String): n_2 {
			require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

			val result = ByteArray(hex.length / 2)
			for (i in result.indices) {
				// The first character's value fills the high four bits of the byte and the second
				// the low four.
				val d1 = br.b_2.a(hex[i * 2])
				val d2 = br.b_2.a(hex[i * 2 + 1])
				result[i] = (d1 shl 4 or d2).toByte()
			}
			return n_2(result)
		}

		@JvmStatic
		fun String.fromUtf8String(): n_2 {
			val javaBytes = this.toByteArray(yp.a_2.a)
			val bytes = n_2(javaBytes)
			// Keeps the source string in the result's c field alongside its bytes.
			bytes.c = this
			return bytes
		}

		@JvmStatic
		fun deleteAroundSelection(editor: w5.b_2, currentTextEditable: Editable?, beforeLength: Int, afterLength: Int, deleteByCodePoint: Boolean): Boolean {
			// Returns false without change for a null editable, negative lengths, a missing cursor
			// or a non-empty selection.
			val editable = currentTextEditable ?: return false
			if (beforeLength < 0 || afterLength < 0) {
				return false
			}

			var selectionStart = Selection.getSelectionStart(editable)
			var selectionEnd = Selection.getSelectionEnd(editable)
			if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
				return false
			}

			if (deleteByCodePoint) {
				// Walk backwards over whole code points; an unpaired surrogate gives -1.
				var characterCount = max(beforeLength, 0)
				val textLength = editable.length
				var index = selectionStart
				var waitingHighSurrogate = false
				if (index < 0 || textLength < index || characterCount < 0) {
					index = -1
				} else {
					while (characterCount > 0) {
						if (--index < 0) {
							// Running past the start of the text clamps to 0 unless it stops
							// inside a pair.
							index = if (waitingHighSurrogate) -1 else 0
							break
						}
						val currentBefore = editable[index]
						if (waitingHighSurrogate) {
							if (!currentBefore.isHighSurrogate()) {
								index = -1
								break
							}
							characterCount--
							waitingHighSurrogate = false
						} else if (!currentBefore.isSurrogate()) {
							characterCount--
						} else if (currentBefore.isHighSurrogate()) {
							index = -1
							break
						} else {
							waitingHighSurrogate = true
						}
					}
				}
				selectionStart = index

				// Walk forwards over whole code points; an unpaired surrogate gives -1.
				characterCount = max(afterLength, 0)
				val length = editable.length
				index = selectionEnd
				var waitingLowSurrogate = false
				if (index < 0 || length < index || characterCount < 0) {
					index = -1
				} else {
					while (characterCount > 0) {
						if (index >= length) {
							index = if (waitingLowSurrogate) -1 else length
							break
						}
						val currentAfter = editable[index]
						if (waitingLowSurrogate) {
							if (!currentAfter.isLowSurrogate()) {
								index = -1
								break
							}
							characterCount--
							index++
							waitingLowSurrogate = false
						} else if (!currentAfter.isSurrogate()) {
							characterCount--
							index++
						} else if (currentAfter.isLowSurrogate()) {
							index = -1
							break
						} else {
							index++
							waitingLowSurrogate = true
						}
					}
				}
				selectionEnd = index

				if (selectionStart == -1 || selectionEnd == -1) {
					return false
				}
			} else {
				// Without code-point mode the range is clamped, e.g. cursor 3 with beforeLength 5
				// starts at 0.
				selectionStart = max(selectionStart - beforeLength, 0)
				selectionEnd = min(selectionEnd + afterLength, editable.length)
			}

			// Text is deleted only when the range overlaps at least one x_2 span; the range widens
			// to cover every such span, and with none the method returns false.
			val spans = editable.getSpans(selectionStart, selectionEnd, x_2::class.java)
			if (spans != null && spans.isNotEmpty()) {
				for (span in spans) {
					val start = editable.getSpanStart(span)
					val end = editable.getSpanEnd(span)
					selectionStart = min(start, selectionStart)
					selectionEnd = max(end, selectionEnd)
				}

				selectionStart = max(selectionStart, 0)
				selectionEnd = min(selectionEnd, editable.length)

				editor.beginBatchEdit()
				editable.delete(selectionStart, selectionEnd)
				editor.endBatchEdit()
				return true
			}

			return false
		}

		@JvmStatic
		fun wrapBytes(bytes: ByteArray): n_2 {
			val length = bytes.size
			// Checks and copies the whole array range, from offset 0 up to its size.
			ar.b_2.e(bytes.size, 0, length)
			return n_2(bp.l_2.q(bytes, 0, length))
		}

		@JvmStatic
		fun parseThresholdConfig(thresholdConfigString: String?): ThresholdConfig {
			// Null input gives a default-constructed ThresholdConfig; other input is handed to
			// p_2's c with the ThresholdConfig class.
			if (thresholdConfigString == null) {
				return ThresholdConfig()
			} else {
				return p_2().c(thresholdConfigString, ThresholdConfig::class.java)
			}
		}
	}

	override fun a(fontFamily: m_2, weight: p3.k_2, style: Int): Typeface {
		// The fontFamily argument is ignored; the "sans-serif" family is always used.
		return createTypeface("sans-serif", weight, style)
	}

	override fun b(retriever: MediaMetadataRetriever, o: Any) {
		// The argument must be a ByteBuffer, otherwise the cast throws ClassCastException.
		val data = o as ByteBuffer
		retriever.setDataSource(e0_2(data))
	}

	override fun c(weight: p3.k_2, style: Int): Typeface {
		return createTypeface(null, weight, style)
	}
}
