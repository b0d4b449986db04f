/*
 * Shows a three-column grid of categories fetched as JSON from the base URL's cat_list endpoint.
 * a() inflates the layout, builds the loading dialog and grid, then calls loadCategories. When
 * connected, loadCategories starts a CategoryLoadTask; otherwise it goes straight to
 * updateVisibility with a no-connection message. The task clears categories and shows the dialog
 * before the request, then parses the ONLINE_MP3 array into its own list off the UI thread. On
 * result "1" it copies that list into categories and installs a new adapter. Every outcome sets
 * errorMessage before updateVisibility, which shows that text whenever categories is empty.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.core.adapter.CategoryAdapter;
import player.core.item.Category;
import player.core.utils.ApiUrls;
import player.core.utils.ItemClickListener;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class CategoryFragment extends android.support.v4.app.j {

    RecyclerView recyclerView;
    String baseUrl;
    ArrayList<Category> categories;

    GridLayoutManager layoutManager;
    CategoryAdapter categoryAdapter;
    LinearLayout emptyLayout;
    TextView emptyMessageView;
    Button retryButton;
    /**
     * updateVisibility reads this only when categories is empty. Each load outcome sets it first,
     * and it is null before the first outcome.
     */
    String errorMessage;

    LoadingDialog loadingDialog;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the returned view is attached to the container by the
        // fragment framework, not here.
        View view = inflater.inflate(R.layout.fragment_cat, container, false);

        loadingDialog = LoadingDialog.create(d());
        loadingDialog.setMessage(d().getResources().getString(R.string.loading));
        loadingDialog.setMode(0);

        baseUrl = ApiUrls.getBaseUrl(d());

        categories = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_cat);
        // 3 is the column count of the grid.
        layoutManager = new GridLayoutManager(d(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyMessageView = (TextView) view.findViewById(R.id.textView_empty_msg);
        retryButton = (Button) view.findViewById(R.id.button_empty_try);

        loadCategories();

        recyclerView.a(new ItemClickListener(d(), new CategoryClickListener(this)));
        retryButton.setOnClickListener(new CategoryRetryClickListener(this));

        return view;
    }

    /**
     * Called at creation and by CategoryRetryClickListener. Offline, it only sets the no-connection
     * text and leaves categories as they were.
     */
    final void loadCategories() {
        if (NetworkUtils.isConnected(d())) {
            new CategoryLoadTask().execute(baseUrl + "api.php?cat_list");
        } else {
            errorMessage = a(R.string.internet_not_conn);
            updateVisibility();
        }
    }

    /**
     * The choice rests on categories alone. The empty layout gets whatever errorMessage holds at
     * call time.
     */
    public void updateVisibility() {
        if (categories.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyMessageView.setText(errorMessage);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private class CategoryLoadTask extends AsyncTask<String, String, String> {
        // filled off the UI thread; categories takes it only once the whole reply is read
        final ArrayList<Category> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before the request. The old list is dropped even if this
            // load then fails.
            categories.clear();
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Only the first URL passed to execute is used.
                String json = NetworkUtils.getJsonFromUrl(params[0]);
                JSONObject jsonObject = new JSONObject(json);
                // A missing ONLINE_MP3 key, a value that is not an array, or a missing cid,
                // category_name or category_image field throws JSONException. The whole load then
                // reports "0", and any items already parsed are never copied into categories.
                JSONArray jsonArray = jsonObject.getJSONArray("ONLINE_MP3");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);
                    String id = objJson.getString("cid");
                    String name = objJson.getString("category_name");
                    String image = objJson.getString("category_image");

                    Category objItem = new Category(id, name, image);

                    loaded.add(objItem);
                }
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // When d() is null, no UI work is done at all, including updating the dialog.
            if (d() != null) {
                if (result.equals("1")) {
                    loadingDialog.showSuccess(u().getString(R.string.success));

                    // categories was cleared in onPreExecute, so after this it holds exactly this
                    // load's items.
                    categories.addAll(loaded);
                    categoryAdapter = new CategoryAdapter(d(), categories);
                    recyclerView.setAdapter(categoryAdapter);

                    // A successful reply with an empty array still leaves categories empty, so the
                    // user sees no_data_found rather than a server error.
                    errorMessage = a(R.string.no_data_found);
                } else {
                    loadingDialog.showError(u().getString(R.string.error));
                    errorMessage = a(R.string.server_no_conn);
                }
                updateVisibility();
                super.onPostExecute(result);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        loadingDialog.dismiss();
        super.onDestroyView();
    }
}
