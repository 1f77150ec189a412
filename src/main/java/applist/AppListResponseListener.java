package applist;

import com.android.volley.Response;
import com.zendatia.fungame.ui.mr;

import org.json.JSONArray;

/**
 * Puts each app of the fetched feed into mr's list and shows the list.
 */
public final class AppListResponseListener implements Response.Listener<JSONArray> {
    public final mr screen;

    public AppListResponseListener(mr screen) {
        this.screen = screen;
    }

    @Override
    public void onResponse(JSONArray response) {
        for (int i = 0; i < response.length(); i++) {
            screen.appList.add(response.optJSONObject(i));
        }
        screen.appsAdapter = new AppsAdapter(screen.appList);
        screen.appsRecyclerView.setAdapter(screen.appsAdapter);
    }
}
