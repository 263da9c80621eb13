// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), written from the calls of this project; not the vendor's code.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/** The portrait activity in which the SDK plays its full-screen ads. */
public class Stub_Standard_Portrait_Activity extends Activity {
}
