// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.c;

/** An ad failure: a() the code, b() the message. */
public class b_2 {
    /** Code for a request without a position id. */
    public static final int NO_POS_ID = 40219;

    private final int code;
    private final String msg;

    public b_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int a() {
        return code;
    }

    public String b() {
        return msg;
    }
}
