/*
 * Fills ZXing decode-hint maps with a format list, TRY_HARDER and a UTF-8 character set, and
 * builds two public presets when the class loads: a QR-only map and a map for QR_CODE, UPC_A,
 * EAN_13 and CODE_128. The static block also fills three local maps with a 17-format list, a
 * 12-format one-dimensional list and a 5-format two-dimensional list. Because those maps are
 * local, only qrHints and productHints can be reached from outside.
 */
package app.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

/**
 * Declared abstract and holding only static members, so callers use putDefaults and the two preset
 * fields directly.
 */
public abstract class HintPresets {
    /**
     * 设置可解码格式、TRY_HARDER，默认UTF-8编码
     */
    public static void putDefaults(EnumMap<DecodeHintType, Object> hints, List<BarcodeFormat> formats) {
        // EnumMap stores the list by reference, so later changes to that list would show through
        // this map; the presets pass either a fresh ArrayList or an immutable singleton list.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // Each put replaces any earlier value for its key, so calling putDefaults twice on one map
        // keeps only the second format list, while other hint types in the map stay untouched.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** 二维码预设：1种格式，默认UTF-8 */
    public static final EnumMap<DecodeHintType, Object> qrHints = new EnumMap<>(DecodeHintType.class);

    /** 商品码预设：4种格式，默认UTF-8 */
    public static final EnumMap<DecodeHintType, Object> productHints = new EnumMap<>(DecodeHintType.class);

    static {
        /* 全部格式：17种 */
        EnumMap<DecodeHintType, Object> allHints = new EnumMap<>(DecodeHintType.class);
        putDefaults(new EnumMap<>(DecodeHintType.class), Collections.singletonList(BarcodeFormat.CODE_128));
        // qrHints is filled during class initialization, so code that reads the field sees the
        // filled map.
        putDefaults(qrHints, Collections.singletonList(BarcodeFormat.QR_CODE));
        /* 一维码：12种格式 */
        EnumMap<DecodeHintType, Object> oneDHints = new EnumMap<>(DecodeHintType.class);
        /* 二维码：5种格式 */
        EnumMap<DecodeHintType, Object> twoDHints = new EnumMap<>(DecodeHintType.class);
        // One variable is reused for all four lists, and a new ArrayList is created before each
        // refill, so each map filled earlier keeps its own list.
        List<BarcodeFormat> barcodeFormats;
        barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.AZTEC);
        barcodeFormats.add(BarcodeFormat.CODABAR);
        barcodeFormats.add(BarcodeFormat.CODE_39);
        barcodeFormats.add(BarcodeFormat.CODE_93);
        barcodeFormats.add(BarcodeFormat.CODE_128);
        barcodeFormats.add(BarcodeFormat.DATA_MATRIX);
        barcodeFormats.add(BarcodeFormat.EAN_8);
        barcodeFormats.add(BarcodeFormat.EAN_13);
        barcodeFormats.add(BarcodeFormat.ITF);
        barcodeFormats.add(BarcodeFormat.MAXICODE);
        barcodeFormats.add(BarcodeFormat.PDF_417);
        barcodeFormats.add(BarcodeFormat.QR_CODE);
        barcodeFormats.add(BarcodeFormat.RSS_14);
        barcodeFormats.add(BarcodeFormat.RSS_EXPANDED);
        barcodeFormats.add(BarcodeFormat.UPC_A);
        barcodeFormats.add(BarcodeFormat.UPC_E);
        barcodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // Seventeen formats were added above.
        putDefaults(allHints, barcodeFormats);

        barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.CODABAR);
        barcodeFormats.add(BarcodeFormat.CODE_39);
        barcodeFormats.add(BarcodeFormat.CODE_93);
        barcodeFormats.add(BarcodeFormat.CODE_128);
        barcodeFormats.add(BarcodeFormat.EAN_8);
        barcodeFormats.add(BarcodeFormat.EAN_13);
        barcodeFormats.add(BarcodeFormat.ITF);
        barcodeFormats.add(BarcodeFormat.RSS_14);
        barcodeFormats.add(BarcodeFormat.RSS_EXPANDED);
        barcodeFormats.add(BarcodeFormat.UPC_A);
        barcodeFormats.add(BarcodeFormat.UPC_E);
        barcodeFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        // Twelve formats: the full list without AZTEC, DATA_MATRIX, MAXICODE, PDF_417 and QR_CODE.
        putDefaults(oneDHints, barcodeFormats);

        barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.AZTEC);
        barcodeFormats.add(BarcodeFormat.DATA_MATRIX);
        barcodeFormats.add(BarcodeFormat.MAXICODE);
        barcodeFormats.add(BarcodeFormat.PDF_417);
        barcodeFormats.add(BarcodeFormat.QR_CODE);
        // Together with the twelve above, these five cover all seventeen formats of the full list,
        // with no overlap.
        putDefaults(twoDHints, barcodeFormats);

        barcodeFormats = new ArrayList<>();
        barcodeFormats.add(BarcodeFormat.QR_CODE);
        barcodeFormats.add(BarcodeFormat.UPC_A);
        barcodeFormats.add(BarcodeFormat.EAN_13);
        barcodeFormats.add(BarcodeFormat.CODE_128);
        putDefaults(productHints, barcodeFormats);
    }
}
