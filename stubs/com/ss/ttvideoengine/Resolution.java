// Stand-in for com.ss.ttvideoengine.Resolution of the ByteDance/BytePlus VOD SDK (TTSDK): no
// registry serves that SDK. The resolution asked of a vid source; the app only names High.
package com.ss.ttvideoengine;

public enum Resolution {
    High
}
