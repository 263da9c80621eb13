// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.h;

import android.view.View;

import androidx.annotation.NonNull;

/** Callbacks of a splash ad: b() hands over the ready view, a() is the failure. */
public interface b_2 {
    void b(@NonNull View view);

    void a(@NonNull c.p.e.n.c.b_2 error);

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeOver();
}
