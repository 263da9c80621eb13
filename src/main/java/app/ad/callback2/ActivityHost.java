/*
 * Host contract giving access to its activity and fragment, and showing coded errors.
 */
package app.ad.callback2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityHost {
    Activity getActivity2();
    Fragment getFragment();
    void showError(String message, int code);
}
