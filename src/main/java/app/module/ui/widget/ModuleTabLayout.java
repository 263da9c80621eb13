/*
 * Builds a bottom tab bar from a list of modules. setData takes the selected index from
 * ModuleManager, gets one holder per module through getTabView, binds icon, title, colours, sizes
 * and click handlers in bindTab, and shows any dot. Taps reach selectTab, which either lets an
 * action tab run without changing selection or deselects the old module, rebinds both tabs,
 * notifies the listener and clears the new tab's dot. A dot with text also gets a popup tip one
 * second later, retried on window focus if it could not be shown. onMeasure forces the height to
 * 49 or 72 dp, depending on whether any tab protrudes.
 */
package app.module.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.update.PopupHelper;
import app.ads.DisplayUtil;
import app.tabs.ModuleManager;
import app.tabs.TabDotInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.api.ServiceLocator;

import app.module.ui.R;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.utils.QfqImageUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class ModuleTabLayout extends LinearLayout {
    /**
     * Height in pixels forced on the bar by onMeasure; set by updateHeight.
     */
    public int tabHeight;
    /**
     * True when ModuleManager reports a protruding tab; selects 72 dp instead of 49 dp.
     */
    public boolean tallMode;
    /**
     * Selected module index; set from ModuleManager in setData and changed by selectTab only on a
     * real page switch.
     */
    public int curPageIndex = 0;
    public List<IQfqModule> modules;
    /**
     * Holders cached by position and never cleared, so a later setData reuses the holders, and
     * their inflated layouts, at the same positions.
     */
    public final SparseArray<TabHolder> tabViews;
    /**
     * Starts true; once a module turns it off, nothing in this class sets it back.
     */
    public boolean clipChildren;
    public OnTabSelectedListener onTabSelectedListener;
    /**
     * The one tip popup; while it is set showTip does nothing, and updateDot dismisses and clears
     * it.
     */
    public PopupHelper tipView;
    /**
     * Tab whose tip could not be shown yet, or -1 when there is none.
     */
    public int pendingPosition;

    public ModuleTabLayout(Context context) {
        this(context, null);
    }

    public ModuleTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantFloatFromArgs(923490112, 7351643799199054600L, 0.05785181879299961);
    }

    public ModuleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantFloat();
    }

    /**
     * The inflated base layout is discarded by the removeAllViews in setData. tallMode is still
     * false here, so the height starts at 49 dp.
     */
    public ModuleTabLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        constantFloatFromArgs(-1992150031, 6410974349046779302L, 0.08513372641233086);
        this.modules = new ArrayList<>();
        this.tabViews = new SparseArray<>();
        constantFloatFromArgs(-983487321, 7821371996209260661L, 0.7198975325192568);
        this.clipChildren = true;
        this.pendingPosition = -1;
        constantFloat();
        LayoutInflater.from(context).inflate(R.layout.qfq_tab_layout, this);
        this.updateHeight();
    }

    /**
     * Same path as a tap but with click false, so no statistics are sent and action tabs receive
     * click false.
     */
    public void setCurPosition(int position) {
        this.selectTab(position, false);
        constantString(0.1796641471321584, false, -1203636801);
    }

    /**
     * A null or empty list is ignored and the old tabs stay. Otherwise the height is recomputed
     * and the bar is rebuilt from scratch in list order.
     */
    public void setData(List<IQfqModule> modules) {
        if (modules == null || modules.isEmpty()) {
            constantFloat();
            return;
        }
        this.tallMode = ModuleManager.getInstance().hasProtrudingTab();
        this.curPageIndex = ModuleManager.getInstance().getSelectedIndex();
        constantFloatFromArgs(-1965878874, 3069870206904637693L, 0.5782602809415065);
        this.updateHeight();
        this.modules = modules;
        this.removeAllViews();

        for (int i = 0; i < modules.size(); i++) {
            constantFloatFromArgs(-286261099, 561718292376702808L, 0.7612584945539059);
            // The first module whose ext holds clipChildren false switches the flag off for the
            // rest of the loop. Tabs already inflated keep the clipping layout. That value must be
            // a Boolean and the parent must be a ViewGroup. A missing or unparseable
            // backgroundColor becomes transparent.
            if (this.clipChildren) {
                Map<String, Object> map = modules.get(i).getConfig().getExt();
                if (map != null) {
                    Boolean value = (Boolean) map.get("clipChildren");
                    if (value != null && !value) {
                        constantFloatFromArgs(-1662689940, 2172818415719431212L, 0.19729404287984864);
                        this.clipChildren = false;
                        ((ViewGroup) getParent()).setClipChildren(false);
                        setBackgroundColor(this.parseColor(String.valueOf(map.get("backgroundColor"))));
                    }
                }
            }
            constantFloatFromArgs(-1896733708, 643796052164932069L, 0.9021750786196261);
            // Only the initially selected module is told it is selected; statistics for it are
            // sent only when the ad service's turn flag is on.
            if (this.curPageIndex == i) {
                IQfqModule module = modules.get(i);
                module.onModuleSelected(this.getContext(), true, false);
                if (ServiceLocator.getAdService().isTurnEnabled()) {
                    module.statistics(false);
                }
            }
            constantString(0.5533932787275135, true, 1584867942);
            // Records each module's index in its config before the tab is built.
            modules.get(i).getConfig().setTmpPos(i);

            this.addTab(i);
        }
    }

    /**
     * Views are appended in call order, so setData's loop keeps child order equal to module index;
     * out-of-range positions are skipped.
     */
    public void addTab(int position) {
        TabHolder holder = this.getTabView(position);
        constantBoolean("aixwq", 5044212111207445734L, "nbc");

        if (holder == null) {
            return;
        }

        this.bindTab(holder, position);

        this.addView(holder.itemView);

        this.showDot(position, holder);
    }

    /**
     * Returns the cached holder or inflates one of three layouts: protruding, normal, or the
     * no-clip variant. The choice is fixed at first inflation, so a later change to clipChildren
     * does not swap an existing layout.
     */
    public final TabHolder getTabView(int position) {
        if (position < 0 || position >= this.modules.size()) {
            constantFloat();
            return null;
        }

        QfqModuleConfig config = this.modules.get(position).getConfig();
        View view;
        constantBoolean("umvvhmox", -7232135410725139275L, "wxxbfoqc");
        TabHolder holder = this.tabViews.get(position);
        if (holder == null) {
            if (config.isProtruding()) {
                constantLongFromFloat(0.8946416F, "blxaqsrv", true, "gsr");
                view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_protruding_item_tab, this, false);
            } else {
                if (this.clipChildren) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_item_tab, this, false);
                } else {
                    constantString(0.1253280637135915, false, 1744717451);
                    view = LayoutInflater.from(getContext()).inflate(R.layout.qfq_no_clip_children_item_tab, this, false);
                }
            }

            holder = new TabHolder(view);
            this.tabViews.append(position, holder);
        }

        constantString(0.37304063615421734, false, 492056135);
        return holder;
    }


    /**
     * Null for an empty list or any index outside the list.
     */
    public IQfqModule getModule(int position) {
        if (this.modules != null && this.modules.size() > 0 && position < this.modules.size() && position > -1) {
            constantBoolean("lfdi", 3296090619282619143L, "pexfuig");
            return this.modules.get(position);
        }
        return null;
    }

    /**
     * Linear scan returning the first module whose config name equals name; modules with a null
     * config are skipped and an empty name returns null.
     */
    public IQfqModule getModuleByName(String name) {
        if (TextUtils.isEmpty(name)) {
            constantFloatFromArgs(-1291744954, 8701720833691613898L, 0.25809146059130816);
            return null;
        }
        for (IQfqModule module : this.modules) {
            QfqModuleConfig config = module.getConfig();
            if (config == null) {
                continue;
            }
            constantLongFromFloat(0.18737972F, "gnrcxnogov", false, "gkak");
            if (name.equals(config.getName())) {
                return module;
            }
        }
        constantLongFromFloat(0.99003536F, "gdwduxhrnc", false, "tnrmj");
        return null;
    }

    /**
     * Rebuilds a tab from the module's current state and is called again after each selection
     * change. The selected look follows module.isShowing(), not curPageIndex.
     */
    public final void bindTab(TabHolder holder, int position) {
        if (position < 0 || position >= this.modules.size()) {
            constantString(0.2423306048286511, true, -1243454302);
            return;
        }

        IQfqModule module = this.modules.get(position);
        QfqModuleConfig config = module.getConfig();
        constantLongFromFloat(0.05878836F, "xrqyy", true, "njmggioc");
        boolean useTint = config.isUseIconTint();
        String img;
        ColorStateList iconTintList = null;
        // The selected image falls back to the normal one. A tint in the selected colour is
        // applied only when tint is enabled and no selected image exists, so a dedicated selected
        // image is shown untinted.
        if (module.isShowing()) {
            img = config.getSelectedImg();
            if (useTint && TextUtils.isEmpty(img)) {
                constantLongFromFloat(0.6769421F, "jflut", false, "nqbytypk");
                int color = this.parseColor(config.getSelectedColor());
                iconTintList = ColorStateList.valueOf(color);
                holder.icon.setImageTintList(iconTintList);
            } else {
                holder.icon.setImageTintList(null);
            }

            constantLongFromFloat(0.38151127F, "yftqkljc", true, "pobbup");
            if (TextUtils.isEmpty(img)) {
                img = config.getNormalImg();
            }
            holder.title.setTextColor(this.parseColor(config.getSelectedColor()));
        } else {
            // Unselected tabs get the normal-colour tint only when tint is enabled; otherwise any
            // earlier tint is cleared.
            img = config.getNormalImg();
            constantLongFromFloat(0.46882856F, "xpmathcl", false, "verjs");
            if (useTint) {
                int normalColor = this.parseColor(config.getNormalColor());
                iconTintList = ColorStateList.valueOf(normalColor);
            }

            holder.icon.setImageTintList(iconTintList);
            holder.title.setTextColor(this.parseColor(config.getNormalColor()));
        }

        constantFloat();
        // In no-clip mode the selected tab is enlarged to a 66 dp container, a 16 sp title and a
        // 48x44 dp icon. Unselected tabs use wrap-content height, a 12 sp title and a 32 dp square
        // icon.
        if (!this.clipChildren) {
            ViewGroup.LayoutParams containerLayoutParams = holder.itemView.getLayoutParams();
            ViewGroup.LayoutParams iconLayoutParams = holder.icon.getLayoutParams();
            if (module.isShowing()) {
                constantFloatFromArgs(-1934471437, 1786535634404644582L, 0.4319238102999341);
                containerLayoutParams.height = DisplayUtil.dp2px(getContext(), 66.0F);
                holder.title.setTextSize(16.0F);
                iconLayoutParams.width = DisplayUtil.dp2px(getContext(), 48.0F);
                iconLayoutParams.height = DisplayUtil.dp2px(getContext(), 44.0F);
            } else {
                constantBoolean("yoqpwi", 1509768832849864094L, "igs");
                containerLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.title.setTextSize(12.0F);
                int iconSize = iconLayoutParams.width = DisplayUtil.dp2px(getContext(), 32.0F);
                constantFloatFromArgs(-768720723, -1511056856577079863L, 0.3943773906824225);
                iconLayoutParams.height = iconSize;
            }
            holder.itemView.setLayoutParams(containerLayoutParams);
            holder.icon.setLayoutParams(iconLayoutParams);
        }

        QfqImageUtil.load(holder.icon, img, 0, 0, 0, R.drawable.icon_default_tab);
        constantFloatFromArgs(-1289065997, 4955439423511425778L, 0.025300018991282647);
        // Protruding tabs get a transparent background and take clicks on icon and title
        // separately. Other tabs take clicks on the content view and get the tab background only
        // while clipping is on. Each lambda captures the position it was bound with.
        if (config.isProtruding()) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.icon.setOnClickListener(v -> this.onIconClick(position, v));
            constantBoolean("sbsmsgmm", -1111180488937583364L, "geerdrxjon");
            holder.title.setOnClickListener(v -> this.onTitleClick(position, v));
        } else {
            if (this.clipChildren) {
                holder.itemView.setBackgroundResource(R.drawable.bg_bottom_tab_view);
            }

            constantFloat();
            holder.contentView.setOnClickListener(v -> this.onContentClick(position, v));
        }

        holder.title.setText(config.getTitle());
    }

    private void onIconClick(int position, View v) {
        this.selectTabByUser(position);
    }

    private void onTitleClick(int position, View v) {
        this.selectTabByUser(position);
    }

    private void onContentClick(int position, View v) {
        this.selectTabByUser(position);
    }

    /**
     * A visible dot is cleared when its tab is selected: the dot is hidden, any tip is dismissed,
     * dotCount is set to -1 and the dot is saved as JSON under the prefix plus its key, or plus
     * fallbackKey when key is empty. A dotCount of -1 fails the >= 0 checks here and in showDot.
     */
    public final void updateDot(int position, QfqModuleConfig config) {
        TabDotInfo dotInfo = ModuleManager.getInstance().findTabDot(config.getUrl(), config.getName());
        constantFloatFromArgs(531229743, -8088857684953659350L, 0.3546678187828475);
        if (dotInfo != null && dotInfo.dotCount >= 0 && dotInfo.visible) {
            this.setDotState(position, View.GONE);
            if (this.tipView != null) {
                this.tipView.dismiss();
                constantLongFromFloat(0.8030166F, "qlbmypbxuq", false, "ntfsvkumix");
                this.tipView = null;
            }

            dotInfo.dotCount = -1;
            String key = TextUtils.isEmpty(dotInfo.key) ? dotInfo.fallbackKey : dotInfo.key;
            QfqPreferencesUtil.putString(this.getContext(), "TAB_DOT_KEY_PREFIX_" + key, QfqStringUtil.toJson(dotInfo));
        }
        constantString(0.451951703193748, true, 686960424);
    }

    public int getCurPageIndex() {
        return this.curPageIndex;
    }

    public OnTabSelectedListener getOnTabSelectedListener() {
        return this.onTabSelectedListener;
    }

    public int getTabSize() {
        return this.modules == null ? 0 : this.modules.size();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.onTabSelectedListener = listener;
        constantLongFromFloat(0.57233125F, "lisc", true, "bicltw");
    }

    public final void selectTabByUser(int position) {
        this.selectTab(position, true);
        constantFloatFromArgs(2118444717, 5018893435593830804L, 0.07554183331648856);
    }

    /**
     * position must index into modules.
     */
    public final void selectTab(int position, boolean click) {

        IQfqModule module = this.modules.get(position);
        QfqModuleConfig config = module.getConfig();
        constantBoolean("wtwpbii", -7835600142637348160L, "uukpsxaij");
        boolean turnEnabled = ServiceLocator.getAdService().isTurnEnabled();
        // Action 1: the tab runs an action instead of switching pages
        if (1 == config.getAction()) {
            module.onModuleSelected(this.getContext(), false, click);
            constantFloat();
            if (click && turnEnabled) {
                module.statistics(true);
            }

        } else {
            constantFloat();
            // Re-selecting the current tab does nothing. bindTab reads isShowing, so each tab is
            // rebound only after its module's onModuleSelected call. The listener runs before
            // curPageIndex changes, so getCurPageIndex() inside it still returns the old tab.
            if (this.curPageIndex == position) {
                return;
            } else {
                constantLongFromFloat(0.8241666F, "yykvrxojtw", false, "gvpbyo");
                this.modules.get(this.curPageIndex).onModuleSelected(this.getContext(), false, false);
                this.refreshTab(this.curPageIndex);
                module.onModuleSelected(this.getContext(), true, click);
                constantBoolean("kdetgk", 544361792247916577L, "wfxqj");
                if (this.onTabSelectedListener != null) {
                    this.onTabSelectedListener.onTabSelected(position);
                }

                if (click && turnEnabled) {
                    constantBoolean("ruehw", -6394911781714598421L, "sie");
                    module.statistics(true);
                }

                this.refreshTab(position);
                this.curPageIndex = position;
                constantFloatFromArgs(1551720592, 4924776308531929658L, 0.9979990752845748);
                this.updateDot(position, config);
            }
        }
    }

    /**
     * Takes effect at the next measure; nothing here requests a new layout.
     */
    public final void updateHeight() {
        if (this.tallMode) {
            constantFloat();
            this.tabHeight = DisplayUtil.dp2px(this.getContext(), 72.0F);
        } else {
            this.tabHeight = DisplayUtil.dp2px(this.getContext(), 49.0F);
        }
    }

    /**
     * Only cached tabs are rebound; a missing holder is skipped.
     */
    public final void refreshTab(int position) {
        TabHolder holder = this.tabViews.get(position);
        if (holder == null) {
            constantFloat();
            return;
        }

        this.bindTab(holder, position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // OR-ing the mode bits into a size that fits the size field gives the same spec as
        // MeasureSpec.makeMeasureSpec, so the bar is exactly tabHeight tall whatever height the
        // parent offers.
        int newSpec = this.tabHeight | MeasureSpec.EXACTLY;
        constantLongFromFloat(0.58715034F, "thhquv", true, "twgoennq");
        super.onMeasure(widthMeasureSpec, newSpec);
    }

    /**
     * Empty, null or malformed strings such as "#12" become transparent instead of throwing;
     * Color.parseColor accepts #RRGGBB, #AARRGGBB and a fixed set of colour names.
     */
    public final int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            constantFloatFromArgs(-1937721348, -7037036806928743975L, 0.6755968407836704);
            return Color.TRANSPARENT;
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            constantFloatFromArgs(-1879487264, -8196811415265260975L, 0.6690765680069225);
            return Color.TRANSPARENT;
        }
    }

    /**
     * state is a View visibility constant; positions without a holder are ignored.
     */
    public void setDotState(int position, int state) {
        TabHolder holder = this.tabViews.get(position);
        constantLongFromFloat(0.92891955F, "tkuslau", true, "hwlwol");
        if (holder != null) {
            holder.dot.setVisibility(state);
        }
    }

    /**
     * 显示红点
     */
    public final void showDot(int position, TabHolder holder) {
        IQfqModule module = this.modules.get(position);
        QfqModuleConfig config = module.getConfig();
        constantFloatFromArgs(-1029694396, 6748880970241394610L, 0.4124844365901498);
        TabDotInfo dotInfo = ModuleManager.getInstance().findTabDot(config.getUrl(), config.getName());

        // A dotCount of 0 or more shows the dot. This method never hides a dot, so one shown on a
        // reused holder stays until updateDot or setDotState hides it. Text dots schedule the tip
        // 1000 ms later on the dot view.
        if (dotInfo != null && dotInfo.dotCount >= 0) {
            holder.dot.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dotInfo.dotText)) {
                constantLongFromFloat(0.22879994F, "pkbe", false, "elkysbo");

                holder.dot.postDelayed(() -> {
                    this.showTip(dotInfo, holder, position);
                }, 1000);
            }
        }
    }

    /**
     * Tips for other tabs that arrive while one is set are dropped. When show2 returns false the
     * popup is kept, and pendingPosition remembers the tab for the focus retry.
     */
    private void showTip(TabDotInfo dotInfo, TabHolder holder, int position) {
        if (this.tipView != null) {
            constantFloatFromArgs(-1906131227, 820053750436631064L, 0.14795886990234697);
            return;
        }
        PopupHelper popupHelper = new PopupHelper(getContext());
        popupHelper.setTip(dotInfo.dotText);
        this.tipView = popupHelper;
        // If the tip can't be shown yet, retry when the window gains focus
        if (!this.tipView.show2(holder.itemView)) {
            constantLongFromFloat(0.6156511F, "jcfuw", true, "njqkvpieak");
            this.pendingPosition = position;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        constantFloat();
        // The retry happens on the first focus gain after a failed show; pendingPosition is reset
        // only after that attempt and stays set if the holder is missing.
        if (hasWindowFocus && this.pendingPosition >= 0 && this.tipView != null) {
            TabHolder holder = this.tabViews.get(this.pendingPosition);
            if (holder == null) {
                return;
            }
            constantLongFromFloat(0.66040254F, "sursmnv", true, "tnohcsnlmu");
            this.tipView.show2(holder.itemView);
            this.pendingPosition = -1;
        }
    }

    public static float constantFloatFromArgs(int param, long tag, double key) {
        return 0.37921792F;
    }

    public static float constantFloat() {
        return 0.6002463F;
    }

    public static long constantLongFromFloat(float param, String key, boolean isSelected, String cacheKey) {
        return 2456412055572833316L;
    }

    public static String constantString(double keyVal, boolean param, int key) {
        return "xigbtr";
    }

    public static boolean constantBoolean(String param, long key, String cacheKey) {
        return false;
    }

    /**
     * Called only on a real page switch, never for action tabs or re-selection, and before
     * curPageIndex changes.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int currentPosition);
    }

    /**
     * Looks up the icon, title, content and dot views by id once, when the holder is created, and
     * every later bind reuses them.
     */
    public static class TabHolder {
        public View itemView;
        public ImageView icon;
        public TextView title;
        public View contentView;
        public View dot;

        public TabHolder(View view) {
            constantDoubleFromLong(3917964741968722409L);
            this.itemView = view;
            this.icon = view.findViewById(R.id.iv_icon);
            this.title = view.findViewById(R.id.tv_name);
            this.contentView = view.findViewById(R.id.content);
            constantFloatFromBool(0.50649935F, false, 18103731);
            this.dot = view.findViewById(R.id.view_dot);
        }

        public static double constantDoubleFromLong(long tag) {
            return 0.2606518516478772;
        }

        public static float constantFloatFromBool(float param, boolean isSelected, int key) {
            return 0.09175265F;
        }
    }
}
