// Stand-in for the device's EGL context: a plain handle with no native GL behind it (see
// javax.microedition.khronos.egl.EGLContext in stubs/test). EGL10's constants build it with a handle.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;

public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }
}
