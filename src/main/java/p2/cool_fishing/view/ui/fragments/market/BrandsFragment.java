/*
 * Loads every vendor from the market API into a grid and, when a vendor is tapped, searches its
 * first 30 offers and opens PageActivity with the response. Both requests run on the io scheduler,
 * deliver on the main thread and are registered through addDispos. A progress dialog is shown
 * before each request and closed on result, error or completion. vendorArray keeps the loaded list
 * so a tapped position can be mapped back to its vendor string.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.aquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import p2.cool_fishing.R;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.adapters.GridBrands;
import p2.cool_fishing.view.dialogs.AlertShow;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class BrandsFragment extends BaseFragment {

    private GridView grid;
    private Context context;
    private AQuery aq;
    private GridBrands gridBrands;
    private Toolbar toolbar;
    public boolean isItem = false;
    /**
     * Of these flags only isInitAdapter is used here: it is false until the first data arrives and
     * the adapter is created.
     */
    public boolean isInitAdapter = false;
    public boolean isCloseLoad = false;
    private JsonArray vendorArray;

    public static BrandsFragment newInstance() {
        return new BrandsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_grid, container,
                false);
        context = rootView.getContext();
        toolbar = getActivity().findViewById(R.id.toolbar);
        // Hides the activity's toolbar while this grid is shown.
        toolbar.setVisibility(View.GONE);
        aq = new AQuery(rootView);
        vendorArray = new JsonArray();
        // Reset on each view creation so the newly inflated grid gets its own adapter.
        isInitAdapter = false;

        grid = rootView.findViewById(R.id.gridView);

        getData();
        return rootView;
    }

    private void getData() {
        AlertShow.showProgressDialog(context, getString(R.string.title_loading));
        Map<String, Object> params = new HashMap<>();
        params.put("getVendorAll", true);
        // A response without data is dropped by the filter, so the stream ends with no value: the
        // dialog closes on completion and the grid stays empty. On error, the dialog's button
        // closes the screen through aq.closeToRight.
        addDispos(new ApiServicesNew(context).getAppDataMarket(params)
                .filter(jsonObject -> jsonObject.has("data"))
                .map(jsonObject -> jsonObject.get("data").getAsJsonArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonArray -> {
                    setGridData(jsonArray);
                }, error -> {
                    error.printStackTrace();
                    AlertShow.errorDialog(context, getString(R.string.error_get_data), dialog -> {
                        dialog.cancel();
                        aq.closeToRight();
                    });
                    Log.i("Error ", String.valueOf(error.getMessage()));
                }, AlertShow::closeDialog));
    }

    private void initAdapterGrid(JsonArray jsonArray) {
        vendorArray = jsonArray;
        // The click listener's third argument, imgEntity, is what searchOffers receives as the
        // position into vendorArray.
        gridBrands = new GridBrands(context, jsonArray,
                (position, rowid, imgEntity) -> searchOffers(imgEntity));
        grid.setAdapter(gridBrands);
    }

    private void setGridData(JsonArray jsonArray) {
        AlertShow.closeDialog();
        try {
            // The first result creates the adapter; later ones hand the new array to the existing
            // adapter.
            if (!isInitAdapter) {
                isInitAdapter = true;
                initAdapterGrid(jsonArray);
            } else {
                gridBrands.notifyDataSetChanged();
                gridBrands.setData(jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the vendor string at the given position and asks for at most 30 offers, starting from
     * index 0. doOnNext throws when offers is not an array or is empty, which sends the stream to
     * the error path, so the user sees that exception's message in a toast.
     */
    private void searchOffers(int position) {
        AlertShow.showProgressDialog(context, getString(R.string.title_loading));
        String searchId = vendorArray.get(position).getAsJsonObject().get("vendor").getAsString();
        Map<String, Object> params = new HashMap<>();
        params.put("getSearchOffers", searchId);
        params.put("start", 0);
        params.put("limit", 30);
        addDispos(new ApiServicesNew(context).getAppDataMarket(params)
                .filter(jsonObject -> jsonObject.has("offers"))
                .doOnNext(jsonObject -> {
                    if (!jsonObject.get("offers").isJsonArray() || jsonObject.get("offers").getAsJsonArray().size() == 0)
                        throw new RuntimeException("Нет товаров!");
                })
                .map(JsonObject::toString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonString -> {
                    AlertShow.closeDialog();
                    Intent intent = new Intent(context, PageActivity.class);
                    // PageActivity receives the content id, the vendor as search_id and the
                    // serialized response.
                    intent.putExtra("content_id", 4);
                    intent.putExtra("search_id", searchId);
                    intent.putExtra("json_data", jsonString);
                    new AQuery(context).openFromRight(intent);
                }, error -> {
                    error.printStackTrace();
                    AlertShow.closeDialog();
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.i("Error ", String.valueOf(error.getMessage()));
                }, AlertShow::closeDialog));
    }
}
