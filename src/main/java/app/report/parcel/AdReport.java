/*
 * Serializable list of report entries, each a bean holding five strings: task id, ad id, action
 * id, code and class name. getAdList creates the list lazily, so it never returns null, even after
 * setAdList(null).
 */
package app.report.parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdReport implements Serializable {
    public List<ReportInfo> adList;

    /**
     * Creates and stores an empty ArrayList on first use, so items added to the returned list
     * persist. Direct reads of the public adList field can still see null.
     */
    public List<ReportInfo> getAdList() {
        if(adList == null){
            adList = new ArrayList<>();
        }
        return adList;
    }

    public void setAdList(List<ReportInfo> adList) {
        this.adList = adList;
    }

    public static class ReportInfo implements Serializable{

        private String taskId;
        private String adId;
        private String actionId;
        private String code;
        private String className;

        public String getActionId() {
            return actionId;
        }

        public String getAdId() {
            return adId;
        }

        public String getClassName() {
            return className;
        }

        public String getCode() {
            return code;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setActionId(String actionId) {
            this.actionId = actionId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }

}
