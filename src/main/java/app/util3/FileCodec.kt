package app.util3

import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Reads and writes a text file, encrypted with AES under a key (16, 24 or 32 bytes) when one is
 * given: the file then holds a random 16-byte IV followed by the cipher text. Without a key the
 * text is stored as UTF-8.
 */
object FileCodec {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val IV_SIZE = 16

    /** Writes [value] (null as empty) to [file], replacing what it held. */
    @JvmStatic
    fun write(file: File, value: String?, key: ByteArray?) {
        val plain = (value ?: "").toByteArray(Charsets.UTF_8)
        if (key == null || key.isEmpty()) {
            file.writeBytes(plain)
            return
        }
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        file.writeBytes(iv + cipher.doFinal(plain))
    }

    /** The text [file] holds, or null when there is no such file; throws when it cannot be read or decrypted. */
    @JvmStatic
    fun read(file: File, key: ByteArray?): String? {
        if (!file.exists()) return null
        val bytes = file.readBytes()
        if (key == null || key.isEmpty()) {
            return String(bytes, Charsets.UTF_8)
        }
        require(bytes.size > IV_SIZE) { "truncated file" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE), Charsets.UTF_8)
    }
}
