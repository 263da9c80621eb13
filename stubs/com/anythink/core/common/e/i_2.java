// Stand-in for the TopOn (AnyThink) ad SDK's shrunk internals, written from the calls of this project; not the vendor's code.
package com.anythink.core.common.e;

/** An ad offer: its setting f(), click url j(), package name t() and deeplink v(). */
public abstract class i_2 {
    protected k_2 setting;
    protected String clickUrl;
    protected String packageName;
    protected String deeplink;

    public k_2 f() {
        return setting;
    }

    public String j() {
        return clickUrl;
    }

    public String t() {
        return packageName;
    }

    public String v() {
        return deeplink;
    }
}
