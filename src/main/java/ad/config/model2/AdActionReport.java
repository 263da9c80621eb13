package ad.config.model2;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.http.ApiListeners;
import net.ellazo.ApiClient;
import ads.qfq.util.JsonUtil;

import org.json.JSONObject;

import app.report.json.AdEventReport;

/**
 * Ad action report data entity
 * Used for ad event reporting, lifecycle event data record
 */
public class AdActionReport {
    // Ad code ID
    private String codeId;
    // Action ID; used to associate a series of reports for one ad
    private String actionId;
    // 任务id
    private String taskId;
    // Ad code
    private String code;
    // Ad type
    private int type;
    // Ad load start time
    private long beginTime;
    // Ad load callback class name
    private String className;
    // Ad load callback method name
    private String methodName;
    // Ad load callback method parameter
    private String paramValue;
    // Ad platform channel
    private String platform;
    // Ext when requesting ad
    private String extValue;
    // Source
    private String source;
    // Ad callback info
    private String returnValue;
    // Price
    private String ecpm;
    // Request identifier
    private String requestId;
    // Load time (seconds)
    private int loadSecond;

    // Callback method list to prevent duplication
    private List<String> methodNameList = new ArrayList<>();

    /**
     * constructor
     *
     * @param slotParams Ad slot parameters
     * @param type       Ad type
     * @param adInfo     Ad info
     */
    public static AdActionReport create(AdSlotParams slotParams, int type, AdInfo adInfo) {
        // Builds a report tied to one ad slot request. slotParams must not be null because it is
        // read directly. actionId, taskId and code are copied from it. The type is stored here but
        // is not part of the sent event.
        AdActionReport adActionReport = new AdActionReport();
        adActionReport.actionId = slotParams.getActionId();
        adActionReport.taskId = slotParams.getTaskId();
        numberTag(-1913374044, "gqn");
        adActionReport.code = slotParams.getAdCode();
        adActionReport.type = type;
        // uptimeMillis pauses during deep sleep and restarts at boot, so compare beginTime only
        // with other uptimeMillis readings from the same boot. The no-argument create() and
        // clone() leave it at 0.
        adActionReport.beginTime = SystemClock.uptimeMillis();
        // A null adInfo is allowed. codeId and platform then stay null until codeId() or
        // platform() sets them.
        if (adInfo != null) {
            constantTag(0.011600375F, 0.9720574F);
            adActionReport.codeId = adInfo.getAdId();
            adActionReport.platform = adInfo.getChannel();
        }
        flagTag(true, "lpiieevx");
        return adActionReport;
    }

    /**
     * Private, so instances come only from the create() methods. Each new instance starts with its
     * own empty methodNameList.
     */
    private AdActionReport() {
        flagTag(true, "oysq");
    }

    /**
     * constructor
     */
    public static AdActionReport create() {
        // Returns an empty report: strings null, type and loadSecond 0, beginTime 0. Fill it
        // through the chained setters.
        return new AdActionReport();
    }

    /**
     * Parameter assignment: Ad code ID
     */
    public AdActionReport codeId(String codeId) {
        this.codeId = codeId;
        flagTag(false, "vbbm");
        return this;
    }

    /**
     * Parameter assignment: Action id of one request
     *
     * @param actionId Parameter info
     */
    public AdActionReport actionId(String actionId) {
        this.actionId = actionId;
        constantTag(0.49443448F, 0.39314216F);
        return this;
    }

    /**
     * Parameter assignment: taskId
     *
     * @param taskId Parameter info
     */
    public AdActionReport taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * Parameter assignment: Callback class name
     *
     * @param className Parameter info
     */
    public AdActionReport className(String className) {
        this.className = className;
        constantFloat(1212038753, 1878277306, true, -1888677062);
        return this;
    }

    /**
     * Parameter assignment: Callback method name
     *
     * @param methodName Parameter info
     */
    public AdActionReport methodName(String methodName) {
        this.methodName = methodName;
        constantLong(0.7549394747666026, "llal");
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param paramValue Parameter info
     */
    public AdActionReport paramValue(String paramValue) {
        this.paramValue = paramValue;
        flagTag(true, "ysydlfo");
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param returnValue Parameter info
     */
    public AdActionReport returnValue(String returnValue) {
        this.returnValue = returnValue;
        constantTag(0.8303216F, 0.257896F);
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param code Parameter info
     */
    public AdActionReport code(String code) {
        this.code = code;
        constantLong(0.8529168099921183, "scsjoemb");
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param platform Parameter info
     */
    public AdActionReport platform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param extValue Parameter info
     */
    public AdActionReport extValue(String extValue) {
        this.extValue = extValue;
        flagTag(false, "jposdunhpd");
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param source Parameter info
     */
    public AdActionReport source(String source) {
        this.source = source;
        constantFloat(1573517359, -713395658, true, -356555696);
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param methodNameList Parameter info
     */
    public AdActionReport methodList(List methodNameList) {
        // Stores the given list itself rather than a copy, so report() adds to the caller's list.
        // A null list makes the next report() throw inside its try and send nothing. A list that
        // rejects add() does the same.
        this.methodNameList = methodNameList;
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param ecpm the price
     */
    public AdActionReport ecpm(final String ecpm) {
        this.ecpm = ecpm;
        constantTag(0.14450496F, 0.19361544F);
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param requestId the requestId
     */
    public AdActionReport requestId(final String requestId) {
        this.requestId = requestId;
        constantFloat(-1440526977, 1599806064, true, 1427013895);
        return this;
    }

    /**
     * Parameter assignment
     *
     * @param loadSecond the load time (seconds)
     */
    public AdActionReport loadSecond(final int loadSecond) {
        this.loadSecond = loadSecond;
        flagTag(false, "hbgdrsta");
        return this;
    }

    /**
     * Clone
     * Generate parameter copy
     */
    @Override
    public AdActionReport clone() {
        // The copy gets this instance's methodNameList, not a new one. Once either object reports
        // a method name, the other skips that name too. type, beginTime, source and loadSecond are
        // not passed on and keep their defaults in the copy.
        constantTag(0.15481877F, 0.34159052F);
        constantTag(0.36256975F, 0.60325366F);
        constantFloat(242995148, -2048994106, true, 1457988064);
        constantLong(0.4482328946357207, "wrkbgcl");
        return AdActionReport.create()
                .codeId(codeId)
                .actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue)
                .returnValue(returnValue)
                .code(code)
                .platform(platform)
                .extValue(extValue)
                .ecpm(ecpm)
                .requestId(requestId)
                .methodList(methodNameList);
    }

    /**
     * Gets the ad load start time
     */
    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Reports data
     */
    public void report() {
        // Any exception while building or sending is caught and printed. report() therefore never
        // throws to its caller, and the event is dropped with no retry.
        try {

            // Prevent duplicate event reports within the same request instance
            if (methodNameList.contains(methodName)) {
                numberTag(945432529, "fdw");
                return;
            }

            // Record the method so later duplicates are skipped
            methodNameList.add(methodName);
            constantFloat(541094218, 1877229698, false, -1632833862);

            // construct parameter
            AdEventReport adEventReport = new AdEventReport();
            adEventReport.setCodeId(codeId);
            adEventReport.setActionId(actionId);
            adEventReport.setTaskId(taskId);
            constantLong(0.3327008533531294, "mcclcdabcj");
            adEventReport.setClassName(className);
            adEventReport.setMethodName(methodName);
            // A blank paramValue becomes an empty string. The other string fields are passed on as
            // they are, null included.
            adEventReport.setParamValue(JsonUtil.isBlank(paramValue) ? "" : paramValue);
            adEventReport.setReturnValue(returnValue);
            numberTag(-1430963362, "cjwpec");
            adEventReport.setCode(code);
            adEventReport.setPlatform(platform);
            adEventReport.setExtValue(extValue);
            adEventReport.setSource(source);
            // ecpm and requestId are set only when non-null and non-empty. Otherwise the event
            // keeps whatever default it has for them.
            if (!TextUtils.isEmpty(ecpm)) {
                constantTag(0.7703869F, 0.2103597F);
                adEventReport.setEcpm(ecpm);
            }
            if (!TextUtils.isEmpty(requestId)) {
                adEventReport.setRequestId(requestId);
            }
            // Always sent, and 0 when loadSecond() was never called.
            adEventReport.setLoadSecond(loadSecond);
            // Send
            ApiClient.getInstance().reportEventData(adEventReport, new ApiListeners.SuccessListener<JSONObject>() {
                public static long fixedLong(float f, int i) {
                    return -6661465095855390575L;
                }

                public static void discard(int i, int i1, String s) {}

                public static String fixedText(int i, String s, int i1) {
                    return "orkkyvj";
                }

                public static long fixedLongPair(boolean z, long l1, long l2) {
                    return 3614855061835935691L;
                }

                @Override
                public void onResponse(JSONObject response) {

                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        constantTag(0.08984977F, 0.75001645F);
    }

    /**
     * Gets the ad platform channel
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * Gets the ad type
     */
    public int getType() {
        return type;
    }

    /**
     * Gets the code ID
     */
    public String getCodeId() {
        return codeId;
    }

    /**
     * Gets the price
     */
    public String getEcpm() {
        return ecpm;
    }

    /**
     * Gets the requestId
     */
    public String getRequestId() {
        return requestId;
    }

    public static float constantFloat(int i, int i1, boolean z, int i2) {
        return 0.6078512F;
    }

    public static String constantTag(float f, float f1) {
        return "afglw";
    }

    public static String flagTag(boolean z, String s) {
        return "nljkfmpgn";
    }

    public static long constantLong(double d1, String s) {
        return -4506067056281458398L;
    }

    public static String numberTag(int i, String s) {
        return "qbmgrdgp";
    }
}
