package applist;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed feed request; the app list stays empty.
 */
public final class AppListErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        Log.w("AppList", "app list not loaded", error);
    }
}
