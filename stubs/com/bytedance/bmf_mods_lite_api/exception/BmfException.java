// Stand-in for com.bytedance.bmf_mods_lite_api.exception.BmfException of ByteDance's BMF
// AesBoost plug-in API (part of the BytePlus VOD SDK): no registry serves it. A rejected setting.
package com.bytedance.bmf_mods_lite_api.exception;

public class BmfException extends Exception {
    public BmfException(String message) {
        super(message);
    }
}
