/*
 * Decodes a barcode from a camera frame given as a luminance byte array, reading only a centred
 * square crop. decodeFrame tries the plain crop first; if that fails and the config allows it, it
 * tries a copy rotated a quarter turn, and if that still fails and the config allows it, the
 * inverted crop. Every attempt goes through decodeImage, which binarizes with HybridBinarizer and,
 * when tryHarder is set, retries with GlobalHistogramBinarizer. All attempts share one
 * MultiFormatReader; its hints are set for each frame and it is reset after each frame, and
 * successful decodes log their time.
 */
package app.barcode;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import com.king.logx.LogX;

import app.decode.DecodeConfig;

import com.google.zxing.LuminanceSource;

import java.util.EnumMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

public final class BarcodeDecoder {
    public final ConcurrentLinkedQueue pool = new ConcurrentLinkedQueue();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final MultiFormatReader reader;
    /**
     * Copied from config.isMultiDecode; it enables the histogram-based second pass, but only in
     * the first decodeImage call of a frame.
     */
    public final boolean tryHarder;
    /**
     * Fraction of the frame's shorter side used as the edge of the square crop, taken from
     * config.areaRectRatio.
     */
    public final float scaleFactor;
    public final DecodeConfig config;
    public final EnumMap hints;

    public BarcodeDecoder(DecodeConfig config) {
        this.config = config;
        this.hints = config.hints;
        boolean isMultiDecode = config.isMultiDecode;
        this.tryHarder = isMultiDecode;

        this.scaleFactor = config.areaRectRatio;
        this.reader = new MultiFormatReader();
    }

    /**
     * length is the frame width and h its height. Returns the first Result found, or null when
     * every attempt fails; a Throwable escaping the inner try is passed on unchanged through
     * rethrow.
     */
    public final Result decodeFrame(int length, byte[] data, int h) {
        try {
            // Centred square crop: for a 1280x720 frame and a factor of 0.8, scaledSize =
            // (int)(720 * 0.8) = 576, left = (1280 - 576) / 2 = 352 and top = (720 - 576) / 2 =
            // 72.
            int scaledSize = (int) (Math.min(length, h) * scaleFactor);
            int left = (length - scaledSize) / 2;
            int top = (h - scaledSize) / 2;

            Result result = null;
            long currentTimeMillis;
            MultiFormatReader codeReader;

            try {
                currentTimeMillis = System.currentTimeMillis();

                codeReader = this.reader;
                // Hints are set on the shared reader here, because decodeImage calls
                // decodeWithState, which uses the hints the reader already holds.
                codeReader.setHints(this.hints);

                // The final false asks ZXing not to mirror the crop horizontally.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, length, h, left, top, scaledSize, scaledSize, false);
                result = decodeImage(source, tryHarder);
                if (result == null) {
                    DecodeConfig config = this.config;
                    // A null config skips both fallback attempts.
                    if (config != null) {
                        if (config.isSupportVerticalCode) {
                            // rotate the frame by 90 degrees to find vertically printed codes
                            byte[] newData = new byte[data.length];

                            for (int y = 0; y < h; y++) {
                                for (int x = 0; x < length; x++) {
                                    // The pixel at column x, row y moves to row x, column h - y -
                                    // 1 of an image h wide and length tall, a clockwise quarter
                                    // turn; only the first length * h bytes are moved and the rest
                                    // of newData stays zero.
                                    int transposedPos = (h - y - 1) + x * h;
                                    int originalPos = x + y * length;
                                    newData[transposedPos] = data[originalPos];
                                }
                            }

                            // Width and height swap, and so do left and top, which keeps the same
                            // centred square: in the 720x1280 rotated image, left = (720 - 576) /
                            // 2 = 72 and top = (1280 - 576) / 2 = 352. This attempt passes false,
                            // so it uses HybridBinarizer only.
                            result = decodeImage(new PlanarYUVLuminanceSource(newData, h, length, top, left, scaledSize, scaledSize, false), false);
                        }

                        if (result == null && config.isSupportLuminanceInvert) {
                            // Wraps the unrotated crop, so inverted codes are tried only in their
                            // original orientation.
                            result = decodeImage(new InvertedLuminanceSource(source), false);
                        }
                    }
                }

                // Returning here still runs the finally block, so the reader is reset; only a
                // found result reaches the timing log.
                if (result == null) {
                    return null;
                }

                StringBuilder builder = new StringBuilder();
                builder.append("Found barcode in ");
                builder.append(System.currentTimeMillis() - currentTimeMillis);
                builder.append(" ms");
                LogX.d(builder.toString());
            } catch (Exception ex) {
                // a failure keeps whatever result was found so far
            } finally {
                // Runs after a result, a null return or an exception alike, so reader state from
                // this frame does not carry into the next decode.
                reader.reset();
            }

            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Returns null instead of throwing when ZXing finds nothing or fails, since each pass catches
     * its own exception.
     */
    public final Result decodeImage(LuminanceSource source, boolean tryHarder) {
        Result result = null;

        try {
            MultiFormatReader codeReader = this.reader;
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            result = codeReader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            // ignore
        }

        // The second pass derives a threshold from a luminance histogram instead of local blocks,
        // which can read frames the first pass could not.
        if (tryHarder && result == null) {
            try {
                MultiFormatReader codeReader = this.reader;
                BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                result = codeReader.decodeWithState(binaryBitmap);
            } catch (Exception e) {
                // ignore
            }
        }

        return result;
    }

    /**
     * The unchecked generic cast lets a checked Throwable leave decodeFrame without being wrapped
     * or declared; the RuntimeException return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
