/*
 * Pairs a JSON payload with a message, set through chainable setters. ServiceManager keeps one as
 * its config, and its isIgnoreAdOnDebug method reads the ignoreAdOnDebug flag from this payload.
 */
package ads.report;

import org.json.JSONObject;

public class ReportPayload {
    public JSONObject payload;
    public String message;

    public String getMessage() {
        return message;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public ReportPayload withLabel(String label) {
        return this;
    }

    public ReportPayload setMessage(String message) {
        this.message = message;
        return this;
    }

    public ReportPayload withSource(String source) {
        return this;
    }

    public ReportPayload setPayload(JSONObject payload) {
        this.payload = payload;
        return this;
    }

    public ReportPayload withFlag(boolean isAutoInit) {
        return this;
    }

    public ReportPayload withOption(boolean option) {
        return this;
    }

    public ReportPayload withTag(String tag) {
        return this;
    }
}
