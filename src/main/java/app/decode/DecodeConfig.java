/*
 * Mutable settings bundle for barcode decoding: a ZXing hint map plus switches for multi-size,
 * inverted-luminance and vertical-code decoding, and an analysis-area ratio. Fields are public,
 * and unset ones keep Java defaults (null map, false, 0.0).
 */
package app.decode;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;

/**
 * 解析参数配置类
 */
public final class DecodeConfig {
    /**
     * 解码参数
     */
    public EnumMap<DecodeHintType, Object> hints;
    /**
     * 多尺寸解码
     */
    public boolean isMultiDecode;
    /**
     * 支持反色图解码
     */
    public boolean isSupportLuminanceInvert;
    /**
     * 支持垂直码解码
     */
    public boolean isSupportVerticalCode;
    /**
     * 分析区域比例
     */
    public float areaRectRatio;

    @Override
    public final String toString() {
        // Only hints, the three flags and areaRectRatio come from fields; every other entry is
        // fixed text such as false, null or 0.
        return "DecodeConfig{" +
                "hints=" + hints +
                ", isMultiDecode=" + isMultiDecode +
                ", isSupportLuminanceInvert=" + isSupportLuminanceInvert +
                ", isSupportLuminanceInvertMultiDecode=false" +
                ", isSupportVerticalCode=" + isSupportVerticalCode +
                ", isSupportVerticalCodeMultiDecode=false" +
                ", analyzeAreaRect=null" +
                ", isFullAreaScan=false" +
                ", areaRectRatio=" + areaRectRatio +
                ", areaRectVerticalOffset=0" +
                ", areaRectHorizontalOffset=0" +
                '}';
    }
}
