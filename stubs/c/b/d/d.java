/*
 * Stand-in for an outside library class known only by its shrunk name c.b.d.d, which no served
 * package holds. The app calls d.A0() when memory runs low; the stand-in holds nothing to free.
 */
package c.b.d;

/** Called on low memory. */
public class d {

    /** Frees what the library keeps in memory: nothing is kept here. */
    public static void A0() {
    }
}
