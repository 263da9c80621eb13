/*
 * Plain holder for the three strings handleInstall requires non-blank before installing.
 */
package app.update.model;

public class AdReportInfo {
    public String code, codeId, className;
}
