// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.k;

/** The "back to" button an ad shows: the url it opens and the button's name. */
public class a_2 {
    public final String backUrl;
    public final String buttonName;

    public a_2(String backUrl, String buttonName) {
        this.backUrl = backUrl;
        this.buttonName = buttonName;
    }
}
