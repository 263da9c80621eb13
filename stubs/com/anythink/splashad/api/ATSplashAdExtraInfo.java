// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.splashad.api;

/** Details passed with onAdDismiss. */
public class ATSplashAdExtraInfo {
}
