/*
 * Binds a list of JSON app entries to rows. Each row shows the entry's "name", and a tap opens a
 * store details URI built from its "package". Each holder keeps the row's name view, so binding
 * only sets text and a click listener.
 */
package applist;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendatia.fungame.R;

import org.json.JSONObject;

import java.util.List;

/**
 * One row per app of the feed, showing its name; a tap opens that app's store page.
 */
public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppHolder> {
    public final List<JSONObject> apps;

    public AppsAdapter(List<JSONObject> apps) {
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        return new AppHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        JSONObject app = apps.get(position);
        holder.name.setText(app.optString("name"));
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + app.optString("package")))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class AppHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public AppHolder(View row) {
            super(row);
            name = row.findViewById(R.id.appName);
        }
    }
}
