/*
 * Stand-in for the vivo union game SDK (com.vivo.unionsdk), which no registry serves: its helper
 * over the device-id service (OAID, VAID, AAID). No such service is here, so the ids are empty.
 * Only the members the app calls are here, under the names it uses.
 */
package com.vivo.unionsdk.utils;

/** The device-id helper. */
public class MiitHelper {

    /** Told the ids once they are read. */
    public interface a_2 {
        void a(b_2 ids);
    }

    /** The ids of the device: b() VAID, d() AAID, f() OAID; an id not to be had is "". */
    public static class b_2 {

        private final String oaid;
        private final String vaid;
        private final String aaid;

        public b_2(String oaid, String vaid, String aaid) {
            this.oaid = oaid == null ? "" : oaid;
            this.vaid = vaid == null ? "" : vaid;
            this.aaid = aaid == null ? "" : aaid;
        }

        public String b() {
            return vaid;
        }

        public String d() {
            return aaid;
        }

        public String f() {
            return oaid;
        }
    }

    /** Loads the device-id library; nothing is loaded here, the ids stay empty. */
    public static void initMiitLibrary() {
    }
}
