// Stand-in for the vivo ad SDK (named lib.partner.media in this project), written from the calls of this project; not the vendor's code.
package lib.partner.media.init;

import androidx.annotation.NonNull;

import lib.partner.media.unified.error.SdkError;

/** Result of SdkHelper.init. */
public interface SdkInitCallback {
    void onSuccess();

    void onFailure(@NonNull SdkError sdkError);
}
