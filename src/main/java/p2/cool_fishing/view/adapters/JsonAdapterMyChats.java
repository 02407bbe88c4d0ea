/*
 * RecyclerView adapter listing chat entries from a Gson JsonArray: each row shows the author's
 * name and date as a title, a circular mini avatar and the message with smileys substituted by
 * TextToSmileImage. The name is the login unless "on_fio" equals 1, then "fio". Tapping a row
 * passes the entry's "idSetUser" to the ItemClickListener when one is set. The ViewHolder caches
 * the three row views at creation so binding does no lookups.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class JsonAdapterMyChats extends RecyclerView.Adapter<JsonAdapterMyChats.ViewHolder> {
    private Context context;
    private JsonArray ja;
    private View rootview;
    /**
     * Wraps the view given to the constructor; binding passes each target view to aq.id directly,
     * so it writes into whatever row is being bound.
     */
    private AQuery aq;
    private ItemClickListener clickListener;
    public JsonAdapterMyChats(View view, JsonArray ja) {
        context = view.getContext();
        this.rootview = view;
        this.ja = ja;
        this.aq = new AQuery(view);
    }
    /**
     * Only swaps the reference; item count and rows follow the new array after the caller notifies
     * the adapter.
     */
    public void setData(JsonArray ja) {
        this.ja = ja;
    }
    /**
     * Read at click time, not bind time, so a listener set after rows were bound still receives
     * their clicks.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) { //Клик на элемент
        this.clickListener = itemClickListener;
    }
    @Override
    public JsonAdapterMyChats.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_items_list, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final JsonAdapterMyChats.ViewHolder holder, final int position) {
        // A missing key makes jo.get return null and the following call throw; the exception is
        // logged and the holder keeps the content and listener of its previous binding.
        try {
            final JsonObject jo = ja.get(position).getAsJsonObject();
            String date = jo.get("date_creat").getAsString();
            String message = jo.get("comment").getAsString();
            String avatar_mini = jo.get("avatar_path_mini").getAsString();
            String nameUser = jo.get("login").getAsString();
            String fioUser = jo.get("fio").getAsString();
            int FioOnUser = jo.get("on_fio").getAsInt();
            // Captured by the click listener, so it must be final.
            final int userId = jo.get("idSetUser").getAsInt();
            Spannable spannableMes = TextToSmileImage.getSmiledText(context, message);
            String realUserName = nameUser;
            if (FioOnUser == 1) {
                realUserName = fioUser;
            }
            // Example: name "ivan" and date string D give the title "ivan D".
            aq.id(holder.textTitle).text(String.format("%s %s", realUserName, date)).visible();
            // The avatar URL is the file-storage base plus "avatar_path_mini"; loading uses the
            // same placeholder, size, circle cut and error icon as the other avatar rows.
            String server_avatar = GlobalConstant.getAPIFileStorage() + avatar_mini;
            Picasso.get().load(server_avatar)
                    .placeholder(R.mipmap.ic_not_avatar)
                    .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                    .transform(new CircleTransform()).centerInside()
                    .error(R.mipmap.ic_not_avatar).into(holder.icon);
            aq.id(holder.title_mini).text(spannableMes);
            // A new listener per bind, so a recycled holder reports the id of the entry it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onClickIcon(userId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public int getItemCount() {
        // Read on each call, so the count follows the array set last.
        return ja.size();
    }
    /**
     * Holds the icon, title and message views found once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView textTitle,title_mini;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            textTitle = itemView.findViewById(R.id.textTitle);
            title_mini = itemView.findViewById(R.id.title_mini);
        }
    }
}
