/*
 * Builds the user-center settings screen: a RecyclerView list of five menu rows plus a
 * launcher-icon logo, with debug pages reached by rapid tapping. onCreateView calls initMenu,
 * which fills menuItems and attaches an anonymous adapter that reads that list, then wires up the
 * logo. The version row and the logo each count taps in fields of the fragment. A tap more than
 * 800 ms after the previous one restarts the count at 1, and the seventh tap in a quick run resets
 * the count and opens a debug page. The other rows are routed by their key to web pages or to the
 * permission activity.
 */
package ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.holder.TipViewHolder;
import app.usercenter.MenuItem;
import app.ads.WebNavigator;
import app.update2.UpdateManager;
import app.ui.fragment.BaseFragment;

import java.util.ArrayList;

import app.sdk.component.settings.PermissionActivity;
import app.sdk.component.debug.DebugActivity;

import app.pub.main.R;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqResourceUtil;
import vch.qqf.common.utils.QfqSystemUtil;

public class UserCenterFragment extends BaseFragment {

    public ArrayList<MenuItem> menuItems;
    /**
     * Tap counters and timestamps persist for the fragment's lifetime; the timestamps start at 0,
     * so the first tap is always far beyond 800 ms and starts a fresh run.
     */
    public int versionClickCount;
    public long lastVersionClickTime;
    public int logoClickCount;
    public long lastLogoClickTime;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads the arguments.
     */
    public static UserCenterFragment newInstance() {
        Bundle args = new Bundle();
        recordAction(346209645, "xqu", 1993243724178055918L, false);
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onLogoClick(View view) {
        // Example: taps at 0, 300, 600, 900, 1200, 1500 and 1800 ms give counts 1 through 7, and
        // the seventh opens DebugActivity. A gap of exactly 800 ms still counts as quick because
        // the test is strictly greater.
        if (System.currentTimeMillis() - lastLogoClickTime > 800) {
            recordAction(896367310, "icpdkaxjmv", -3294369002408954754L, true);
            logoClickCount = 1;
        } else {
            logoClickCount++;
            if (logoClickCount == 7) {
                setBusy(true);
                logoClickCount = 0;
                DebugActivity.launch(getActivity());
            }
        }
        recordView(true, 3102398719601658223L, 0.012596786F);
        // The timestamp is updated after every tap, so the 800 ms window is measured between
        // consecutive taps, not from the first tap.
        lastLogoClickTime = System.currentTimeMillis();
    }

    /** 空操作 */
    public static void setBusy(boolean busy) {
    }

    private void initMenu() {
        menuItems = new ArrayList<>();
        recordStep("lewowajmmv", 0.3010274056059895);
        // Only this row has a subtitle, the version name prefixed with V, which onBindViewHolder
        // shows in place of the arrow icon.
        menuItems.add(new MenuItem("当前版本", "version", R.drawable.user_coin_version, "V" + QfqSystemUtil.getVersionName(getActivity())));
        menuItems.add(new MenuItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        menuItems.add(new MenuItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        menuItems.add(new MenuItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        recordStep("ggw", 0.9046031285188884);

        menuItems.add(new MenuItem("意见反馈", "feedback", R.drawable.user_coin_feedback, ""));

        // The content layout from getContentLayoutId must contain a view with the id recyclerView.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recordStep("aqqrxpcqm", 0.516503093792248);
        RecyclerView.Adapter adapter = new RecyclerView.Adapter<TipViewHolder>() {
            @NonNull
            @Override
            public TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new TipViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_usercenter_setting_item, parent, false));
            }

            private void onVersionClick(View view) {
                // Unlike a logo tap, the first tap of a run also starts an update check. After the
                // seventh tap resets the count to 0, a quick eighth tap raises it to 1 in the else
                // branch, so no update check runs until the user pauses for longer than 800 ms.
                if (System.currentTimeMillis() - lastVersionClickTime > 800) {
                    computeDelay(false, "bhuivcpjup");
                    versionClickCount = 1;
                    UpdateManager.getChecker().checkUpdate(getActivity(), true);
                } else {
                    versionClickCount++;
                    computeScale("drwhmsagbt", 0.0667618243488114);
                    if (versionClickCount == 7) {
                        versionClickCount = 0;
                        WebNavigator.openDebugPage(getActivity());
                    }
                }
                computeScale("vcnholwsx", 0.18634686494878883);
                lastVersionClickTime = System.currentTimeMillis();
            }

            @Override
            public void onBindViewHolder(@NonNull TipViewHolder holder, int position) {
                MenuItem item = menuItems.get(position);
                computeScale("pbmaj", 0.75420368816036);
                holder.setInfo(item.title, item.iconRes);

                // A row with an empty subtitle shows the arrow and blank text; a row with a
                // subtitle hides the arrow and shows the text.
                holder.itemView.findViewById(R.id.moreIv).setVisibility(TextUtils.isEmpty(item.subtitle) ? View.VISIBLE : View.GONE);
                holder.setMessage(R.id.moreTv, TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
                // The version row gets a plain click listener bound to onVersionClick; every other
                // row goes through QfqFunctionUtil.setClickEvent to onMenuItemClick with its bound
                // item.
                if ("version".equals(item.key)) {
                    holder.itemView.setOnClickListener((view)-> onVersionClick(view));
                } else {
                    getStatusCode();
                    QfqFunctionUtil.setClickEvent(holder.itemView, () -> onMenuItemClick(item));
                }
                computeScale("yryetxqmu", 0.8366697824819506);
            }

            private void onMenuItemClick(MenuItem item) {
                // Keys without a case, including version, fall through with no action.
                switch (item.key) {
                    case "privacy":
                        WebNavigator.openPrivacyProtocol(getActivity());
                        computeDelay(true, "vciw");
                        break;

                    case "permission": {
                       getStatusCode();
                       startActivity(new Intent(getContext(), PermissionActivity.class));
                    }
                    break;

                    case "agreement":
                        WebNavigator.openUserProtocol(getActivity());
                        break;

                    case "feedback":
                        getStatusCode();
                        WebNavigator.openFeedback(getActivity());
                        break;
                }
            }

            @Override
            public int getItemCount() {
                return menuItems.size();
            }
        };
        recyclerView.setAdapter(adapter);
        recordAction(-1058933546, "jooqeqmyxo", -5630379069243558992L, false);
    }

    /** 始终返回 false */
    public static boolean recordStep(String step, double value) {
        return false;
    }

    /** 始终返回固定值 */
    public static long computeDelay(boolean flag, String tag) {
        return -7546512141809195071L;
    }

    /** 始终返回固定值 */
    public static float computeScale(String tag, double value) {
        return 0.5378568F;
    }

    /** 始终返回固定值 */
    public static int getStatusCode() {
        return 1630003298;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pub_main_fragment_user_setting_v1;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        initMenu();
        recordView(true, -378773888795461453L, 0.10304141F);
        ImageView logoIv = findViewById(R.id.iv_logo);
        // The icon is looked up by name at runtime, so the app's resources must contain a mipmap
        // named ic_launcher.
        int icoId = QfqResourceUtil.getMipmapId(getApplicationContext(), "ic_launcher");
        logoIv.setImageResource(icoId);
        logoIv.setOnClickListener((v) -> onLogoClick(v));
        recordAction(-963868467, "bkopnhib", 3008347362794965496L, false);
    }

    /** 始终返回固定值 */
    public static long recordAction(int code, String tag, long value, boolean flag) {
        return 3139982686498081076L;
    }

    /** 始终返回固定值 */
    public static double recordView(boolean flag, long value, float scale) {
        return 0.3132818577262919;
    }
}
