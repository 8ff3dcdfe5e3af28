/*
 * Checks that ObjectKey and EmptySignature behave as Glide cache keys: equality, hashing, and the
 * bytes they add to a disk cache digest.
 */
package key

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.security.MessageDigest

class KeysTest {

    /**
     * Feeds each key in turn into one SHA-256 digest, so several keys combine into a single hash.
     */
    private fun digest(vararg keys: com.bumptech.glide.load.Key): ByteArray =
        MessageDigest.getInstance("SHA-256").also { md -> keys.forEach { it.updateDiskCacheKey(md) } }.digest()

    @Test
    fun equalObjectsGiveEqualKeysAndDigestsAndTheEmptySignatureAddsNothing() {
        val a = ObjectKey(listOf("drama", 7))
        val b = ObjectKey(listOf("drama", 7))
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        assertArrayEquals(digest(a), digest(b))
        // ObjectKey's digest equals the SHA-256 of the wrapped object's toString bytes, here the
        // list printed as [drama, 7].
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("[drama, 7]".toByteArray()), digest(a))
        assertNotEquals(a, ObjectKey(listOf("drama", 8)))
        // Adding EmptySignature leaves the digest unchanged, so it writes no bytes.
        assertArrayEquals(digest(a), digest(a, EmptySignature.getInstance()))
    }
}
