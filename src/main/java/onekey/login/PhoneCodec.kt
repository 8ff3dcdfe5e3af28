/*
 * Encrypts a phone number with AES/ECB/PKCS5Padding under a fixed key and returns NO_WRAP Base64
 * text, or null if any step throws.
 */
package onekey.login

import android.util.Base64
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

abstract class PhoneCodec {
    companion object {
        @JvmStatic
        fun encrypt(phoneNum: String): String? {
            try {
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                val key: ByteArray = "AES_KEY_16_BYTES".toByteArray(charset("UTF-8"))
                val aesKey = SecretKeySpec(key, "AES")
                cipher.init(Cipher.ENCRYPT_MODE, aesKey)
                val inputData = phoneNum.toByteArray(Charset.forName("UTF-8"))
                val encryptedData: ByteArray = cipher.doFinal(inputData)
                // An 11-digit number is 11 bytes, padded to one 16-byte block, which encodes to 24
                // Base64 characters.
                return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
            } catch (e: Exception) {
                println("Error encode: $e")
            }
            return null
        }
    }
}
