// Stand-in for com.ss.ttvideoengine.SubDesInfoModelProvider of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Supplies the subtitle description (JSON text) of a vid.
package com.ss.ttvideoengine;

public interface SubDesInfoModelProvider {
    String getSubDesInfoModel(String vid);
}
