/*
 * Base for a user-center tab screen: it fills a settings list, shows a feed ad and an interstitial
 * under cooldowns, and loads up to two server-provided task entries. onCreateView fixes the order:
 * the layout is inflated first because every view lookup goes through rootView, then ad settings
 * are read, the list is bound, the subclass sets up its views, and ads and tasks are requested.
 * The adapter reads the items list, which comes from the subclass cache or from the manager's
 * LiveData. Each ready flag is cleared when its ad is requested and set back by a handler callback
 * after the configured gap.
 */
package app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.api.InterstitialAdLoader;
import ads.api.AdFacade;
import ads.api.AdService;
import ads.api.ServiceLocator;

import app.ads.WebNavigator;
import app.update2.UpdateManager;
import app.ui.holder.TipViewHolder;

import com.google.gson.reflect.TypeToken;

import com.sdk.core.R;
import app.sdk.component.settings.PermissionActivity;
import app.sdk.component.settings.SettingsActivity;
import host.ads.loader.manager.AdManager;
import sdk.core.net.model.ActionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.base.QfqBaseFragment;
import vch.qqf.common.utils.QfqStringUtil;

public abstract class TabFragment extends QfqBaseFragment {

    public long lastClickTime = 0;
    public long clickCount = 0;
    public RecyclerView.Adapter<TipViewHolder> adapter;
    public List<MenuItem> items = new ArrayList<>();
    public View rootView;
    /**
     * These hold milliseconds once onCreateView(Bundle) has run; a negative dialog gap means the
     * interstitial is turned off.
     */
    public int feedAdGapTime;
    public int dialogAdGapTime;
    public String feedAdCode;
    public String interactionAdCode;
    /**
     * True while the matching ad may be requested, so repeated visibility changes within a gap
     * load nothing new.
     */
    public boolean feedAdReady = true;
    public boolean dialogAdReady = true;

    /**
     * LiveData observer target: a null list is ignored, otherwise the list is replaced and the
     * adapter redrawn. The adapter already exists because the observer is registered only at the
     * end of initRecyclerView.
     */
    private void setItems(List<MenuItem> menuItems) {
        if (menuItems == null) return;
        this.items = menuItems;
        adapter.notifyDataSetChanged();
    }

    public abstract void initView();

    /**
     * The returned layout must hold R.id.recyclerView, which initRecyclerView uses without a null
     * check; R.id.advertIv may be missing, since showAdvert then returns early.
     */
    public abstract int getContentLayoutId();

    public abstract ArrayList<MenuItem> getCachedItems();

    public void onItemClicked(String key) {}

    /**
     * Runs at the end of every bind, after the default title, icon, subtitle and click listener
     * are set, so a subclass can override them.
     */
    public void onBindItem(TipViewHolder holder, MenuItem item) {}

    public View findViewById(int id) {
        if (rootView != null) {
            return rootView.findViewById(id);
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentLayoutId(), container, false);
        onCreateView(savedInstanceState);
        initRecyclerView();
        initView();
        showAdvert();
        loadOtherTabs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending re-arm callbacks only flip the ready flags, so they run on while a view is
        // recreated and are dropped when the fragment goes away.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onFragmentVisible(boolean isVisible) {
        // Each time the tab becomes visible the ads are tried again; the ready flags keep this
        // from loading more often than the gaps allow.
        super.onFragmentVisible(isVisible);
        if (isVisible) {
            showAdvert();
        }
    }

    /**
     * Asks the server for extra task entries for this screen and fills R.id.taskPnl with them;
     * nothing is requested while isTurnEnabled() is false.
     */
    public final void loadOtherTabs() {
        if (!ServiceLocator.getAdService().isTurnEnabled()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("flags", "usercenter");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.getAdService().sendPost(
                ApiUrls.getBaseUrl(),
                "v1/OtherTabs",
                params,
                new AdService.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject tabs = null;
                            // The expected shape is model, then tabs, then a usercenter array; a
                            // missing tabs object or usercenter key leaves the panel untouched.
                            if (response != null) {
                                JSONObject model = response.optJSONObject("model");
                                tabs = model.optJSONObject("tabs");
                            }
                            if (tabs != null) {
                                if (tabs.has("usercenter")) {
                                    Object data = tabs.opt("usercenter");
                                    java.lang.reflect.Type type = new TypeToken<ArrayList<ActionItem>>(){}.getType();
                                    // The usercenter value is turned back into text and parsed as
                                    // a list of ActionItem; a null or empty result leaves the
                                    // panel as it was.
                                    ArrayList<ActionItem> list = (ArrayList<ActionItem>) QfqStringUtil.fromJson(data.toString(), type);
                                    if (list != null && !list.isEmpty()) {
                                        LinearLayout taskPnl = (LinearLayout) findViewById(R.id.taskPnl);
                                        // Cleared before filling so a repeated response replaces
                                        // the entries instead of adding to them.
                                        taskPnl.removeAllViews();
                                        for (final ActionItem task : list) {
                                            // At most two task entries are shown
                                            if (taskPnl.getChildCount() >= 2) {
                                                return;
                                            }
                                            int action = task.action;
                                            // Action 4 entries name an app package; if that
                                            // package is already installed the entry is skipped
                                            // and does not count toward the limit.
                                            if (action == 4) {
                                                if (task.actionSetting != null && AdFacade.isPackageInstalled(getActivity(), task.actionSetting.packageName, "{}")) {
                                                    continue;
                                                }
                                            }
                                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_usercenter_task_item, null);
                                            TextView titleTv = view.findViewById(R.id.titleTv);
                                            titleTv.setText(task.title);
                                            TextView descTv = view.findViewById(R.id.descTv);
                                            descTv.setText(task.desc);
                                            TextView moreTv = view.findViewById(R.id.moreTv);
                                            // One label for action 4 entries and another for every
                                            // other action.
                                            moreTv.setText(action == 4 ? "下载领取" : "立即查看");
                                            ImageView imageIv = view.findViewById(R.id.imageIv);
                                            ImageLoader.loadImage(getActivity(), task.icon, imageIv);
                                            view.setOnClickListener(v -> {
                                                // Entries without actionSetting do nothing on click
                                                // and send no statistic.
                                                if (task.actionSetting == null) {
                                                    return;
                                                }
                                                // Action 4 passes url and name to AdFacade.loadAd, 6
                                                // opens url as a web page titled with the entry
                                                // title, 7 passes url to AdFacade.reportPlay; any
                                                // other action only sends the statistic below.
                                                switch (action) {
                                                    case 4:
                                                        AdFacade.loadAd(getActivity(), task.actionSetting.url, task.actionSetting.name, "", "{}");
                                                        break;
                                                    case 6:
                                                        WebNavigator.openPageWithTitle(getActivity(), task.actionSetting.url, task.title);
                                                        break;
                                                    case 7:
                                                        AdFacade.reportPlay(1, task.actionSetting.url, null, getActivity());
                                                        break;
                                                }
                                                // The id is usercenter_ plus the task id, so task 12
                                                // reports usercenter_12.
                                                reportStatistic("usercenter_" + task.id, "");
                                            });
                                            taskPnl.addView(view);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorResponse(String error) {

                    }
                }
        );
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed re-arm
     * callbacks and is emptied in onDestroy.
     */
    public Handler handler = new Handler();

    /**
     * Loads the feed ad into R.id.advertIv and, while the fragment is visible, an interstitial,
     * each only when its ready flag allows; any exception is printed and swallowed.
     */
    public final void showAdvert() {
        try {
            // Called from onCreateView and on every visibility change, so it must cope with a
            // detached fragment or a layout without the ad container.
            if (!isAdded() || rootView == null || findViewById(R.id.advertIv) == null) {
                return;
            }
            if (!ServiceLocator.getAdService().isTurnEnabled()) {
                return;
            }
            if (feedAdReady) {
                final FrameLayout advertIv = (FrameLayout) findViewById(R.id.advertIv);
                advertIv.setVisibility(View.VISIBLE);
                AdManager.loadFeedAdWithCode(getActivity(), advertIv, feedAdCode, null);
                delayFeedAd();
            }
            if (isVisible && dialogAdReady) {
                // Cleared before the request so a second call during loading does not start
                // another interstitial; the flag comes back only through onDismiss or onError.
                dialogAdReady = false;
                AdManager.loadInteractionAd(getActivity(), 2, interactionAdCode, true, new InterstitialAdLoader.AdListener() {
                    @Override
                    public void onDismiss() {
                        delayDialogAd();
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int errorcode, String msg) {
                        delayDialogAd();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-arms the interstitial after dialogAdGapTime ms; with a negative gap it returns early, so
     * the flag cleared in showAdvert stays false and no further interstitial loads.
     */
    public final void delayDialogAd() {
        if (dialogAdGapTime < 0) {
            return;
        }
        dialogAdReady = false;
        handler.postDelayed(() -> dialogAdReady = true, dialogAdGapTime);
    }

    public final void delayFeedAd() {
        feedAdReady = false;
        handler.postDelayed(() -> feedAdReady = true, feedAdGapTime);
    }

    /**
     * Reads ad settings from the fragment arguments on a fresh start or from saved state on a
     * restore; onCreateView calls it before anything uses these fields.
     */
    public void onCreateView(Bundle savedState) {
        if (savedState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                feedAdGapTime = bundle.getInt("feedAdGapTime");
                // Arguments hold seconds with a floor of 60, converted to ms: 30 gives 60000 ms,
                // 120 gives 120000 ms, and a missing key reads 0 and also gives 60000 ms.
                feedAdGapTime = Math.max(feedAdGapTime, 60) * 1000;

                // A missing dialog gap reads -1, which turns the interstitial off by clearing
                // dialogAdReady below; any other value gets the same 60-second floor and scaling.
                dialogAdGapTime = bundle.getInt("dialogAdGapTime", -1);
                feedAdCode = bundle.getString("feedAdCode");
                // The key is spelled interationAdCode here, in the restore branch and in
                // onSaveInstanceState; all three must stay identical.
                interactionAdCode = bundle.getString("interationAdCode");
                if (dialogAdGapTime != -1) {
                    dialogAdGapTime = Math.max(dialogAdGapTime, 60) * 1000;
                } else {
                    dialogAdReady = false;
                }
            } else {
                feedAdGapTime = 60 * 1000;
                dialogAdGapTime = 60 * 1000;
                feedAdCode = "usercenter_feed";
                interactionAdCode = "usercenter_interaction";
            }
        } else {
            // Saved gaps are already in ms, so they are not scaled again. The ready flags are not
            // saved, so both start true after a restore unless the interstitial is disabled.
            feedAdGapTime = savedState.getInt("feedAdGapTime");
            dialogAdGapTime = savedState.getInt("dialogAdGapTime");
            // A saved negative gap keeps the interstitial turned off after a restore.
            if (dialogAdGapTime < 0) {
                dialogAdReady = false;
            }
            feedAdCode = savedState.getString("feedAdCode");
            interactionAdCode = savedState.getString("interationAdCode");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the gaps already converted to ms and the ad codes, which the restore branch of
        // onCreateView reads back unchanged.
        outState.putInt("feedAdGapTime", feedAdGapTime);
        outState.putInt("dialogAdGapTime", dialogAdGapTime);
        outState.putString("feedAdCode", feedAdCode);
        outState.putString("interationAdCode", interactionAdCode);
        super.onSaveInstanceState(outState);
    }


    /**
     * Binds R.id.recyclerView to an adapter over the items field and fills it from the subclass
     * cache or from the manager's LiveData.
     */
    public final void initRecyclerView() {
        final UserCenterManager manager = UserCenterManager.getInstance();
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<TipViewHolder>() {
            @NonNull
            @Override
            public TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TipViewHolder holder, int position) {
                final MenuItem item = items.get(position);
                holder.setInfo(item.title, item.iconRes);
                // An empty subtitle shows R.id.moreIv and blanks R.id.moreTv; a non-empty one
                // hides R.id.moreIv and shows the subtitle text.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setMessage(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);

                holder.itemView.setOnClickListener(v -> {
                    // A manager-supplied filter that matches the row position and item consumes
                    // the click, so neither the built-in action nor onItemClicked runs.
                    UserCenterManager.ItemPredicate predicate = manager.getItemFilter();
                    if (predicate != null && predicate.matches(position, item)) {
                        return;
                    }
                    switch (item.key) {
                        case "person":
                            WebNavigator.openProfile(getActivity());
                            break;
                        case "permission":
                            startActivity(new Intent(getContext(), PermissionActivity.class));
                            break;
                        case "privacy":
                            WebNavigator.openPrivacyPolicy(getActivity());
                            break;
                        case "agreement":
                            WebNavigator.openUserProtocol(getActivity());
                            break;
                        case "feedback":
                            WebNavigator.openFeedback(getActivity());
                            break;
                        case "version":
                            // Seven quick taps on the version entry open the debug page
                            if ((System.currentTimeMillis() - lastClickTime) > 800) {
                                clickCount = 1;
                                UpdateManager.getChecker().checkUpdate(getActivity(), true);
                            } else {
                                clickCount ++;
                                if (clickCount == 7) {
                                    clickCount = 0;
                                    WebNavigator.openDebugPage(getActivity());
                                }
                            }
                            lastClickTime = System.currentTimeMillis();
                            break;
                        case "settings":
                            startActivity(new Intent(getContext(), SettingsActivity.class));
                            break;
                        case "beanDetail":
                        case "withdraw":
                            WebNavigator.openCashoutList(getActivity());
                            break;
                        default:
                            onItemClicked(item.key);
                            break;
                    }
                });
                onBindItem(holder, item);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        recyclerView.setAdapter(adapter);

        // A non-empty subclass cache is used as is and the LiveData is not observed; otherwise the
        // observer is tied to the view lifecycle, so it stops when the view is destroyed and is
        // registered again on the next onCreateView.
        List<MenuItem> cachedItems = getCachedItems();
        if (cachedItems != null && !cachedItems.isEmpty()) {
            items = cachedItems;
            adapter.notifyDataSetChanged();
        } else {
            manager.getMenuItemsLiveData().observe(getViewLifecycleOwner(), this::setItems);
        }
    }

    /**
     * Posts a statistic id and event name to the summary endpoint; an empty id sends nothing, and
     * the server's reply and errors are ignored.
     */
    public final void reportStatistic(String statisticid, String params) {
        if (TextUtils.isEmpty(statisticid)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("statisticid", statisticid);
            data.put("eventName", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServiceLocator.getAdService().sendPost(
                ApiUrls.getBaseUrl(),
                "home/Recommend2Summary0602",
                data,
                new AdService.ResponseCallback() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }

                    @Override
                    public void onErrorResponse(String error) {

                    }
                }
        );
    }

}
