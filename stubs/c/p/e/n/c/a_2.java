// Stand-in for the vivo ad SDK's shrunk classes (c.p.e.*), written from the calls of this project; not the vendor's code.
package c.p.e.n.c;

/** Ad request parameters, built with a_3. */
public class a_2 {
    public final String posId;
    public final int fetchTimeout;
    public final String appTitle;
    public final String appDesc;
    public final c.p.e.k.a_2 backButton;
    public final int splashOrientation;

    a_2(a_3 builder) {
        this.posId = builder.posId;
        this.fetchTimeout = builder.fetchTimeout;
        this.appTitle = builder.appTitle;
        this.appDesc = builder.appDesc;
        this.backButton = builder.backButton;
        this.splashOrientation = builder.splashOrientation;
    }

    /** Builder: s() fetch timeout in ms, q() app title, p() app description, r() back button, t() splash orientation (1 portrait), o() builds. */
    public static class a_3 {
        private final String posId;
        private int fetchTimeout = 3000;
        private String appTitle;
        private String appDesc;
        private c.p.e.k.a_2 backButton;
        private int splashOrientation = 1;

        public a_3(String posId) {
            this.posId = posId;
        }

        public a_3 s(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public a_3 q(String appTitle) {
            this.appTitle = appTitle;
            return this;
        }

        public a_3 p(String appDesc) {
            this.appDesc = appDesc;
            return this;
        }

        public a_3 r(c.p.e.k.a_2 backButton) {
            this.backButton = backButton;
            return this;
        }

        public a_3 t(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        public a_2 o() {
            return new a_2(this);
        }
    }
}
