// Stand-in for the Kuaishou ad SDK, written from the calls of this project; not the vendor's code.
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/** The activity the SDK plays its rewarded videos in. */
public class KsRewardVideoActivity extends Activity {
}
