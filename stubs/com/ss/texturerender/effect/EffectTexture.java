// Stand-in for com.ss.texturerender.effect.EffectTexture of the ByteDance/BytePlus VOD SDK's
// texture renderer: no registry serves that SDK. A GL texture passed between effects, with its
// size, target, use and blend alpha.
package com.ss.texturerender.effect;

public class EffectTexture {
    public enum TextureUsage {
        FRAME,
        LUT_3D
    }

    private final FrameBuffer frameBuffer;
    private final int texId;
    private final int width;
    private final int height;
    private final int texTarget;
    private final float[] transformMatrix;
    private TextureUsage usage = TextureUsage.FRAME;
    private float alpha = 1.0f;

    public EffectTexture(FrameBuffer frameBuffer, int texId, int width, int height, int texTarget, float[] transformMatrix) {
        this.frameBuffer = frameBuffer;
        this.texId = texId;
        this.width = width;
        this.height = height;
        this.texTarget = texTarget;
        this.transformMatrix = transformMatrix;
    }

    public FrameBuffer getFrameBuffer() {
        return frameBuffer;
    }

    public int getTexID() {
        return texId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTexTarget() {
        return texTarget;
    }

    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    public TextureUsage getUsage() {
        return usage;
    }

    public void setUsage(TextureUsage usage) {
        this.usage = usage;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
