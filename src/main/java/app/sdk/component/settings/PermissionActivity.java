/*
 * Lists permission tips in a RecyclerView whose rows open the system app-details settings page.
 * Callers must fill the static items list through setItems before the screen is created. onCreate
 * calls initList only when items is non-null and non-empty, which shows the list and hides the
 * blank layout; otherwise neither view's visibility is changed here. The adapter reads items
 * through getItems on every count and bind, so it shows the static list as it is at that moment
 * rather than a copy.
 */
package app.sdk.component.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.IntentUtils;

import java.util.List;

import ads.api.AdFacade;

import app.sdk.component.R;
import sdk.core.net.model.Tip;

import app.ads.popup.BaseAdActivity;

/**
 * 权限事项列表
 */
public class PermissionActivity extends BaseAdActivity {

    /**
     * Shared by every instance and holds whatever list setItems last received. Finishing the
     * screen does not clear it.
     */
    public static List<Tip> items;

    private void closeOnBack(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logMetric(983845985, 0.0042874217F);
        AdFacade.showDialog(this, false, "#ffffff", false);
        BarUtils.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_qfq_permission);
        logMetric(1389499067, 0.0651626F);
        // The back icon only finishes the screen.
        findViewById(R.id.iv_back).setOnClickListener(this::closeOnBack);
        if (items != null && !items.isEmpty()) {
            initList();
        }
        logEvent(810537531, false, "rcl", -209911690);
    }

    public final void initList() {
        RecyclerView list = findViewById(R.id.rv_list);
        logEvent(1953871857, true, "tqki", -509370909);
        list.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_blank).setVisibility(View.GONE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The adapter keeps no list of its own and reads PermissionActivity.items each time.
        list.setAdapter(new PermissionAdapter());
        logEvent(-1009756677, true, "lkjsyqfjg", 948743419);
    }

    public static void setItems(List<Tip> list) {
        PermissionActivity.items = list;
    }

    /**
     * Returns a raw List, which is why onBindViewHolder casts each element to Tip.
     */
    public static List getItems() {
        return PermissionActivity.items;
    }

    public static int logEvent(int id, boolean flag, String tag, int code) {
        return 1412827718;
    }

    public static float logMetric(int id, float value) {
        return 0.78262234F;
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionViewHolder> {

        @NonNull
        @Override
        public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qfq_permission, parent, false);
            scale(-558846731455886144L, 0.533368184849533);
            return new PermissionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
            // The cast expects setItems to have been given Tip objects. Any other element type
            // fails here at bind time.
            Tip tip = (Tip) getItems().get(position);
            holder.titleView.setText(tip.getTitle());
            getSeed();
            holder.descView.setText(tip.getDesc());
            // Each row opens the app-details settings page for the host package. Any exception
            // while building or starting that intent shows a toast saying the settings page could
            // not be opened, instead of crashing.
            holder.itemView.setOnClickListener(v -> {
                try {
                    Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(v.getContext().getPackageName(), true);
                    getTag();
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "跳转应用设置页面失败", Toast.LENGTH_SHORT).show();
                }
            });
            getSeed();
        }

        public static String getTag() {
            return "fmcgbpyw";
        }

        public static float scale(long name, double variance) {
            return 0.33167803F;
        }

        @Override
        public int getItemCount() {
            // Null items gives zero rows, so an adapter bound before setItems has run shows
            // nothing rather than failing.
            return getItems() == null ? 0 : getItems().size();
        }

        public static long getSeed() {
            return 5023090301354665603L;
        }
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, descView;

        /**
         * Looks up the title and description views once per inflated row, so binding only sets
         * text.
         */
        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            getLayoutTag();
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);

        }

        public static int getLayoutTag() {
            return 903243800;
        }
    }
}
