/*
 * Fills grid cells from a Gson JsonArray of offers: each element is mapped to an OfferCard with
 * Gson, then its title, price, optional old price with discount label and picture are shown. A
 * cell click passes the offer's market id, item id and position to the ItemOfferClickListener
 * given to the constructor. setData only replaces the array reference; the grid shows the new data
 * once notifyDataSetChanged is called. A private helper extracts a piece count from key/value
 * pairs.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemOfferClickListener;
import p2.cool_fishing.model.OfferCard;
import p2.cool_fishing.service.ApiServicesNew;

public class JsonAdapterGridOffers  extends BaseAdapter {
    private Context context;
    private JsonArray ja;
    private ItemOfferClickListener clickListener;
    public JsonAdapterGridOffers(Context context, JsonArray ja, ItemOfferClickListener itemClickListener) {
        this.context = context;
        this.ja = ja;
        this.clickListener = itemClickListener;
    }
    public void setData(JsonArray ja) {
        this.ja = ja;
    }
    @Override
    public int getCount() {
        // Read on each call, so after setData the count follows the new array.
        return ja.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_grid, null);
        }
        // Any failure here, such as an element that is not an object, is logged and the cell keeps
        // whatever the recycled view last showed, except for its click listener.
        try {
            final JsonObject jo = ja.get(position).getAsJsonObject();
            // A new Gson instance is created for each bind.
            OfferCard itemOffers = new Gson().fromJson(jo, OfferCard.class);
            TextView title = view.findViewById(R.id.title);
            title.setText(itemOffers.getName());
            TextView price =  view.findViewById(R.id.price);
            TextView price_spec = view.findViewById(R.id.price_spec);
            TextView saleTxt = view.findViewById(R.id.saleTxt);
            // A non-zero old price marks a discounted offer: e.g. old price 1000 and price 800
            // show 1000 struck through plus the label DataHelper.getProcent builds from both.
            if (itemOffers.getOldprice() != 0) {
                saleTxt.setVisibility(View.VISIBLE);
                price_spec.setVisibility(View.VISIBLE);
                saleTxt.setText(DataHelper.getProcent(itemOffers.getOldprice(),itemOffers.getPrice()));
                // The strike-through flag is ORed in so the view's other paint flags stay set.
                price_spec.setPaintFlags(price_spec.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                price_spec.setText(DataHelper.priceRub(context,itemOffers.getOldprice()));
            } else {
                // Hiding both is needed because a recycled cell may still show them from a
                // discounted offer.
                saleTxt.setVisibility(View.GONE);
                price_spec.setVisibility(View.GONE);
            }
            price.setText(DataHelper.priceRub(context, itemOffers.getPrice()));
            ImageView imgmini = view.findViewById(R.id.icon);
            ProgressBar bar = view.findViewById(R.id.progressLoader);
            // An empty picture path shows no_picture and hides the loader; a non-empty one is
            // handed to ApiServicesNew.loadImage along with the loader bar.
            if (!itemOffers.getPicture().isEmpty()) {
                ApiServicesNew.loadImage(itemOffers.getPicture(), imgmini,bar);
            } else {
                bar.setVisibility(View.GONE);
                imgmini.setImageResource(R.drawable.no_picture);
            }
            // Replaced on every bind, so a recycled cell always reports the offer it currently
            // shows.
            view.setOnClickListener(v -> clickListener.onClick(itemOffers.getMarketId(),itemOffers.getIdItem(),position));
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so a cell that failed to bind does not report the previous offer's ids.
            view.setOnClickListener(null);
        }
        return view;
    }
    /**
     * Scans key/val pairs and keeps the last match: key "Вес, шт" with val "10" gives "10 шт."; a
     * val ending in "шт" or "штук", e.g. "5 штук", is returned as is. With no match or a read
     * error the result found so far, possibly "", is returned.
     */
    private String getSummArt(JSONArray jna) {
        String art = "";
        try {
            int lenght = jna.length();
            for (int i = 0; i < lenght; i++) {
                JSONObject j = jna.getJSONObject(i);
                String key = j.getString("key");
                String val = j.getString("val");
                if (key.endsWith("шт")) art = val + " шт.";
                if (key.endsWith("штук")) art = val + " шт.";
                if (val.endsWith("шт") || val.endsWith("штук")) art = val;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return art;
    }
}
