// Stand-in for the TopOn (AnyThink) ad SDK, written from the calls of this project; not the vendor's code.
package com.anythink.core.api;

/** Download-confirm details handed to onDownloadConfirm; the stand-in never asks to confirm. */
public class ATNetworkConfirmInfo {
}
