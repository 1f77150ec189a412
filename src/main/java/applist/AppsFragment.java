/*
 * Builds a page whose layout root is the RecyclerView itself and queues a GET for the apps_url
 * string. When the response arrives, the parsed array becomes an AppsAdapter. A failure goes to
 * AppListErrorListener, and the list is left with no adapter. The queue is created in onCreateView
 * and stopped in onDestroyView.
 */
package applist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.zendatia.fungame.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of mrfragm's pager: the maker's other apps, fetched from the same feed as mr.
 */
public class AppsFragment extends Fragment {
    private RequestQueue queue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.apps_fragment, container, false);
        // Each created view gets a new queue, which onDestroyView stops.
        queue = Volley.newRequestQueue(requireContext());
        queue.add(new JsonArrayRequest(Request.Method.GET,
                getString(R.string.apps_url), null, response -> {
            List<JSONObject> apps = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                // optJSONObject gives null for an element that is not an object, so such an
                // element is added as null.
                apps.add(response.optJSONObject(i));
            }
            list.setAdapter(new AppsAdapter(apps));
        }, new AppListErrorListener()));
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queue.stop();
    }
}
