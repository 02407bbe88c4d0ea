/*
 * Shows the basket stored by PreferenceMarket as JSON strings, one row per entry, and lets the
 * user change counts, delete entries, read a market's delivery terms and spend bonus points.
 * setListOffers rebuilds the rows and the total summ, then resetSellBonus turns the bonus switch
 * off and initBonuses lists the 5% bonus each eligible market allows. Count changes and deletions
 * rewrite the stored set and come back through this path. With the switch on, setBonusAllSum
 * subtracts bonuses from the total read back from the views, and bonusEnable records each one in
 * the data_bonus preference set.
 */
package p2.cool_fishing.view.ui.fragments.market;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.ArraySet;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.Libraries.ZoomImageAnimation;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.model.PreferenceMarket;
import p2.cool_fishing.model.TableBase;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.ui.ToolTipText;
import p2.cool_fishing.view.MarketActivity;
import p2.cool_fishing.view.dialogs.AlertShow;

public class BasketFragment extends Fragment {

    private View rootView;
    private AQuery AQ;
    private MarketActivity activity;
    private Context context;
    /**
     * Mirrors the bonus switch; when true, initBonuses applies each eligible market's bonus to the
     * total instead of listing it.
     */
    private boolean isBonuses;
    public SharedPreferences basket;
    public SharedPreferences filesettings;
    public SharedPreferences filesessionspay;
    private DataHelper helper;
    /**
     * Basket total, the sum of price times count over all entries; rebuilt from zero by
     * setListOffers and moved by one price per plus or minus click.
     */
    private int summ = 0;
    /**
     * User's bonus balance; while it is 0, resetSellBonus leaves the switch untouched.
     */
    private int mybonus = 0;
    private PreferenceMarket preferenceMarket;
    private PreferenceApp preferenceApp;
    private TableBase mDb;
    /**
     * Read once at creation; only myemail is used here, to ask the server for the bonus balance.
     */
    private String myemail, myfio, myphone, myadres;
    private FrameLayout frameBox;
    private ImageView zoom_big_image;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        activity = ((MarketActivity) getActivity());
        rootView = inflater.inflate(R.layout.fragment_basket, container, false);
        context = rootView.getContext();
        mDb = new TableBase(context);
        AQ = new AQuery(rootView);

        preferenceApp = new PreferenceApp(context);
        filesettings = preferenceApp.getPreferences();
        filesessionspay = context.getSharedPreferences("session_pay", Context.MODE_PRIVATE);
        myemail = preferenceApp.getUserEmail();
        myfio = preferenceApp.getUserFio();
        myphone = preferenceApp.getUserPhone();
        myadres = preferenceApp.getUserAdress();
        mybonus = preferenceApp.getUserBonus();

        preferenceMarket = new PreferenceMarket(context);
        basket = preferenceMarket.getBasket();
        helper = new DataHelper();
        frameBox = (FrameLayout) AQ.id(R.id.block_content).getView();
        zoom_big_image = (ImageView) AQ.id(R.id.zoom_big_image).getView();

        // Without a cached count_bonus, the balance is fetched by email, and the switch listener
        // is attached only if the server reports a non-zero balance; otherwise the switch is wired
        // at once with the balance read above.
        if (!filesettings.contains("count_bonus")) {
            getStatusUser();
        } else {
            getBonus(mybonus);
        }

        AQ.id(R.id.btnBonusCount).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertShow.openFAQDialog(context, R.mipmap.ic_info, getString(R.string.title_bonus), getString(R.string.faq_bonus_pay));
            }
        });

        // Runs after mybonus is set, because setListOffers ends in resetSellBonus, which enables
        // the switch from mybonus and summ.
        setListOffers();

        AQ.id(R.id.imgBigBsket).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCatalog();
            }
        });
        AQ.id(R.id.btnGoCatalog).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCatalog();
            }
        });
        AQ.id(R.id.btnSetBasket).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.displayView(MarketActivity.SENDORDERS);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferenceMarket != null) {
            // Hides btnBasket whenever the basket holds entries.
            if (preferenceMarket.isValue()) {
                AQ.id(R.id.btnBasket).gone();
            }
        }
    }

    private void setListOffers() {
        // Reset so that each rebuild, such as after a deletion or when the switch is turned off,
        // sums from scratch instead of adding to the old total.
        summ = 0;
        if (preferenceMarket.isValue()) {
            AQ.id(R.id.txtAlertBasket).gone();
            AQ.id(R.id.conteinerBasket).visible();
            LinearLayout tableBasket = (LinearLayout) AQ.id(R.id.tableBasket).getView();
            // Cleared for the same reason, so a rebuild does not append a second copy of every
            // row.
            tableBasket.removeAllViews();

            String[] stringArray = preferenceMarket.getValue();
            for (int i = 0; i < stringArray.length; i++) {
                try {
                    // Each entry holds title, image, price, count and idItem, with marketData
                    // optional. A missing key throws before the total is touched, so that entry is
                    // skipped entirely. An entry with price 250 and count 3 adds 750 to summ.
                    JSONObject result = new JSONObject(stringArray[i]);
                    String title = result.getString("title");
                    final String image = result.getString("image");
                    final int price = result.getInt("price");
                    int count = result.getInt("count");
                    final int idOffer = result.getInt("idItem");
                    final JSONObject marketData = result.optJSONObject("marketData");
                    summ = summ + price * count;
                    View row = AQ.inflate(null, R.layout.inflate_offer_basket, null);
                    // Per-row query object, captured by the listeners below so each reads and
                    // writes only its own count and price views, while AQ addresses fragment-wide
                    // views such as the total.
                    AQuery aq = new AQuery(row);

                    // Tapping the icon zooms it only if the bitmap is already in the AQuery cache;
                    // otherwise the tap does nothing.
                    aq.id(R.id.icon).image(image, false, true, 100, 0).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bitmap bitmap = aq.getCachedImage(image);
                            if (bitmap != null) {
                                ImageView mImageView = (ImageView) v;
                                new ZoomImageAnimation(context, frameBox, zoom_big_image).setImageZoom(mImageView, bitmap);
                            }
                        }
                    });
                    aq.id(R.id.name).text(title);
                    // Placeholder text, replaced below when marketData supplies a name and hidden
                    // when that name is empty.
                    aq.id(R.id.marketname).text("market name");
                    aq.id(R.id.count).text(count + "");
                    aq.id(R.id.btnplus).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The count is read back from the row's TextView, which holds the
                            // current value between clicks. Counts stop at 99: at 99 the click
                            // computes 100 and is ignored. Going from 3 to 4 at price 250 shows
                            // 1000 for the row and adds 250 to summ, then persists the count,
                            // which also resets the bonus switch.
                            int mycount = Integer.valueOf(aq.id(R.id.count).getText().toString()) + 1;
                            if (mycount < 100) {
                                aq.id(R.id.count).text(mycount + "");
                                aq.id(R.id.price).text(DataHelper.priceRub(context, price * mycount));
                                summ = summ + price;
                                AQ.id(R.id.summAll).text(DataHelper.priceRub(context, summ));
                                setCountOrders(idOffer, mycount);
                            }
                        }
                    });
                    aq.id(R.id.btnminus).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Counts never go below 1; at 1 the click does nothing, and removal is
                            // left to the delete button.
                            int mycount = Integer.valueOf(aq.id(R.id.count).getText().toString());
                            if (mycount != 1) {
                                mycount--;
                                aq.id(R.id.count).text(mycount + "");
                                aq.id(R.id.price).text(DataHelper.priceRub(context, price * mycount));
                                summ = summ - price;
                                AQ.id(R.id.summAll).text(DataHelper.priceRub(context, summ));
                                setCountOrders(idOffer, mycount);
                            }
                        }
                    });
                    aq.id(R.id.price).text(DataHelper.priceRub(context, price * count));
                    // delOffer finds the stored entry by its offer, because setCountOrders may
                    // write the set back in another order.
                    aq.id(R.id.delete).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The row leaves the layout only after confirmation, and delOffer then
                            // drops the stored entry and rebuilds the list.
                            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Удаление товара")
                                    .setContentText("Вы действительно хотите удалить этот товар?")
                                    .setConfirmText("Удалить")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog) {
                                            dialog.dismissWithAnimation();
                                            tableBasket.removeView(row);
                                            delOffer(idOffer);
                                        }
                                    }).show();
                        }
                    });

                    aq.id(R.id.btnComDelivery).clicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Entries without marketData get no tooltip; the title puts the market
                            // name and url on two lines.
                            if (marketData != null) {
                                String marketName = marketData.optString("name");
                                String delivery = marketData.optString("delivery");
                                String url = marketData.optString("url");
                                new ToolTipText(context, AQ.id(R.id.boxAlert).getView())
                                        .setTitle("ДОСТАВКА - " + marketName + "\n" + url).hideOnCheck()
                                        .setText(delivery)
                                        .show();
                            }
                        }
                    });

                    // When marketData is absent the placeholder text stays visible.
                    if (marketData != null) {
                        String marketName = marketData.optString("name");
                        if (!marketName.isEmpty()){
                            aq.id(R.id.marketname).text(marketName);
                        } else {
                            aq.id(R.id.marketname).gone();
                        }
                    }

                    // Failed entries are only logged, so the rest of the basket still renders.
                    tableBasket.addView(row);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Shown once after the loop; resetSellBonus then switches bonuses off and redraws the
            // per-market bonus table for the new total.
            AQ.id(R.id.summAll).text(DataHelper.priceRub(context, summ));
            resetSellBonus();
        } else {
            // Empty basket: the alert replaces the list.
            AQ.id(R.id.txtAlertBasket).visible();
            AQ.id(R.id.conteinerBasket).gone();
        }
    }

    /**
     * Rewrites the whole stored set to change one count. It reads every entry, clears storage,
     * sets count on entries whose idItem matches and writes them back as a new set. Counts of 0 or
     * less are ignored. An entry that fails to parse is not written back, and entries that end up
     * identical collapse into one.
     */
    private void setCountOrders(int idOffer, int count) {
        if (count > 0) {
            if (preferenceMarket.isValue()) {
                String[] stringArray = preferenceMarket.getValue();
                // Storage is cleared only after all entries are held in stringArray.
                preferenceMarket.removeAll();

                Set<String> pClick = new HashSet<>();
                for (int i = 0; i < stringArray.length; i++) {
                    JSONObject result;
                    try {
                        result = new JSONObject(stringArray[i]);
                        int idItem = result.getInt("idItem");
                        if (idItem == idOffer)
                            result.put("count", count);
                        pClick.add(result.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                preferenceMarket.setValue(pClick);
            }
            resetSellBonus();
        }
    }

    /**
     * If the user has bonus points, unchecks the switch and enables it only when summ is at least
     * 1000, so a total of 999 leaves it disabled.
     */
    private void resetSellBonus() {
        if (mybonus != 0) {
            AQ.id(R.id.switch_bonuses).checked(false).enabled(summ >= 1000);
        }
        // Bonus usage is switched off whenever the basket changes
        isBonuses = false;
        // With isBonuses false, initBonuses only lists the bonuses and leaves the total alone.
        initBonuses();
    }

    /**
     * Removes the entry whose idItem matches. When remove reports failure, the empty-basket state
     * is shown instead of a rebuild.
     */
    private void delOffer(int idOffer) {
        if (preferenceMarket.isValue()) {
            String[] stringArray = preferenceMarket.getValue();
            int pos = -1;
            // If several entries share idOffer, the last matching index wins. A successful remove
            // rebuilds the list from storage, which recomputes summ and resets bonuses.
            for (int i = 0; i < stringArray.length; i++) {
                try {
                    if (new JSONObject(stringArray[i]).getInt("idItem") == idOffer) pos = i;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (preferenceMarket.remove(pos))
                setListOffers();
            else {
                AQ.id(R.id.txtAlertBasket).visible();
                AQ.id(R.id.conteinerBasket).gone();
            }
        }
    }

    private void goCatalog() {
        activity.displayView(MarketActivity.ROOTFRAGMENTID);
    }

    /**
     * Asks the API for the user's status by email. A null response changes nothing; a zero
     * count_bonus disables the switch; a non-zero one is cached in settings, so later creations
     * skip the request, and the switch is wired. Without an email the switch is disabled at once.
     */
    private void getStatusUser() {
        if (!myemail.isEmpty()) {
            String vendorsURL = GlobalConstant.getApiURL();
            Map<String, Object> params = new HashMap<>();
            params.put("getUserStatusByEmail", myemail);
            AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {
                @Override
                public void callback(String url, JSONObject response, AjaxStatus status) {
                    if (response != null) {
                        mybonus = response.optInt("count_bonus");
                        if (mybonus == 0) {
                            AQ.id(R.id.switch_bonuses).enabled(false);
                        } else {
                            filesettings.edit().putInt("count_bonus", mybonus).apply();
                            getBonus(mybonus);
                        }
                    }
                }
            };
            // The request is asynchronous, so the callback runs after onCreateView has drawn the
            // basket.
            AQ.auth(GlobalConstant.getHandle()).ajax(vendorsURL, params, JSONObject.class, cb);
        } else
            AQ.id(R.id.switch_bonuses).enabled(false);
    }

    /**
     * Shows the balance and attaches the switch listener. Turning the switch on hides the bonus
     * preview and applies bonuses through initBonuses. Turning it off restores the balance text,
     * hides the applied-bonus box, rebuilds the list to restore summAll and removes data_bonus.
     */
    private void getBonus(int countBonus) {
        AQ.id(R.id.bonusCount).text(String.valueOf(countBonus));
        ((SwitchCompat) AQ.id(R.id.switch_bonuses).getView()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isBonuses = isChecked;
                if (isChecked) {
                    AQ.id(R.id.titleBonus).gone();
                    AQ.id(R.id.btnBonusCount).gone();
                    AQ.id(R.id.tableBonus).gone();
                    initBonuses();
                } else {
                    AQ.id(R.id.bonusCount).text(String.valueOf(mybonus));
                    AQ.id(R.id.boxBonusSall).gone();
                    // Reset to a plain 0 because setBonusAllSum parses this text as the running
                    // total of applied bonuses.
                    AQ.id(R.id.sumBonusSell).text("0");
                    // Rebuilding recomputes summ and rewrites the total shown, undoing what
                    // setBonusAllSum subtracted.
                    setListOffers();
                    bonusEnable(isBonuses, 0, 0);
                }
            }
        });
    }

    /**
     * Groups entries by marketId. The first entry seen for a market triggers an inner pass that
     * sums price times count over all entries of that market. A market qualifies when that sum is
     * at least 1000 and the first entry's marketData has a non-zero is_bonus. Entries without
     * marketId are skipped by the catch. Market 7 with entries 600 x 1 and 250 x 2 sums to 1100
     * and qualifies.
     */
    private void initBonuses() {
        if (preferenceMarket.isValue()) {
            TableLayout tableBonus = (TableLayout) AQ.id(R.id.tableBonus).getView();
            // The table is emptied and hidden first, so only markets that qualify in this pass
            // make it visible again.
            tableBonus.removeAllViews();
            tableBonus.setVisibility(View.GONE);
            AQ.id(R.id.titleBonus).gone();
            AQ.id(tableBonus).gone();
            Set<String> idx = new ArraySet<>();

            String[] stringArray = preferenceMarket.getValue();
            for (String s : stringArray) {
                try {
                    JSONObject result = new JSONObject(s);
                    JSONObject marketData = result.optJSONObject("marketData");
                    int marketId = result.getInt("marketId");
                    String marketName = marketData != null ? marketData.optString("name") : "";
                    int isBonus = marketData != null ? marketData.optInt("is_bonus") : 0;

                    // add returns false for a market already handled, so each market is summed
                    // once.
                    if (idx.add(String.valueOf(marketId))) {

                        int sum = 0;
                        for (String aStringArray : stringArray) {
                            JSONObject results = new JSONObject(aStringArray);
                            int markId = results.getInt("marketId");
                            int price = results.getInt("price");
                            int count = results.getInt("count");
                            if (marketId == markId)
                                sum = sum + price * count;
                        }

                        if (sum >= 1000 && isBonus != 0) {
                            // Applying mode changes the total; listing mode only adds a preview
                            // row.
                            if (isBonuses) {
                                setBonusAllSum(marketId, sum);
                            } else {
                                tableBonus.addView(setBonusVisible(marketName, sum));
                                AQ.id(R.id.titleBonus).visible();
                                AQ.id(tableBonus).visible();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private TableRow setBonusVisible(String marketName, int sum) {
        // Bonus is 5% of the market sum with integer division: 1100 gives 55, 1019 gives 50.
        int bonus = (sum * 5 / 100);
        TableRow tableRow = (TableRow) AQ.inflate(null, R.layout.row_bonus, null);
        ((TextView) tableRow.findViewById(R.id.nameMarket)).setText(marketName);
        ((TextView) tableRow.findViewById(R.id.minusBonus)).setText(String.format(" - %s", DataHelper.priceRub(context, bonus)));
        return tableRow;
    }

    /**
     * Subtracts one market's bonus from the displayed total, capped by the remaining balance.
     * Figures are read back from the views by stripping every non-digit, so each call for another
     * market works on what the previous call left. With balance 40 and a total of 1100, bonus 55
     * is cut to 40, the balance becomes 0 and the total 1060; a later market then gets 0.
     */
    private void setBonusAllSum(int marketId, int sum) {
        String textToConvertSum = AQ.id(R.id.summAll).getText().toString();
        String stringAllSum = textToConvertSum.replaceAll("[^0-9]+", "");
        String textToConvertSellBonus = AQ.id(R.id.sumBonusSell).getText().toString();
        String strSellBonus = textToConvertSellBonus.replaceAll("[^0-9]+", "");
        int countBonus = Integer.valueOf(AQ.id(R.id.bonusCount).getText().toString());

        int bonus = (sum * 5 / 100);
        int convertSum;
        int allSum = Integer.valueOf(stringAllSum);
        int allSellBonus = Integer.valueOf(strSellBonus);
        if (countBonus >= bonus) {
            countBonus = countBonus - bonus;
            convertSum = allSum - bonus;
        } else {
            bonus = countBonus;
            countBonus = 0;
            convertSum = allSum - bonus;
        }

        AQ.id(R.id.bonusCount).text(String.valueOf(countBonus));
        AQ.id(R.id.summAll).text(DataHelper.priceRub(context, convertSum));
        AQ.id(R.id.boxBonusSall).visible();
        // The amount applied accumulates across markets in sumBonusSell.
        AQ.id(R.id.sumBonusSell).text(" - " + DataHelper.priceRub(context, allSellBonus + bonus));

        // Records the amount actually used for this market, after capping.
        bonusEnable(isBonuses, marketId, bonus);
    }

    /**
     * With isBonuses true, appends a JSON object holding marketId and bonus to the data_bonus
     * string set; with false, removes the whole set. Identical objects collapse into one entry.
     */
    private void bonusEnable(boolean isBonuses, int marketId, int bonus) {
        if (isBonuses) {
            JSONObject result = new JSONObject();
            try {
                result.put("marketId", marketId);
                result.put("bonus", bonus);
                // Copies the returned set, since Android does not allow changing the set that
                // getStringSet returns.
                Set<String> bSaveBonuses = new HashSet<>(filesettings.getStringSet("data_bonus", new HashSet<String>()));
                bSaveBonuses.add(result.toString());
                SharedPreferences.Editor editor = filesettings.edit();
                editor.putStringSet("data_bonus", bSaveBonuses);
                editor.apply();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (filesettings.contains("data_bonus")) {
                filesettings.edit().remove("data_bonus").apply();
            }
        }
    }
}
