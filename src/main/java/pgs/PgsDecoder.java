/*
 * Decodes one sample of bitmap subtitle data into a Subtitle. The sample is inflated when it looks
 * compressed, then split into type-length segments. Palette, object and window segments accumulate
 * in a PgsState until a 0x80 segment turns them into one bitmap Cue. decode resets the state
 * first, so nothing carries over between samples, and the cues are wrapped in a PgsSubtitle.
 */
package pgs;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

@Deprecated
public final class PgsDecoder extends SimpleSubtitleDecoder {

    /**
     * Holds the current sample. decode points it at the incoming bytes, and inflateData may
     * repoint it at the inflated copy held in decoded.
     */
    private final ParsableByteArray buffer;
    private final ParsableByteArray decoded;
    private final PgsState state;
    private @Nullable Inflater inflater;

    public PgsDecoder() {
        super("PgsDecoder");
        this.buffer = new ParsableByteArray();
        this.decoded = new ParsableByteArray();
        this.state = new PgsState();
    }

    /**
     * Only a sample whose first byte is 120 is treated as compressed. An empty buffer or any other
     * first byte leaves the sample as it is, and the Inflater is created on first use and then
     * reused.
     */
    private void inflateData(ParsableByteArray buf) {
        if (buf.bytesLeft() <= 0 || buf.peekUnsignedByte() != 120) {
            return;
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        if (Util.inflate(buf, decoded, inflater)) {
            // Decoded bytes replace the sample only when Util.inflate reports success; otherwise the
            // original bytes stay.
            buf.reset(decoded.getData(), decoded.limit());
        }
    }

    /**
     * Reads a 1-byte type and a 2-byte length, hands the body to the matching PgsState parser, and
     * returns a Cue only for type 0x80. Example: header bytes 0x14 0x00 0x0C at position 0 send 12
     * bytes to parsePalette, and the next segment starts at 15.
     */
    @Nullable
    private static Cue readSegment(ParsableByteArray buffer, PgsState state) {
        int limit = buffer.limit();
        int segmentType = buffer.readUnsignedByte();
        int segmentLength = buffer.readUnsignedShort();
        int nextSegmentOffset = buffer.getPosition() + segmentLength;

        // A segment whose stated length runs past the end moves the buffer to its end, which stops
        // the loop in decode.
        if (nextSegmentOffset > limit) {
            buffer.setPosition(limit);
            return null;
        }

        Cue cue = null;
        if (segmentType != 0x80) {
            switch (segmentType) {
                case 0x14:
                    state.parsePalette(buffer, segmentLength);
                    break;
                case 0x15:
                    state.parseObject(buffer, segmentLength);
                    break;
                case 0x16:
                    state.parseWindow(buffer, segmentLength);
                    break;
                default:
                    break;
            }
        } else {
            // The state is reset after building. A second 0x80 in the same sample therefore yields
            // null unless new palette, object and window segments arrive in between.
            cue = state.buildBitmap();
            state.reset();
        }

        // Jumping to the computed offset keeps segments aligned even when a parser returned early,
        // read fewer bytes than stated or met an unknown type.
        buffer.setPosition(nextSegmentOffset);
        return cue;
    }

    @Override
    protected Subtitle decode(byte[] data, int size, boolean reset) throws SubtitleDecoderException {
        buffer.reset(data, size);
        inflateData(buffer);
        state.reset();

        ArrayList<Cue> cues = new ArrayList<>();
        // Each segment starts with a 3-byte header (type and length)
        while (buffer.bytesLeft() >= 3) {
            Cue cue = readSegment(buffer, state);
            if (cue != null) {
                cues.add(cue);
            }
        }

        return new PgsSubtitle(Collections.unmodifiableList(cues));
    }

    /**
     * Collects the pieces of one picture: video and window geometry from parseWindow, colors from
     * parsePalette, and object bytes from parseObject, which may arrive over several segments.
     * buildBitmap needs all three.
     */
    private static final class PgsState {

        private final ParsableByteArray data = new ParsableByteArray();
        /**
         * Indexed by color id. Ids not set by the last palette segment hold 0, which is fully
         * transparent.
         */
        private final int[] palette = new int[256];

        private int videoWidth;
        private int videoHeight;
        private int windowX;
        private int windowY;
        private int bitmapWidth;
        private int bitmapHeight;

        private boolean paletteReady;

        public PgsState() {
        }

        /**
         * The 4 bytes read first are 3 skipped bytes and a flag byte whose bit 128 marks a first
         * fragment. A first fragment needs 7 more bytes: a 3-byte size, then width and height, and
         * data is sized to size minus 4. Example: len 50 with size 104 leaves 39 body bytes for a
         * 100-byte data, so later fragments must supply 61 more.
         */
        private void parseObject(ParsableByteArray buffer, int len) {
            if (len < 4) {
                return;
            }
            buffer.skipBytes(3);
            boolean isFirstFragment = (buffer.readUnsignedByte() & 128) != 0;
            len -= 4;

            if (isFirstFragment) {
                if (len < 7) {
                    return;
                }
                int obbSize = buffer.readUnsignedInt24();
                // Sizes below 4 would give data.reset a negative size.
                if (obbSize < 4) {
                    return;
                }
                bitmapWidth = buffer.readUnsignedShort();
                bitmapHeight = buffer.readUnsignedShort();
                data.reset(obbSize - 4);
                len -= 7;
            }

            int pos = data.getPosition();
            int limit = data.limit();
            if (pos < limit && len > 0) {
                // Copies at most what still fits in data; any extra bytes are skipped by
                // readSegment. A fragment arriving without a first fragment finds limit 0 and
                // copies nothing.
                int hopeLen = Math.min(len, limit - pos);
                buffer.readBytes(data.getData(), pos, hopeLen);
                data.setPosition(pos + hopeLen);
            }
        }

        private void parseWindow(ParsableByteArray buffer, int len) {
            if (len < 19) {
                return;
            }
            videoWidth = buffer.readUnsignedShort();
            videoHeight = buffer.readUnsignedShort();
            buffer.skipBytes(11);
            windowX = buffer.readUnsignedShort();
            windowY = buffer.readUnsignedShort();
        }

        private void parsePalette(ParsableByteArray buffer, int len) {
            // Each entry is 5 bytes after a 2-byte prefix, so len 12 gives entryCount 2 and reads
            // exactly 12 bytes. Any other remainder leaves the previous palette and paletteReady
            // untouched.
            if (len % 5 != 2) {
                return;
            }

            buffer.skipBytes(2);
            Arrays.fill(palette, 0);
            int entryCount = len / 5;
            for (int i = 0; i < entryCount; i++) {
                int index = buffer.readUnsignedByte();
                int y = buffer.readUnsignedByte();
                int cr = buffer.readUnsignedByte();
                int cb = buffer.readUnsignedByte();
                int alpha = buffer.readUnsignedByte();
                double yd = y;
                double crd = cr - 128;
                double cbd = cb - 128;

                // YCbCr to RGB with alpha in the top 8 bits. With cr and cb at 128 the offsets
                // vanish and every channel gets y before Util.constrainValue.
                palette[index] = (alpha << 24)
                        | (Util.constrainValue((int) (yd + 1.4020 * crd), 0, 255) << 16)
                        | (Util.constrainValue((int) (yd - 0.34414 * cbd - 0.71414 * crd), 0, 255) << 8)
                        | Util.constrainValue((int) (yd + 1.7720 * cbd), 0, 255);
            }
            paletteReady = true;
        }

        @Nullable
        public Cue buildBitmap() {
            if (videoWidth == 0 || videoHeight == 0
                    || bitmapWidth == 0 || bitmapHeight == 0
                    || data.limit() == 0 || data.getPosition() != data.limit() || !paletteReady) {
                return null;
            }

            // Multiplied as long, so a size such as 65535 x 65535 = 4294836225 is caught here
            // instead of overflowing int.
            long pixelCount = (long) bitmapWidth * bitmapHeight;
            if (pixelCount > Integer.MAX_VALUE) {
                return null;
            }

            data.setPosition(0);
            int[] argb = new int[(int) pixelCount];
            int buffPos = 0;

            while (buffPos < argb.length && data.bytesLeft() > 0) {
                int colorId = data.readUnsignedByte();
                if (colorId != 0) {
                    argb[buffPos++] = palette[colorId];
                    continue;
                }

                if (data.bytesLeft() == 0) {
                    break;
                }
                int switchBits = data.readUnsignedByte();
                if (switchBits == 0) {
                    continue;
                }

                int extraBytes = ((switchBits & 64) != 0 ? 1 : 0)
                        + ((switchBits & 128) != 0 ? 1 : 0);
                if (data.bytesLeft() < extraBytes) {
                    break;
                }

                // After a zero byte, bit 64 of the code adds a second length byte and bit 128 adds
                // a color byte. Without bit 128 the color is 0. Example: code 0x05 gives 5 pixels
                // of color 0. Code 0xC3 followed by 0x20 and 7 gives (3 << 8) | 0x20 = 800 pixels
                // of palette[7].
                int runLength = ((switchBits & 64) == 0)
                        ? (switchBits & 0x3F)
                        : (((switchBits & 0x3F) << 8) | data.readUnsignedByte());
                int color = ((switchBits & 128) == 0)
                        ? 0
                        : palette[data.readUnsignedByte()];
                // Clamped so a run never writes past the last pixel. Pixels never reached stay 0.
                runLength = Math.min(runLength, argb.length - buffPos);
                Arrays.fill(argb, buffPos, buffPos + runLength, color);
                buffPos += runLength;
            }

            Bitmap bitmap = Bitmap.createBitmap(argb, bitmapWidth, bitmapHeight,
                    Bitmap.Config.ARGB_8888);
            // Position, line and size are fractions of the video size. Example: windowX 480 in a
            // 1920-wide video gives position 0.25.
            return new Cue.Builder()
                    .setBitmap(bitmap)
                    .setPosition((float) windowX / videoWidth)
                    .setPositionAnchor(Cue.ANCHOR_TYPE_START)
                    .setLine((float) windowY / videoHeight, Cue.LINE_TYPE_FRACTION)
                    .setLineAnchor(Cue.ANCHOR_TYPE_START)
                    .setSize((float) bitmapWidth / videoWidth)
                    .setBitmapHeight((float) bitmapHeight / videoHeight)
                    .build();
        }

        public void reset() {
            videoWidth = 0;
            videoHeight = 0;
            windowX = 0;
            windowY = 0;
            bitmapWidth = 0;
            bitmapHeight = 0;
            data.reset(0);
            paletteReady = false;
        }
    }
}
