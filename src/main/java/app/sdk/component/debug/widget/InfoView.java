package app.sdk.component.debug.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.component.debug.widget.item.InfoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把一段 JSON 按 "键: 值" 逐行列出的调试列表；嵌套对象的键以 "." 连接，点击一行把值交给监听
 */
public class InfoView extends RecyclerView {

    public interface OnValueClickListener {
        void onValueClick(InfoItem item);
    }

    public final List<InfoItem> items = new ArrayList<>();
    public float textSize = 14.0F;
    public OnValueClickListener listener;

    public InfoView(@NonNull Context context) {
        this(context, null);
    }

    public InfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        setAdapter(new InfoAdapter());
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 不是 JSON 对象的数据整段作为一行
     */
    public void setData(String json) {
        items.clear();
        try {
            flatten("", new JSONObject(json));
        } catch (Exception e) {
            items.add(new InfoItem("", json));
        }
        getAdapter().notifyDataSetChanged();
    }

    public final void flatten(String prefix, JSONObject object) {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            String name = prefix.isEmpty() ? key : prefix + "." + key;
            if (value instanceof JSONObject) {
                flatten(name, (JSONObject) value);
            } else if (value instanceof JSONArray) {
                items.add(new InfoItem(name, value.toString()));
            } else {
                items.add(new InfoItem(name, String.valueOf(value)));
            }
        }
    }

    public void setOnValueClickListener(OnValueClickListener listener) {
        this.listener = listener;
    }

    public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(Color.DKGRAY);
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InfoItem item = items.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setText(item.getLeftText() + ": " + item.getRightText());
            textView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onValueClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
