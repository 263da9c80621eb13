/*
 * Stand-in for the app's own backend: the newcomer gift, daily check-in, 7-day withdraw and wallet calls
 * (see BackendServer). The rules are the data file rewards.json, kept as state.data "rewards" (a test may
 * change it before the app asks); the calling device's user is the one served, and each user's progress
 * is kept beside the user. A day is a calendar day of this machine.
 */
package example.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class RewardRoutes {

    /** One user's gift, check-in and withdraw progress. */
    static final class Progress {
        boolean giftClaimed;
        /** The day (epoch day) of the last check-in, the run of days ending there, the check-ins on it. */
        long checkinDay = Long.MIN_VALUE;
        int streak;
        int todayTimes;
        long lastCheckin;
        int checkinTimes;
        /** Multiple keys handed out with a check-in, and the coins each pays. */
        final Map<String, Integer> multiples = new HashMap<>();
        /** The days (from 1) of the 7-day withdraw already paid. */
        final Set<Integer> withdrawn = new HashSet<>();
        boolean alipay;
        String memberFlag;
    }

    private static final Map<BackendState.User, Progress> PROGRESS = Collections.synchronizedMap(new WeakHashMap<>());
    /** The state of the running server (one runs at a time). */
    private static BackendState current;

    static void register(BackendServer server) {
        BackendState state = server.state;
        try {
            state.data.put("rewards", BackendState.load("rewards.json"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        current = state;
        server.on("v2/Home/GetCheckinSetting", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                return BackendServer.ok(setting(rules(state), user, progress(state, user), System.currentTimeMillis()));
            }
        });
        // DoFirst: the newcomer gift, once.
        server.on("v2/Home/DoFirst", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                Progress progress = progress(state, user);
                if (progress.giftClaimed || !rules(state).optBoolean("newcomerGift")) return BackendServer.fail(1, "新人礼已领取");
                progress.giftClaimed = true;
                int coin = rules(state).getJSONObject("setting").getInt("firstReward");
                pay(user, coin);
                return BackendServer.ok(new JSONObject().put("coin", coin)).put("ext", AccountRoutes.ext(user));
            }
        });
        // Checkin (checkinType 0 normal, 1 red packet; adcode, adtype, tadc): today's check-in.
        server.on("v2/Home/Checkin", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                JSONObject rules = rules(state);
                Progress progress = progress(state, user);
                long now = System.currentTimeMillis();
                JSONObject setting = setting(rules, user, progress, now);
                if (!setting.getBoolean("checkinIsOpen")) return BackendServer.fail(2, "签到未开放");
                if (setting.getInt("checkinRemain") <= 0) return BackendServer.fail(3, "今日已签到，明日再来吧");
                if (setting.getLong("checkinCountdown") > 0) return BackendServer.fail(4, "签到冷却中，请稍后再来");
                int day = setting.getInt("currentDay");
                int coin = setting.getJSONArray("checkinCoinList").getInt(day - 1);
                boolean normal = call.intParam("checkinType", 0) == 0;
                if (normal && setting.optInt("checkinFromGeneral") > 0) coin = setting.getInt("checkinFromGeneral");
                long today = today(now);
                if (progress.checkinDay != today) {
                    progress.streak = (progress.checkinDay == today - 1 && progress.streak < 7 ? progress.streak : 0) + 1;
                    progress.todayTimes = 0;
                    progress.checkinDay = today;
                }
                progress.todayTimes++;
                progress.checkinTimes++;
                progress.lastCheckin = now;
                pay(user, coin);
                JSONObject model = new JSONObject().put("coin", coin).put("day", day);
                if (normal) {
                    // A normal check-in may be multiplied once: the key pays coin x multiple more.
                    int multiple = rules.getInt("checkinMultiple");
                    String key = user.id + "-" + progress.checkinTimes;
                    progress.multiples.put(key, coin * multiple);
                    model.put("mutiple", new JSONObject().put("mutiple", multiple).put("key", key));
                }
                return BackendServer.ok(model).put("ext", AccountRoutes.ext(user));
            }
        });
        // MultipleDo (code): pays the multiple of a check-in, once.
        server.on("v2/Charge/MultipleDo", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                Integer coin = progress(state, user).multiples.remove(call.param("code"));
                if (coin == null) return BackendServer.fail(5, "翻倍奖励已领取");
                pay(user, coin);
                return BackendServer.ok(new JSONObject().put("coin", coin)).put("ext", AccountRoutes.ext(user));
            }
        });
        // The 7-day withdraw: day n of the plan is the n-th day since the user's sign-up.
        server.on("api/application/alipay-every-day-withdraw-list", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                return BackendServer.ok(withdrawList(rules(state), user, progress(state, user), System.currentTimeMillis()));
            }
        });
        // Withdraw (additional: the day's extra, coin, drawtype): pays today's amount out of the coins.
        server.on("v2/Withdraw/Withdraw", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                Progress progress = progress(state, user);
                JSONObject list = withdrawList(rules(state), user, progress, System.currentTimeMillis());
                int day = list.getInt("currentDay");
                JSONArray days = list.getJSONArray("days");
                if (day > days.length() || !days.getJSONObject(day - 1).getString("extra").equals(call.param("additional"))) {
                    return BackendServer.fail(6, "提现已过期");
                }
                JSONObject today = days.getJSONObject(day - 1);
                if (today.getInt("status") != 3) return BackendServer.fail(7, "今日已提现");
                int coin = (int) Math.round(today.getDouble("amount") * 10000);
                if (user.coin < coin) return BackendServer.fail(8, "金币不足");
                pay(user, -coin);
                progress.withdrawn.add(day);
                return BackendServer.ok("提现成功").put("ext", AccountRoutes.ext(user));
            }
        });
        // The wallet (blank): the user's coins and cash, in ext.
        server.on("v1/blank", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                return BackendServer.ok(null).put("ext", AccountRoutes.ext(user));
            }
        });
        // OtherTabs (flags): the task entries of the data file for each flag asked.
        server.on("v1/OtherTabs", call -> {
            JSONObject tabs = new JSONObject();
            JSONObject all = rules(state).getJSONObject("otherTabs");
            String flags = call.param("flags");
            for (String flag : (flags == null ? "" : flags).split(",")) {
                if (all.has(flag)) tabs.put(flag, all.get(flag));
            }
            return BackendServer.ok(new JSONObject().put("tabs", tabs));
        });
        // SetMemberFlag (type, value): the user's label, kept.
        server.on("v2/Home/SetMemberFlag", call -> {
            BackendState.User user = state.user(call);
            synchronized (state) {
                progress(state, user).memberFlag = call.param("type") + ":" + call.param("value");
            }
            return BackendServer.ok(null);
        });
    }

    /** 1 when the user has bound an Alipay account (getuser's "alipay"). */
    static int alipay(BackendState.User user) {
        synchronized (current) {
            return progress(current, user).alipay ? 1 : 0;
        }
    }

    private static JSONObject rules(BackendState state) {
        return state.data.optJSONObject("rewards");
    }

    private static Progress progress(BackendState state, BackendState.User user) {
        Progress progress = PROGRESS.get(user);
        if (progress == null) {
            progress = new Progress();
            progress.alipay = rules(state).optBoolean("alipayBound");
            PROGRESS.put(user, progress);
        }
        return progress;
    }

    private static void pay(BackendState.User user, int coin) {
        user.coin += coin;
        user.cash = user.coin / 10000.0;
    }

    private static long today(long now) {
        return Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    /** The day of the user's 7-day plan, from 1 on the day of sign-up. */
    private static int planDay(BackendState.User user, long now) {
        return (int) (today(now) - today(user.registered)) + 1;
    }

    /**
     * The check-in and newcomer settings: the data file's switches, with this user's day, times left,
     * wait and gift under the keys the app reads.
     */
    static JSONObject setting(JSONObject rules, BackendState.User user, Progress progress, long now) throws Exception {
        JSONObject setting = new JSONObject(rules.getJSONObject("setting").toString());
        long today = today(now);
        int perDay = rules.getInt("checkinTimesPerDay");
        int day;
        int remain;
        long countdown = 0;
        if (progress.checkinDay == today) {
            day = (progress.streak - 1) % 7 + 1;
            remain = Math.max(0, perDay - progress.todayTimes);
            // The next check-in: after the interval today, or tomorrow when none is left.
            countdown = remain > 0
                    ? Math.max(0, rules.getLong("checkinIntervalSeconds") - (now - progress.lastCheckin) / 1000)
                    : (LocalDate.ofEpochDay(today + 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - now) / 1000 + 1;
        } else {
            day = progress.checkinDay == today - 1 ? progress.streak % 7 + 1 : 1;
            remain = perDay;
        }
        setting.put("checkinKeepDays", day).put("currentDay", day).put("checkinRemain", remain)
                .put("checkinCountdown", countdown).put("checkinTimes", progress.checkinTimes)
                .put("firstStatus", rules.optBoolean("newcomerGift") && !progress.giftClaimed ? 1 : 0)
                .put("newcomer", planDay(user, now) == 1);
        JSONObject list = withdrawList(rules, user, progress, now);
        int withdrawDay = list.getInt("currentDay");
        setting.put("dayWithdrawEnabled", setting.optBoolean("dayWithdrawEnabled") && withdrawDay <= 7
                && list.getJSONArray("days").getJSONObject(withdrawDay - 1).getInt("status") == 3);
        return setting;
    }

    /** The 7-day withdraw: 1 paid, 2 missed, 3 today's (unpaid), 0 to come. */
    static JSONObject withdrawList(JSONObject rules, BackendState.User user, Progress progress, long now) throws Exception {
        JSONArray amounts = rules.getJSONArray("dayWithdrawAmounts");
        int current = planDay(user, now);
        JSONArray days = new JSONArray();
        for (int day = 1; day <= amounts.length(); day++) {
            int status = progress.withdrawn.contains(day) ? 1 : day < current ? 2 : day == current ? 3 : 0;
            days.put(new JSONObject().put("day", day).put("status", status).put("amount", amounts.getDouble(day - 1))
                    .put("extra", "d" + day + "-" + user.id));
        }
        boolean canWithdraw = current <= days.length() && days.getJSONObject(current - 1).getInt("status") == 3
                && user.coin >= Math.round(amounts.getDouble(current - 1) * 10000);
        return new JSONObject().put("days", days).put("currentDay", current).put("canWithdraw", canWithdraw);
    }
}
