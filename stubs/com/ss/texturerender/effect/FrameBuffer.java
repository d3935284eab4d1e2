// Stand-in for com.ss.texturerender.effect.FrameBuffer of the ByteDance/BytePlus VOD SDK's
// texture renderer: no registry serves that SDK. An off-screen GL frame buffer an effect may draw
// into.
package com.ss.texturerender.effect;

public class FrameBuffer {
    private final int frameBufferId;
    private final int width;
    private final int height;

    public FrameBuffer(int frameBufferId, int width, int height) {
        this.frameBufferId = frameBufferId;
        this.width = width;
        this.height = height;
    }

    public int getFrameBufferId() {
        return frameBufferId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
