/*
 * Shows one market offer passed in as a JSON string extra, lets the user add it to a locally
 * stored basket, and records it in a browsed-offers history. onCreate reads the extra, and
 * setDataOffer unpacks the first entry of its "offer" array into fields. It then fills the
 * gallery, prices, parameter table, description, related-offer cards and browsed cards in a fixed
 * order. The basket is kept in the "basket_market" preferences under "basket_key" as a set of JSON
 * strings, one per item, and the basket button's visibility is checked again on resume. Tapping a
 * related or browsed card fetches that offer from the market API and reopens this activity with
 * the response.
 */
package p2.cool_fishing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.OfferCard;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.MyGallery;
import p2.cool_fishing.utils.ui.ToolTipText;

/**
 * Holds the current offer's fields: setDataOffer fills them, and the add-to-basket handler copies
 * them into a basket entry when tapped. They only hold offer data after convertDataOfferToJSON
 * succeeds.
 */
public class MarketOfferActivity extends AppCompatActivity {

    /**
     * images is the offer's image array kept as JSON text, dataOffer is the raw JSON extra, and
     * picture is the main image URL stored in basket entries.
     */
    private String images, vendorCode, dataOffer, title, picture;
    private AQuery aq;
    private MyGallery gallery;
    private Context context;
    /**
     * Each stays 0 if the offer JSON lacks idItem, marketId or price, since optInt falls back to
     * 0.
     */
    private int marketId = 0, offerId = 0, price = 0;
    public SharedPreferences basket;
    /**
     * Wraps the preferences that hold the browsed-offers set under "browsed_key".
     */
    public PreferenceApp preferences;
    /**
     * The offer's market_data object; it feeds the market name link, the delivery tooltip and
     * every basket entry added from this screen.
     */
    private JSONObject marketData;
    private FrameLayout frameBox;
    /**
     * The offer's offers_ident array of related offers, copied into each basket entry.
     */
    private JSONArray offersIdent;
    /**
     * A value of 1 shows the txtAlert banner; any other value hides it.
     */
    private int is_bonus = 0;

    private ZoomImageAnimation zoomImageAnimation;
    private ImageView zoom_big_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offer_card);

        context = this;
        aq = new AQuery(this);
        // Each basket item is stored here under "basket_key" as one JSON string in a string set.
        basket = context.getSharedPreferences("basket_market", Context.MODE_PRIVATE);
        preferences = new PreferenceApp(context);

        // The basket button is shown only when a basket already exists in storage.
        if (basket.contains("basket_key"))
            aq.id(R.id.btnBasket).visible();
        aq.id(R.id.btnBasket).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MarketActivity.class);
                // Opens MarketActivity directly on its basket fragment.
                intent.putExtra("fragmentMainId", MarketActivity.BASKETFRAGMENTID);
                startActivity(intent);
            }
        });

        // From Lollipop on, the status bar is drawn opaque in the theme's dark primary colour
        // instead of translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.apptheme_primary_dark));
        }

        if(dataOffer == null){
            dataOffer = getIntent().getStringExtra("dataOffer");
        }

        convertDataOfferToJSON();
        // Sets the counter text to 1, which the add handler later parses back as the quantity.
        initActionAddOfferBasket();
    }

    /**
     * The gallery instance is kept in a field so onBackPressed can hide it while it is showing.
     */
    private void setImageGallery(JsonArray images) {
        gallery = new MyGallery(this);
        gallery.setPhoto(images);
    }

    /**
     * A missing extra, text that is not valid JSON, or a JSONException from a required key read
     * with get* shows a toast and closes the screen.
     */
    private void convertDataOfferToJSON(){
        try {
            if(dataOffer != null){
                JSONObject json = new JSONObject(dataOffer);
                setDataOffer(json);
            }else{
                Toast.makeText(context, "Извините данные не удалось получить!", Toast.LENGTH_SHORT).show();
                // The gallery is still null at this point, so onBackPressed falls through to the
                // default back handling before finish.
                onBackPressed();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(context, "Извините данные не удалось получить!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Expects {"offer":[{...}]} and uses only the first element; getJSONArray and getJSONObject
     * throw JSONException when "offer" is missing or empty, and convertDataOfferToJSON turns that
     * into a toast and finish.
     */
    private void setDataOffer(JSONObject json) throws JSONException {
        json = json.getJSONArray("offer").getJSONObject(0);
        title = json.optString("name");
        vendorCode = json.optString("vendorCode");
        offerId = json.optInt("idItem");
        marketId = json.optInt("marketId");

        price = json.optInt("price");
        int oldprice = json.optInt("oldprice");

        picture = json.optString("picture");

        images = json.optJSONArray("images").toString();
        marketData = json.optJSONObject("market_data");
        offersIdent = json.optJSONArray("offers_ident");
        // getInt throws when market_data has no is_bonus, which also ends the screen through the
        // same catch.
        is_bonus = marketData.getInt("is_bonus");

        if(is_bonus == 1){
            aq.id(R.id.txtAlert).visible();
        }else{
            aq.id(R.id.txtAlert).gone();
        }

        TextView oldprice_t = aq.id(R.id.oldprice).getTextView();

        Gson g = new Gson();
        // The org.json array text is parsed again with Gson because setImageGallery takes a Gson
        // JsonArray.
        setImageGallery(g.fromJson(images, JsonArray.class));
        aq.id(R.id.name).text(title);

        aq.id(R.id.price).text(DataHelper.priceRub(context, price));
        // An oldprice of 0 means no discount. With oldprice 1500 and price 1200, the old price is
        // shown struck through beside the percentage from DataHelper.getProcent; with 0, both
        // views are hidden.
        if(oldprice != 0){
            aq.id(R.id.sailTxt).text(DataHelper.getProcent(oldprice, price));
            oldprice_t.setPaintFlags(oldprice_t.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            aq.id(oldprice_t).text(DataHelper.priceRub(context, oldprice));
        }else
        {
            oldprice_t.setVisibility(View.GONE);
            aq.id(R.id.sailTxt).gone();
        }

        // These steps all use the same json object, and setBrowsed removes market_data and
        // offers_ident from it, so setNextOffers must run before setBrowsed. Because getBrowsed
        // runs before setBrowsed, the offer now open does not appear among the browsed cards on
        // its first view.
        initMarketName();
        initDialogDelivery();
        setParamsTable(json);
        setDescription(json);
        setNextOffers(json);
        getBrowsed();
        setBrowsed(json);
    }

    /**
     * Fills the collapsible parameters card with one TableRow per {name, value} entry; tapping the
     * title toggles the expandable layout.
     */
    private void setParamsTable(JSONObject json) throws JSONException {
        JSONArray param = json.getJSONArray("param");
        if (param == null || param.length() == 0){
            aq.id(R.id.cardParams).gone();
        }else {
            aq.id(R.id.titleParams).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ExpandableRelativeLayout expandableLayout1 = findViewById(R.id.expandableLayoutParams);
                    // The listener callbacks are empty and a new listener is attached on every
                    // tap; only toggle() changes the layout.
                    expandableLayout1.setListener(new ExpandableLayoutListenerAdapter() {
                        @Override
                        public void onOpened() {
                        }

                        @Override
                        public void onClosed() {

                        }
                    });

                    expandableLayout1.toggle();
                }
            });

            TableLayout layoutParam = findViewById(R.id.tableParams);
            // The table is cleared first so new rows are never appended after rows already in it.
            layoutParam.removeAllViews();

            for (int i = 0; i < param.length(); i++) {
                String key = param.getJSONObject(i).getString("name");
                String value = param.getJSONObject(i).getString("value");

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflated without a parent; the row takes its layout params when it is added to
                // the table at index i.
                @SuppressLint("InflateParams")
                TableRow view = (TableRow) inflater.inflate(R.layout.inflate_row, null);

                TextView txtKey = view.findViewById(R.id.txtTitle);
                TextView txtValue = view.findViewById(R.id.txtDescr);

                txtKey.setText(key);
                txtValue.setText(value);

                layoutParam.addView(view, i);
            }
        }
    }

    /**
     * The expand toggle and the text are set up only when the offer has a non-empty description.
     */
    private void setDescription(JSONObject json) throws JSONException {
        String text = json.optString("description");

        if(!text.isEmpty()){
            aq.id(R.id.titleContent).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final ExpandableRelativeLayout expandableLayout1 = findViewById(R.id.expandableLayoutContent);
                    expandableLayout1.setListener(new ExpandableLayoutListenerAdapter() {
                        @Override
                        public void onOpened() {}

                        @Override
                        public void onClosed() {}
                    });

                    expandableLayout1.toggle();
                }
            });

            aq.id(R.id.description).text(text);
        }
    }

    /**
     * Builds one tappable card per entry of offers_ident into listNextOffers; the heading is made
     * visible only when that array has entries.
     */
    private void setNextOffers(JSONObject json){
        Gson gson = new Gson();

        // json to gson
        JsonObject jObj = gson.fromJson(json.toString(), JsonObject.class);
        // The whole offer is turned into a string and back to get a Gson tree, and this read of
        // offers_ident happens before setBrowsed removes that key.
        JsonArray jArr = jObj.get("offers_ident").getAsJsonArray();

        if(jArr != null && jArr.size() != 0){
            aq.id(R.id.nextTitle).visible();
            LinearLayout layout = findViewById(R.id.listNextOffers);

            for (int i = 0; i < jArr.size(); i++) {
                ImageView imageView;
                TextView saleTxt, price, price_spec, name;
                ProgressBar progressLoader;

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                FrameLayout view = (FrameLayout) inflater.inflate(R.layout.inflate_grid, null);

                // A bad entry is logged and skipped, and its card view is not added.
                try {
                    JsonObject o = jArr.get(i).getAsJsonObject();
                    // Gson maps the entry's fields onto OfferCard by name.
                    final OfferCard offerCard = gson.fromJson(o, OfferCard.class);

                    name = (TextView) view.findViewById(R.id.title);
                    name.setText(offerCard.getName());

                    price = view.findViewById(R.id.price);
                    price_spec = view.findViewById(R.id.price_spec);
                    saleTxt = view.findViewById(R.id.saleTxt);

                    // Same discount rule as the main price: a nonzero oldprice shows the
                    // struck-through old price and the percentage, and a zero hides both.
                    if(offerCard.getOldprice() != 0){
                        saleTxt.setVisibility(View.VISIBLE);
                        price_spec.setVisibility(View.VISIBLE);
                        saleTxt.setText(DataHelper.getProcent(offerCard.getOldprice(), offerCard.getPrice()));

                        price_spec.setPaintFlags(price_spec.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        price_spec.setText(DataHelper.priceRub(context, offerCard.getOldprice()));
                    }else{
                        saleTxt.setVisibility(View.GONE);
                        price_spec.setVisibility(View.GONE);
                    }
                    price.setText(DataHelper.priceRub(context, offerCard.getPrice()));

                    imageView = view.findViewById(R.id.icon);
                    progressLoader = view.findViewById(R.id.progressLoader);

                    // A card without a picture hides its loader and shows the no_picture drawable
                    // instead of starting a load.
                    if(!offerCard.getPicture().isEmpty()){
                        ApiServicesNew.loadImage(offerCard.getPicture(), imageView, progressLoader);
                    }else{
                        progressLoader.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.no_picture);
                    }

                    // Each click handler captures its own OfferCard, so a tap fetches exactly that
                    // card's market and item.
                    view.setOnClickListener(view1 -> getOffer(offerCard.getMarketId(),offerCard.getIdItem()));

                }catch (Exception e){
                    e.printStackTrace();
                    continue;
                }

                layout.addView(view);
            }
        }
    }

    /**
     * Requests the full offer from the market API with getOffer=true plus the two ids, showing a
     * progress dialog that cannot be cancelled while the call runs.
     */
    private void getOffer(int marketId, int offerId){
        final SweetAlertDialog loader = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        loader.setTitleText("Загружается..");
        loader.setCancelable(false);

        Map<String, Object> params = new HashMap<>();
        params.put("getOffer", "true");
        params.put("marketId", marketId);
        params.put("offerId", offerId);

        String url = GlobalConstant.getApiMarket();
        // The dialog is handed to AQuery through progress(), so AQuery shows and dismisses it
        // around the request.
        aq.auth(GlobalConstant.getHandle()).progress(loader).ajax(url, params, JSONObject.class, new AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, final JSONObject json, AjaxStatus status) {

                if(json != null){
                    // The response goes on unchanged as the dataOffer extra, so it must have the
                    // {"offer":[...]} shape that setDataOffer parses. FLAG_ACTIVITY_CLEAR_TOP
                    // removes activities above an existing instance of this activity in the task.
                    Intent intent = new Intent(context, MarketOfferActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("dataOffer", json.toString());
                    startActivity(intent);
                }else{
                    // A null json means the request or its parsing failed; the user only sees the
                    // error toast.
                    Toast.makeText(context, getString(R.string.error_get_data), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sets up the quantity counter, kept as text in txtCount, and the handler that merges this
     * offer into the stored basket.
     */
    public void initActionAddOfferBasket() {
        aq.id(R.id.txtCount).text("1");
        aq.id(R.id.btnPlus).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter stops at 99: from 99 the increment gives 100, which fails the check,
                // so the text stays 99.
                int count = Integer.valueOf(aq.id(R.id.txtCount).getText().toString());
                count++;
                if (count < 100)
                    aq.id(R.id.txtCount).text(count + "");
            }
        });

        // Отнимаем счетчик (-1)
        aq.id(R.id.btnMinus).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(aq.id(R.id.txtCount).getText().toString());
                // The counter never goes below 1; at 1 the same value is written back.
                if (count != 1) count--;
                if (count < 100)
                    aq.id(R.id.txtCount).text(count + "");
            }
        });

        aq.id(R.id.btnAddBasket).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(aq.id(R.id.txtCount).getText().toString());
                // This local JSONObject hides the dataOffer field and becomes the basket entry for
                // this offer.
                JSONObject dataOffer = new JSONObject();

                try {
                    // On keys not yet present, accumulate acts like put, so each key holds a
                    // single value.
                    dataOffer.accumulate("idItem", MarketOfferActivity.this.offerId);
                    dataOffer.accumulate("marketId", MarketOfferActivity.this.marketId);
                    dataOffer.accumulate("title", MarketOfferActivity.this.title);
                    dataOffer.accumulate("image", MarketOfferActivity.this.picture);
                    dataOffer.accumulate("price", MarketOfferActivity.this.price);
                    dataOffer.accumulate("articul", MarketOfferActivity.this.vendorCode);
                    dataOffer.accumulate("count", count);
                    dataOffer.accumulate("marketData", MarketOfferActivity.this.marketData);

                    dataOffer.accumulate("offersIdent", MarketOfferActivity.this.offersIdent);

                    if (count > 0) {
                        Set<String> sts = basket.getStringSet("basket_key", new HashSet<String>()); // берем с памяти если есть "key"
                        SharedPreferences.Editor editInt = basket.edit();
                        // The old key is removed and that change applied before the new set is
                        // put, so the final write replaces the stored set with news.
                        editInt.remove("basket_key").apply();
                        Set<String> news = new HashSet<>();

                        boolean flag = false;

                        // перебор товаров в корзине
                        if (sts.size() != 0) {
                            int inCount, inIdItem;

                            // Each stored entry is parsed again; an entry without idItem or count
                            // makes getInt throw, which ends the add in the catch below.
                            for (String st : sts.toArray(new String[sts.size()])) {
                                JSONObject jsonObject = new JSONObject(st); // Получаем обьект товара
                                inIdItem = jsonObject.getInt("idItem"); // Берем с обьекта idItem
                                inCount = jsonObject.getInt("count");

                                // если товар уже в корзине, увеличиваем его количество
                                if (MarketOfferActivity.this.offerId == inIdItem) {
                                    jsonObject.put("count", inCount + count);
                                    flag = true;
                                }

                                news.add(jsonObject.toString());
                            }
                        }

                        // flag stays false when no stored entry had this idItem, so the offer is
                        // then added as a new entry.
                        if (!flag)
                            news.add(dataOffer.toString());

                        editInt.putStringSet("basket_key", news);
                        editInt.apply();

                        // The basket button appears as soon as the basket holds an entry.
                        aq.id(R.id.btnBasket).visible();
                        Toast.makeText(context, "Товар добавлен в корзину!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Укажите пожалуйста количество!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the market name from market_data; tapping it opens the market's url through
     * ACTION_VIEW.
     */
    public void initMarketName(){
        if(marketData != null){
            String name = marketData.optString("name");

            if(name != null){
                aq.id(R.id.nameMarket).text(name).clicked(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String url = marketData.optString("url");

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                });
            }else{
                aq.id(R.id.nameMarket).gone();
            }
        }
    }

    public void initDialogDelivery(){
        // The tooltip is anchored on boxAlert, titled with the market name and url, and shows
        // market_data's delivery text as its body; while marketData is null a tap does nothing.
        aq.id(R.id.btnComDelivery).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(marketData != null){
                    String name = marketData.optString("name");
                    String text = marketData.optString("delivery");
                    String url = marketData.optString("url");

                    new ToolTipText(context, aq.id(R.id.boxAlert).getView())
                            .setTitle("ДОСТАВКА - " + name + "\n" + url)
                            .hideOnCheck()
                            .setText(text)
                            .show();
                }
            }
        });
    }

    /**
     * Stores the offer JSON without its market_data and offers_ident keys, so browsed entries hold
     * only the offer's own fields. The removal changes the object setDataOffer passed in.
     */
    private void setBrowsed(JSONObject data) throws JSONException {
        data.remove("market_data");
        data.remove("offers_ident");

        if(preferences.getPreferences().contains("browsed_key")){
            // копия: набор из SharedPreferences менять нельзя
            Set<String> streams  = new HashSet<>(preferences.getPreferences().getStringSet("browsed_key", new HashSet<String>()));

            // A string identical to one already stored is kept only once, because the collection
            // is a set.
            streams.add(data.toString());

            SharedPreferences.Editor preferencesEditInt = preferences.getPreferences().edit();
            preferencesEditInt.putStringSet("browsed_key", streams);
            preferencesEditInt.apply();
        }else{
            // For the first browsed offer, a new set is created with this single entry.
            Set<String> newlis = new HashSet<>();
            newlis.add(data.toString());

            SharedPreferences.Editor editInt = preferences.getPreferences().edit();
            editInt.putStringSet("browsed_key", newlis);
            editInt.apply();
        }
    }

    /**
     * Просмотренные товары
     * @throws JSONException
     */
    private void getBrowsed() throws JSONException {
        // Builds one card per stored browsed entry into listBrowsedOffers; cards follow the set's
        // iteration order, not the order of viewing.
        if (preferences.getPreferences().contains("browsed_key")) {
            Set<String> streams  = preferences.getPreferences().getStringSet("browsed_key", new HashSet<String>());
            String[] strLis = streams.toArray(new String[streams.size()]);

            aq.id(R.id.browsedTitle).visible();
            LinearLayout layout = findViewById(R.id.listBrowsedOffers);

            for (int i = 0; i < strLis.length; i++) {
                ImageView imageView;
                TextView saleTxt, price, price_spec, name;
                ProgressBar progressLoader;

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams")
                FrameLayout view = (FrameLayout) inflater.inflate(R.layout.inflate_grid, null);

                try {
                    Gson gson = new Gson();
                    // Each entry is an offer JSON saved by setBrowsed, mapped onto OfferCard by
                    // Gson.
                    final OfferCard offerCard = gson.fromJson(strLis[i], OfferCard.class);

                    name = (TextView) view.findViewById(R.id.title);
                    name.setText(offerCard.getName());

                    price = view.findViewById(R.id.price);
                    price_spec = view.findViewById(R.id.price_spec);
                    saleTxt = view.findViewById(R.id.saleTxt);

                    if(offerCard.getOldprice() != 0){
                        saleTxt.setVisibility(View.VISIBLE);
                        price_spec.setVisibility(View.VISIBLE);
                        saleTxt.setText(DataHelper.getProcent(offerCard.getOldprice(), offerCard.getPrice()));

                        price_spec.setPaintFlags(price_spec.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        price_spec.setText(DataHelper.priceRub(context, offerCard.getOldprice()));
                    }else{
                        saleTxt.setVisibility(View.GONE);
                        price_spec.setVisibility(View.GONE);
                    }
                    price.setText(DataHelper.priceRub(context, offerCard.getPrice()));

                    imageView = view.findViewById(R.id.icon);
                    progressLoader = view.findViewById(R.id.progressLoader);

                    if(!offerCard.getPicture().isEmpty()){
                        ApiServicesNew.loadImage(offerCard.getPicture(), imageView, progressLoader);
                    }else{
                        progressLoader.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.no_picture);
                    }

                    // Tapping a browsed card reloads that offer through getOffer, the same way as
                    // the related-offer cards.
                    view.setOnClickListener(view1 -> getOffer(offerCard.getMarketId(),offerCard.getIdItem()));

                }catch (Exception e){
                    e.printStackTrace();
                }

                // The catch above has no continue, so the card is added whether or not its entry
                // parsed.
                layout.addView(view);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onBackPressed() {
        /*
        * Если галлерея отобразилась снимаем её с фрейма
        * */
        if (gallery != null && gallery.isShow()){
            gallery.hide();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked again on each resume, so the button is hidden if the basket key was removed
        // while another screen was in front.
        if(basket != null)
            if(!basket.contains("basket_key"))
                aq.id(R.id.btnBasket).gone();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
