/*
 * Inflates a pager layout into itself and wraps its bottom ModuleTabLayout, passing every page
 * query and selection call on to that tab view. initData loads modules through the ModuleManager
 * singleton and hands the list to the tab view. If there are fewer than two modules, it also hides
 * the tab bar and removes the fragment container's padding. initData must run before the
 * tab-backed getters reflect any modules.
 */
package app.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.tabs.ModuleManager;

import java.util.List;

import com.sdk.ads.R;

import vch.qqf.common.module.IQfqModule;

public class ModulePagerLayout extends RelativeLayout {

    public final ModuleManager dataProvider;
    public final ModuleTabLayout tabView;

    public ModulePagerLayout(Context context) {
        this(context, null);
    }

    public ModulePagerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModulePagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ModulePagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        dataProvider = ModuleManager.getInstance();
        // The layout is inflated into this view, which is what lets the findViewById call below
        // find the tab view.
        LayoutInflater.from(context).inflate(R.layout.qfq_pager, this);
        tabView = findViewById(R.id.bottom_tab_view);
    }

    public void initData(Context context) {
        dataProvider.loadModules(context);
        List<IQfqModule> modules = dataProvider.getModules();
        // A null list, an empty list or a single module all hide the bar, and zeroing the
        // container's padding lets the content use the whole area.
        if (modules == null || modules.size() <= 1) {
            tabView.setVisibility(GONE);
            findViewById(R.id.fragment_container).setPadding(0, 0, 0, 0);
        }
        // The list is fetched again and set even when the bar is hidden, so the tab view may
        // receive null.
        tabView.setData(dataProvider.getModules());
    }

    public int getPageSize() {
        return tabView.getTabSize();
    }

    public int getCurPageIndex() {
        return tabView.getCurPageIndex();
    }

    public void setCurPage(int index) {
        tabView.setCurPosition(index);
    }

    public ModuleTabLayout.OnTabSelectedListener getOnTabSelectedListener() {
        return tabView.getOnTabSelectedListener();
    }

    public void setOnTabSelectedListener(ModuleTabLayout.OnTabSelectedListener listener) {
        tabView.setOnTabSelectedListener(listener);
    }

    public IQfqModule getModule(int position) {
        return tabView.getModule(position);
    }

    public int getModulePosition(String configName) {
        IQfqModule module = tabView.getModuleByName(configName);
        // Returns -1 when no module matches the name or the match has no config; otherwise it
        // returns the config's getTmpPos value.
        return module != null && module.getConfig() != null ? module.getConfig().getTmpPos() : -1;
    }
}
