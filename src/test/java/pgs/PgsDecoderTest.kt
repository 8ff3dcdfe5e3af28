/*
 * Hand-builds a minimal PGS subtitle stream (palette, object, window and end segments) and checks
 * that PgsDecoder turns it into one bitmap cue with the expected placement and colours. The stream
 * is tested twice: as raw bytes and after zlib compression. decode feeds the whole stream as one
 * input buffer and polls for the output.
 */
package pgs

import android.graphics.Color
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.zip.DeflaterOutputStream

@RunWith(RobolectricTestRunner::class)
class PgsDecoderTest {

    /**
     * Header is the type byte plus a big-endian 16-bit body length. Each body Int is cut to one
     * byte, so segment(0x80) gives 0x80, 0, 0.
     */
    private fun segment(type: Int, vararg body: Int) =
        byteArrayOf(type.toByte(), (body.size shr 8).toByte(), body.size.toByte()) + ByteArray(body.size) { body[it].toByte() }

    /** A 2x2 picture at (25, 10) on a 100x50 video: white, black / white, white. */
    private fun sample(): ByteArray {
        // palette id, version; then index, Y, Cr, Cb, alpha
        val palette = segment(0x14, 0, 0, 1, 255, 128, 128, 255, 2, 0, 128, 128, 255)
        // two pixels; end of line; a run of two of colour 1; end of line
        val rle = intArrayOf(1, 2, 0, 0, 0, 0x82, 1, 0, 0)
        // Object body: id 0x0001, version 0, sequence flag 0x80, a 3-byte length of 0, 0, 13 (the
        // 9 RLE bytes plus 4 bytes of width 2 and height 2), then the RLE.
        val objectSegment = segment(0x15, 0, 1, 0, 0x80, 0, 0, rle.size + 4, 0, 2, 0, 2, *rle)
        // The plane is 100x50; 11 zero bytes sit between the plane size and the picture's x=25,
        // y=10.
        val window = segment(0x16, 0, 100, 0, 50, *IntArray(11), 0, 25, 0, 10)
        // The end segment has an empty body, so its length is 0.
        return palette + objectSegment + window + segment(0x80)
    }

    private fun decode(data: ByteArray): List<Cue> {
        val decoder = PgsDecoder()
        try {
            val input = decoder.dequeueInputBuffer()!!
            input.ensureSpaceForWrite(data.size)
            // flip sets the limit at the data's end and the position back to 0, so the decoder
            // reads from the start.
            input.data!!.put(data).flip()
            decoder.queueInputBuffer(input)
            var output: SubtitleOutputBuffer? = null
            // Polls up to 200 times, 10 ms apart (about 2 s), before output!! fails the test.
            for (i in 0 until 200) {
                output = decoder.dequeueOutputBuffer() ?: run { Thread.sleep(10); null }
                if (output != null) break
            }
            return output!!.getCues(0)
        } finally {
            // Releasing in finally frees the decoder even when decoding or polling fails.
            decoder.release()
        }
    }

    private fun assertPicture(cues: List<Cue>) {
        assertEquals(1, cues.size)
        val cue = cues[0]
        // 25/100 = 0.25 across, 10/50 = 0.2 down, width 2/100 = 0.02, height 2/50 = 0.04.
        assertEquals(0.25f, cue.position, 1e-6f)
        assertEquals(0.2f, cue.line, 1e-6f)
        assertEquals(0.02f, cue.size, 1e-6f)
        assertEquals(0.04f, cue.bitmapHeight, 1e-6f)
        val bitmap = cue.bitmap!!
        assertEquals(2, bitmap.width)
        assertEquals(2, bitmap.height)
        assertEquals(listOf(Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE),
            listOf(bitmap.getPixel(0, 0), bitmap.getPixel(1, 0), bitmap.getPixel(0, 1), bitmap.getPixel(1, 1)))
    }

    @Test
    fun sampleWithPaletteObjectAndWindowDecodesToOneBitmapCue() {
        assertPicture(decode(sample()))
        // use closes the DeflaterOutputStream, which finishes the zlib stream, so the decoder gets
        // complete compressed bytes.
        val zipped = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { it.write(sample()) } }
        assertPicture(decode(zipped.toByteArray()))
    }
}
