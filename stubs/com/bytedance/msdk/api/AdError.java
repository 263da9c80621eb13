// Stand-in for the GroMore mediation SDK (com.bytedance.msdk), written from the calls of this project; not the vendor's code.
package com.bytedance.msdk.api;

/** An error reported by the mediation: a code and a message. */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
