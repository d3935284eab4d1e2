// Stand-in for com.bytedance.bmf_mods_lite_api.AesBoostApi of ByteDance's BMF AesBoost plug-in
// API (part of the BytePlus VOD SDK): no registry serves it. The interface the plug-in
// (com.bytedance.bmf_mods_lite.AesBoost, loaded by name; not present here) implements.
package com.bytedance.bmf_mods_lite_api;

import com.bytedance.bmf_mods_lite_api.bean.AesBoostConfig;
import com.bytedance.bmf_mods_lite_api.callback.AesBoostInitCallback;

public interface AesBoostApi {
    int Init(int algType, int maxWidth, int maxHeight, int poolSize, String licenseModuleName,
             String programCacheDir, AesBoostConfig config, AesBoostInitCallback callback);

    int ProcessOesTextureMix(int texId, int width, int height, float[] stMatrix, boolean newVideo,
                             int interval, int groupId);

    int ProcessTextureMix(int texId, int width, int height, boolean newVideo, int interval, int groupId);

    /** The GL name of the last result (a 3D LUT texture), or 0 or less on failure. */
    int GetResultTextureMix();

    void Free();
}
