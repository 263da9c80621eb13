// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.g;

/** Callbacks of a rewarded video; a() is the failure. */
public interface b_2 {
    void onAdReady();

    void a(c.p.e.n.c.b_2 error);

    void onAdShow();

    void onAdClick();

    void onRewardVerify();

    void onAdClose();
}
