// Stand-in for com.ss.texturerender.TextureRenderHelper of the ByteDance/BytePlus VOD SDK's
// texture renderer: no registry serves that SDK. Loads a plug-in class by name; the stand-in has
// no plug-in loader, so only classes already on the class path are found.
package com.ss.texturerender;

public final class TextureRenderHelper {
    private TextureRenderHelper() {
    }

    public static Class<?> getClzUsingPluginLoader(int loaderType, String className) throws ClassNotFoundException {
        return Class.forName(className);
    }
}
