// Stand-in for com.bytedance.bmf_mods_lite_api.callback.AesBoostInitCallback of ByteDance's BMF
// AesBoost plug-in API (part of the BytePlus VOD SDK): no registry serves it. Told the outcome of
// the plug-in's asynchronous init; status 0 means ready.
package com.bytedance.bmf_mods_lite_api.callback;

public interface AesBoostInitCallback {
    void onInitResult(int status);
}
