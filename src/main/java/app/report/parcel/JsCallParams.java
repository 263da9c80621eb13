/*
 * Plain holder of four public fields, with no parsing or logic.
 */
package app.report.parcel;

public class JsCallParams {
    public int timestamp;
    public String pkgName;
    public String callback;
    public String opt;
}
