/*
 * Fills a grid from a Gson JsonArray of vendor objects. getView reuses or inflates a cell and maps
 * the element to the private Vendor class with Gson. It then shows the vendor name and an image.
 * Only URLs starting with "http" are fetched with Picasso; for any other value, including an empty
 * one, the bundled logo is shown. A progress bar is shown while Picasso loads and is hidden on
 * success or error. A tap reports the cell position to the ItemOfferClickListener given at
 * construction.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemOfferClickListener;

public class GridBrands extends BaseAdapter {
    private Context context;
    private JsonArray ja;
    private ItemOfferClickListener clickListener;

    public GridBrands(Context context, JsonArray ja, ItemOfferClickListener clickListener) {
        this.context = context;
        this.ja = ja;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the array without calling notifyDataSetChanged, so the grid keeps its old cells
     * until the caller refreshes it.
     */
    public void setData(JsonArray ja) {
        this.ja = ja;
    }

    @Override
    public int getCount() {
        return ja.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item object, so callers identify a cell only by the position passed to the
        // click listener.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null root means the layout's own root layout_ attributes are not
            // resolved against a parent.
            view = inflater.inflate(R.layout.inflate_grid_brand, null);
        }
        else {
            view = convertView;
        }

        try {
            JsonObject row = ja.get(position).getAsJsonObject();
            Gson gson = new Gson();

            // Gson fills the Vendor fields by matching JSON keys to field names. The getters turn
            // null into "", so a missing or null vendor or urlImage gives empty text rather than
            // an exception.
            Vendor vndr = gson.fromJson(row, Vendor.class);

            String url = vndr.getUrlImage();

            ImageView avatar = view.findViewById(R.id.icon);
            ProgressBar pb = view.findViewById(R.id.progressLoader);

            // Example: an empty urlImage fails this test, so the spinner is hidden and the logo is
            // set straight away.
            if(url.startsWith("http")){
                loadImage(url, avatar, pb);
            }else{
                pb.setVisibility(View.GONE);
                avatar.setImageResource(R.drawable.logo_coolfishing_market);
            }

            TextView vendor = view.findViewById(R.id.title);
            vendor.setText(vndr.getVendor());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener always receives zeros as its first two arguments and the grid
                    // position as the third.
                    clickListener.onClick(0,0, position);
                }
            });

        } catch (JsonIOException e) {
            e.printStackTrace();
        }

        return view;
    }

    private void loadImage(String path, final ImageView imgThumb, final ProgressBar pb){
        // The spinner is shown before the request because a reused cell may have hidden it. Both
        // Picasso callbacks hide it again.
        pb.setVisibility(View.VISIBLE);
        Picasso.get().load(path)
                .placeholder(R.drawable.logo_coolfishing_market)
                .error(R.drawable.logo_coolfishing_market)
                .into(imgThumb, new Callback() {
                    @Override
                    public void onSuccess() {
                        pb.setVisibility(View.GONE);
                    }
                    @Override
                    public void onError(Exception e) {
                        pb.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Plain holder class that Gson fills; its fields' names are the JSON keys it reads.
     */
    private class Vendor
    {
        private int marketId = 0;
        private String vendor = "";
        private String vendorCode = "";
        private String urlImage = "";

        public int getMarketId() {
            return marketId;
        }

        public String getVendor() {
            return vendor == null ? "" : vendor;
        }

        public String getVendorCode() {
            return vendorCode == null ? "" : vendorCode;
        }

        public String getUrlImage() {
            return urlImage == null ? "" : urlImage;
        }
    }
}
