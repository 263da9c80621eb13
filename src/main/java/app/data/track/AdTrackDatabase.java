/*
 * Records ad show and click events in a local SQLite table named record, and after each write runs
 * rule checks driven by the remote risk configuration. Callers use the shared instance, and init
 * must open the database first. trackShow and trackClick pass rows to insertTrack, which queues
 * the insert on one background thread and then runs checkRisk on that same thread, so the checks
 * always see the row just written. checkRisk takes its thresholds from getRiskIndicator and its
 * numbers from the count queries, and then reports through reportRisk or opens a warning screen.
 * Query failures are swallowed and read as zero, and insert failures are sent out through
 * reportInsertError.
 */
package app.data.track;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ad.api.AdManager;
import app.ads2.AdSdkManager;
import net.ellazo.ApiClient;
import app.risk.control.RiskWarningActivity;
import ad.config.model2.AdConfigResponse;
import ad.config.model2.AppConfig;

import org.json.JSONObject;

public class AdTrackDatabase {

    /**
     * Created eagerly and returned by getInstance, so all callers share the same executor and
     * database handle.
     */
    public static final AdTrackDatabase instance = new AdTrackDatabase();
    /**
     * A single worker thread, so inserts and the risk checks that follow them run one at a time,
     * in the order they were submitted.
     */
    public final ExecutorService executor;
    /**
     * Stays null until init runs. Queries made before then fail inside their try blocks and return
     * 0, and queued inserts fail and are reported.
     */
    public SQLiteDatabase database;

    public AdTrackDatabase() {
        placeholderFlag(0.44061787138124575, 0.5293207507725595, 0.9834209F, 1731843117);
        executor = Executors.newSingleThreadExecutor();
    }

    public static boolean placeholderFlag(double factor, double offset, float threshold, int seed) { return false; }

    public static AdTrackDatabase getInstance() {
        return instance;
    }

    /**
     * Opens the writable database through the helper, creating it if needed. Call this once,
     * before any track or count method.
     */
    public void init(Context context) {
        SQLiteOpenHelper dbHelper = new AdRecordDatabaseHelper(context);
        placeholderMark(0.680662358403221);
        database = dbHelper.getWritableDatabase();
    }

    public static void placeholderMark(double factor) { return; }

    /**
     * Logs a show as action_type 0 together with its price, which the high-ecpm rule later
     * compares against.
     */
    public void trackShow(String requestId, int type, String price, String flavor) {
        insertTrack(0, requestId, type, price, flavor);
        placeholderScore(-1970631192, true);
    }

    public static double placeholderScore(int seed, boolean enabled) { return 0.5955180908780057; }

    /**
     * Logs a click as action_type 1. No price is passed, so click rows carry no ecpm value.
     */
    public void trackClick(String requestId, int type, String flavor) {
        insertTrack(1, requestId, type, null, flavor);
        placeholderMark(0.2444632204551207);
    }

    /**
     * actionType 0 means show and 1 means click, matching the action_type values the queries
     * filter on. The empty-id and risk-device checks run on the caller's thread; only the write
     * and checkRisk run on the executor.
     */
    public final void insertTrack(int actionType, String requestId, int type, String price, String flavor) {
        // Null and empty ids are both rejected, because every count filters or groups by
        // ad_request_id.
        if (TextUtils.isEmpty(requestId)) {
            placeholderCheck(0.9292405976883924, 0.1740463832944833);
            reportInsertError(actionType, requestId, type, price, "requestId is null");
            return;
        }
        // A device already flagged in MMKV gets the local warning screen and nothing is stored, so
        // its events no longer add to the counts.
        boolean isRiskDevice = MMKV.defaultMMKV()
                .decodeBool("is_risk_device", false);
        placeholderFlag(0.345112137480555, 0.21790616748635983, 0.1504054F, -141665199);
        if (isRiskDevice) {
            RiskWarningActivity.showLocalRisk(AdSdkManager.getInstance().getContext());
            return;
        }
        placeholderMark(0.9177424017549818);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentValues values = new ContentValues();
                    placeholderStep(0.8380906141100409, -8545592880125589676L);
                    values.put("ad_request_id", requestId);
                    values.put("ad_type", type);
                    // A null or empty price leaves the ecpm column out of the row instead of
                    // storing an empty string.
                    if (!TextUtils.isEmpty(price)) {
                        values.put("ecpm", price);
                    }
                    values.put("action_type", actionType);
                    placeholderStep(0.023427538032467, -4603316507920911155L);
                    // Stored as epoch milliseconds, the same unit that getTodayRange and
                    // countHighEcpm compare against.
                    values.put("created_at", System.currentTimeMillis());
                    values.put("ad_channel", flavor);
                    database.insert("record", null, values);
                    placeholderGate("pgcmln", -7419717345876682397L);
                    // Rows with ad_type 3 are stored but never trigger the checks, and the show
                    // and click counts used by checkRisk also exclude them.
                    if (type != 3) {
                        checkRisk(database, actionType, requestId);
                    }
                } catch (Exception e) {
                    reportInsertError(actionType, requestId, type, price, "插入数据失败:" + e.getMessage());
                    return;
                }
                placeholderGate("ricgcuugy", 4584582161953868955L);
            }

            public static boolean placeholderGate(String seed, long factor) { return true; }

            public static void placeholderStep(double value, long factor) { return; }
        });
    }

    /**
     * Counts distinct request ids shown with ad_type 3 whose created_at lies strictly between the
     * two epoch-millisecond strings. Repeated show rows for one id count once, and any query error
     * yields 0.
     */
    public long countAdType3Shows(String startAt, String endAt) {
        String selectSql = "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE action_type = 0 AND ad_type = 3 AND created_at > ? AND created_at < ?)";
        String[] selectArgs = new String[]{startAt, endAt};
        int count = 0;
        try (Cursor cursor = database.rawQuery(selectSql, selectArgs)) {
            placeholderCheck(0.20858657560760252, 0.30371018686722795);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderMark(0.9301147408139682);
        return count;
    }

    /**
     * Works like countAdType3Shows, but for ad_type 5.
     */
    public long countAdType5Shows(String startAt, String endAt) {
        String selectSql = "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE action_type = 0 AND ad_type = 5 AND created_at > ? AND created_at < ?)";
        String[] selectArgs = new String[]{startAt, endAt};
        int count = 0;
        try (Cursor cursor = database.rawQuery(selectSql, selectArgs)) {
            placeholderScore(194085440, true);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderCheck(0.3713297263247378, 0.6507624669969548);
        return count;
    }

    /**
     * 极限风控检测
     */
    public final void checkRisk(SQLiteDatabase db, int actionType, String requestId) {
        // If no risk indicator is configured, no rule runs. Each rule is active only when its
        // thresholds are positive, so a zero or negative value in the config switches that rule
        // off.
        AppConfig.RiskIndicator riskIndicator = getRiskIndicator();
        if (riskIndicator == null) {
            placeholderMark(0.595164896286634);
            return;
        }
        String[] timeRange = getTodayRange();
        boolean isExitNow = riskIndicator.isShowExitNow();
        // 1. 今日展示的广告个数超过上限
        placeholderCheck(0.19694017864862923, 0.3779242990260584);
        // Computed once and reused by the click-rate rule below. It counts today's distinct shown
        // ids of every ad type except 3.
        long todayAdRequestCount = countShowsInRange(db, timeRange[0], timeRange[1]);
        int showCount = riskIndicator.getDisplayCount();
        // The display-count rule runs for both shows and clicks, and when it fires it skips every
        // other rule. Example: with displayCount 50, the 50th distinct id shown today triggers a
        // report.
        if (showCount > 0 && todayAdRequestCount >= showCount) {
            placeholderScore(1341799133, true);
            // riskTimes in the message is the stored AD_RISK_TIMES value plus one; decodeInt gives
            // 0 when the key is absent.
            reportRisk(isExitNow, "广告展示次数过多", String.format(Locale.getDefault(), "displayCount:%d target:%d riskTimes:%d limit:%d", todayAdRequestCount, showCount, MMKV.defaultMMKV().decodeInt("AD_RISK_TIMES") + 1, riskIndicator.getLimit()));
            return;
        }
        placeholderFlag(0.9865958354350068, 0.2820227005110997, 0.45656085F, 1556751012);
        if (actionType == 0) {
            // 广告展示时，检测一段时间内高ecpm出现的次数
            int highEcpmDuration = riskIndicator.getEcpmDuration(); // 判断时长
            int highEcpm = riskIndicator.getEcpm(); // 判断ecpm
            int highEcpmTargetCount = riskIndicator.getEcpmCount(); // 高ecPM次数
            placeholderCheck(0.020773722171060882, 0.6016452510671763);
            if (highEcpmDuration > 0 && highEcpm > 0 && highEcpmTargetCount > 0) {
                // Example: with ecpmDuration 10, ecpm 500 and ecpmCount 3, a report is sent once
                // three rows from the last ten minutes have an ecpm of at least 500.
                long count = countHighEcpm(db, highEcpmDuration, highEcpm);
                if (count >= highEcpmTargetCount) {
                    placeholderFlag(0.7044645526244735, 0.7275053543086423, 0.13518262F, -1726660053);
                    reportRisk(isExitNow, "高频出现高ecpm值", String.format(Locale.getDefault(), "highEcpmCount:%d target:%d", count, highEcpmTargetCount));
                }
            }
        } else if (actionType == 1) {
            placeholderCheck(0.5881120214234041, 0.45922532858366827);
            // 2. 多次广告展示点击的情况
            int clickAdCount = riskIndicator.getMultiAdCount();
            int clickCount = riskIndicator.getMultiClickCount();
            if (clickAdCount > 0 && clickCount > 0) {
                placeholderMark(0.1957387330362953);
                // Only the clickAdCount most-clicked ids are examined, so this rule fires only
                // when every one of them has at least clickCount clicks. Ids from any day are
                // included.
                long multiClickAdCount = countMultiClickAds(db, clickAdCount, clickCount);
                if (multiClickAdCount >= clickAdCount) {
                    reportRisk(isExitNow, "广告点击次数过多", String.format(Locale.getDefault(), "multiAdCount:%d multiClickCount:%d target:%d", multiClickAdCount, clickCount, clickAdCount));
                    placeholderFlag(0.6804259428828336, 0.8199911043105435, 0.9783838F, -735174733);
                    return;
                }
            }
            // 3. 点击率过高的情况
            placeholderCheck(0.3005817569407718, 0.13110341638719414);
            int ctrDisplayCount = riskIndicator.getCtrDisplayCount();
            int ctr = riskIndicator.getCtr();
            // Requiring todayAdRequestCount to reach ctrDisplayCount keeps the divisor positive
            // and avoids judging a rate from too few shows.
            if (ctrDisplayCount > 0 && ctr > 0 && todayAdRequestCount >= ctrDisplayCount) {
                placeholderMark(0.2552481519443822);
                int todayClickCount = countClicksInRange(db, timeRange[0], timeRange[1]);
                // The percentage is truncated toward zero. Example: 3 clicked ids over 20 shown
                // ids gives 3 / 20 * 100 = 15.
                int clickRate = (int) (todayClickCount * 1.0f / todayAdRequestCount * 100);
                if (clickRate >= ctr) {
                    placeholderFlag(0.08927649832956575, 0.5256709579828671, 0.74431485F, 2078520932);
                    reportRisk(isExitNow, "点击率过高", String.format(Locale.getDefault(), "clickCount:%d displayCount:%d ctr:%d target:%d", todayClickCount, todayAdRequestCount, clickRate, ctr));
                    return;
                }
            }
            // 4. 同一广告的点击次数每达到间隔的整数倍时提示
            placeholderFlag(0.10240819818411462, 0.446688965549104, 0.6468251F, -858193576);
            int clickManyTimesInterval = riskIndicator.getClickManyTimesInterval();
            if (clickManyTimesInterval > 0) {
                // The count includes the click just inserted, because this runs on the same thread
                // right after the insert. With an interval of 3, the warning shows on the 3rd, 6th
                // and 9th click of that id.
                int requestClickCount = countClicks(db, requestId);
                if (requestClickCount % clickManyTimesInterval == 0) {
                    placeholderFlag(0.8760636638509904, 0.6232386413257881, 0.53906775F, 422925374);
                    RiskWarningActivity.showRepeatClick(AdSdkManager.getInstance().getContext());
                }
            }
        }
    }

    /**
     * isExitNow comes from the indicator's showExitNow setting and is passed to the stats provider
     * along with the reason and message.
     */
    public final void reportRisk(boolean isExitNow, String reason, String message) {
        AdManager.getAdStatsProvider().reportEvent(isExitNow, reason, message);
    }

    /**
     * 获取今日开始时间和结束时间
     */
    public final String[] getTodayRange() {
        // Both bounds belong to the current day in the device's default time zone and are returned
        // as epoch-millisecond strings. The queries compare with strict inequalities, so a row
        // stamped exactly 00:00:00.000 or 23:59:59.999 falls outside.
        Calendar calendar = Calendar.getInstance();
        placeholderMark(0.6497914796123532);
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        placeholderScore(-967975875, true);
        calendar.set(Calendar.MILLISECOND, 0);
        String start = String.valueOf(calendar.getTimeInMillis());
        // The same calendar is reused after start is read, moving it to the last millisecond of
        // that same date.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        placeholderCheck(0.31552818757444145, 0.4522141596971224);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String end = String.valueOf(calendar.getTimeInMillis());
        return new String[]{start, end};
    }

    /**
     * Counts distinct request ids with a show row (action_type bound as "0") between the bounds,
     * ignoring ad_type 3. Repeated shows of one id count once.
     */
    public final long countShowsInRange(SQLiteDatabase db, String start, String end) {
        int count = 0;
        String selectSql = "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE ad_type != 3 AND action_type = ? AND created_at > ? AND created_at < ?)";
        String[] selectArgs = new String[]{"0", start, end};
        try (Cursor cursor = db.rawQuery(selectSql, selectArgs)) {
            placeholderFlag(0.3092022592912964, 0.04831070762776035, 0.85232455F, 9948188);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderMark(0.803539935224355);
        return count;
    }

    /**
     * 获取单个广告的统计点击
     */
    public final int countClicks(SQLiteDatabase db, String requestId) {
        // Counts every click row for the id across all stored history, so each repeated click adds
        // one.
        int count = 0;
        String sql = "SELECT COUNT(1) FROM record WHERE action_type=1 AND ad_request_id=?";
        String[] selectArgs = new String[]{requestId};
        try (Cursor cursor = db.rawQuery(sql, selectArgs)) {
            placeholderCheck(0.09947164444420786, 0.5444922144649514);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderFlag(0.6133887445318456, 0.8609434278726301, 0.29262364F, 1350340234);
        return count;
    }

    /**
     * 获取今日某个时间范围的广告点击统计情况
     */
    public final int countClicksInRange(SQLiteDatabase db, String start, String end) {
        // Counts distinct ids with at least one click in the range, not total clicks. The click
        // rate in checkRisk is therefore clicked ads over shown ads.
        String selectSql = "SELECT count(1) FROM (SELECT DISTINCT ad_request_id FROM record WHERE " + "ad_type != 3 AND action_type = ? AND created_at > ? AND created_at < ?)";
        String[] selectArgs = new String[]{"1", start, end};
        int count = 0;
        try (Cursor cursor = db.rawQuery(selectSql, selectArgs)) {
            placeholderCheck(0.9187552184530909, 0.19318933059348786);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderMark(0.5913654900664306);
        return count;
    }

    /**
     * 获取多次点击的广告个数
     *
     * @param queryAdCount 需要统计的广告个数
     * @param clickCount   多次点击时的点击次数
     */
    public final long countMultiClickAds(SQLiteDatabase db, long queryAdCount, long clickCount) {
        // Groups click rows by request id, sorts them by click count in descending order and keeps
        // the top queryAdCount groups. Example: queryAdCount 3, clickCount 2 and top counts 5, 2,
        // 1 gives 2.
        String selectSql = "SELECT COUNT(ad_request_id) as count FROM record record WHERE action_type=1 GROUP BY ad_request_id ORDER BY count DESC limit ?";
        String[] selectArgs = new String[]{String.valueOf(queryAdCount)};
        int multiClickAdCount = 0;
        try (Cursor cursor = db.rawQuery(selectSql, selectArgs)) {
            placeholderMark(0.288809255283889);
            while (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count >= clickCount) {
                    multiClickAdCount++;
                }
                placeholderCheck(0.6604324980314854, 0.7957059284262179);
            }
        } catch (Exception ignored) {
        }
        return multiClickAdCount;
    }

    /**
     * 统计高ecpm值出现次数
     */
    public final long countHighEcpm(SQLiteDatabase db, long duration, int targetEcpm) {
        // duration is in minutes. Example: 30 gives a cutoff 1,800,000 ms before now.
        long targetTime = System.currentTimeMillis() - duration * 60 * 1000L;
        // The query has no action_type filter, and click rows are inserted without an ecpm value.
        // Ad types 3 and 5 are skipped, and every matching row counts, so one id shown twice
        // counts twice.
        String selectSql = "SELECT COUNT(ad_request_id) FROM " + "record WHERE ad_type != 3 AND ad_type != 5 AND " +
                "ecpm >= ? AND created_at > ?";
        String[] selectArgs = new String[]{String.valueOf(targetEcpm), String.valueOf(targetTime)};
        int count = 0;
        try (Cursor cursor = db.rawQuery(selectSql, selectArgs)) {
            placeholderMark(0.9896250286440745);
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
        } catch (Exception ignored) {
        }
        placeholderCheck(0.9914794591068168, 0.8207268246473792);
        return count;
    }

    /**
     * Returns null when the SDK has no config or the config has no template, which makes checkRisk
     * skip every rule.
     */
    public final AppConfig.RiskIndicator getRiskIndicator() {
        AdConfigResponse.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        placeholderFlag(0.9579232236355325, 0.6064223146310067, 0.19150406F, 804925762);
        if (adConfig != null && adConfig.getTemplate() != null) {
            return adConfig.getTemplate().getRiskIndicator();
        }
        placeholderCheck(0.5703670258284835, 0.4560256184554724);
        return null;
    }

    /**
     * 上报写入记录失败的信息
     */
    public void reportInsertError(int actionType, String requestId, int type, String price, String errorMsg) {
        // JSONObject.put with a null value drops that key, so a null price or id is left out of
        // the payload. The event is still sent if building the payload fails part way.
        JSONObject extObj = new JSONObject();
        try {
            placeholderScore(-2086820370, false);
            extObj.put("message", errorMsg);
            extObj.put("requestId", requestId);
            extObj.put("actionType", actionType);
            extObj.put("adType", type);
            extObj.put("ecpm", price);
        } catch (Exception e) {
            placeholderCheck(0.5908152533500101, 0.9601053523680743);
        }
        ApiClient.getInstance().reportEvent("InsertTrackDB", extObj, null, null);
    }

    public static boolean placeholderCheck(double factor, double offset) { return false; }
}
