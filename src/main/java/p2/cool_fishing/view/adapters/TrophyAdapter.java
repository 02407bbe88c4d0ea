/*
 * Shows trophy entries from a JsonArray in the layout behind IncOtchetProfileBinding, parsing each
 * entry into a Trophy with Gson at bind time. The row count is cached in COUNT whenever the array
 * is set, not read from the array on each call. setData does not notify, so the host must refresh
 * the list after calling it. Taps are forwarded to the CommentAction the host supplies: author
 * profile, like and dislike, opening the entry, and the two map views. Bind failures are passed to
 * Crash.recordException instead of being thrown.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.Halper.DataHelper;
import p2.cool_fishing.R;
import p2.cool_fishing.databinding.IncOtchetProfileBinding;
import p2.cool_fishing.model.objects.Trophy;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.adapters.holders.TrophyHolder;

public class TrophyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row count held apart from ja. It changes only in the constructors and in setData, so entries
     * added to the array elsewhere are not shown until setData runs again.
     */
    private int COUNT = 0;
    private JsonArray ja;
    private CommentAction commentAction;
    public int pos=0;

    /**
     * Callbacks the host implements. In the binding code below, the adapter only forwards taps
     * with ids, coordinates or the parsed Trophy.
     */
    public interface CommentAction {
        void setEmail(String login, String bodyDefault);
        void showPointMap(double lat, double lon, String title);
        void showNavigationMap(double lat, double lon, String title);
        void getShowUserProfile(int userId);
        void showTrophy(Trophy trophy);
        void setChat(int userId);
        void setLocation(double lat, double lon);
        void setDisLike(int id);
        void setLike(int id);
    }
    public TrophyAdapter(JsonArray ja) {
        this.COUNT = ja.size();
        this.ja = ja;
    }
    public TrophyAdapter(JsonArray ja, CommentAction commentAction) {
        this.COUNT = ja.size();
        this.ja = ja;
        this.commentAction = commentAction;
    }
    /**
     * With only a callback given, ja stays null and COUNT stays 0, so no rows show until setData
     * is called.
     */
    public TrophyAdapter(CommentAction commentAction) {
        this.commentAction = commentAction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        IncOtchetProfileBinding binding = IncOtchetProfileBinding.inflate(inflater,viewGroup, false);
        // TrophyHolder keeps the binding, so onBindTrophy reaches the row's views through
        // vh.binding.
        return new TrophyHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            onBindTrophy(holder, position);
        }catch (Exception ex){Crash.recordException(ex);}
    }
    public void setData(JsonArray ja){
        this.ja = ja;
        COUNT = ja.size();
    }

    @Override
    public int getItemCount() {
        return COUNT;
    }
    private void onBindTrophy(RecyclerView.ViewHolder holder, int position) {
        try {
            final TrophyHolder vh = ((TrophyHolder) holder);
            JsonObject obj = ja.get(position).getAsJsonObject();
            final Trophy item = new Gson().fromJson(obj, Trophy.class);
            String login = item.getLogin();
            String name = item.isOnFio() ? item.getFio() : login;
            String url = GlobalConstant.getAPIFileStorage() + item.getAvatarPathMini();
            Picasso.get().load(url).placeholder(R.mipmap.ic_not_avatar)
                .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                .transform(new CircleTransform())
                .centerInside()
                .error(R.mipmap.ic_not_avatar)
                .into(vh.binding.logoUser);
            // The avatar uses the same round, placeholder-backed Picasso chain as the forum
            // adapters, and a tap passes on the author's id.
            vh.binding.logoUser.setOnClickListener(view -> commentAction.getShowUserProfile(item.getUserId()));
            vh.binding.txtDate.setText(item.getDate());
            vh.binding.txtName.setText(name);
            vh.binding.txtTitle.setText(item.getCity());
            vh.binding.countLike.setText(String.valueOf(item.getLike()));
            vh.binding.countDislike.setText(String.valueOf(item.getDislike()));

            vh.binding.like.setOnClickListener(view -> commentAction.setLike(item.getId()));
            vh.binding.dislike.setOnClickListener(view -> commentAction.setDisLike(item.getId()));

            // A null or empty small-image path falls back to the no_picture drawable and sets no
            // photo click handler in this bind.
            if (item.getPathSmall() == null || item.getPathSmall().equals("")) {
                vh.binding.imgPhoto.setImageResource(R.drawable.no_picture);
            } else {
                String urlImg = GlobalConstant.getAPIFileStorage().concat(item.getPathSmall());
                // YouTube links are shown by their preview image
                String ytbId = DataHelper.extractYTId(item.getPathSmall());
                // A non-empty id replaces the storage address with YouTube's high-quality
                // thumbnail for that video and shows the play icon. Otherwise the icon is hidden,
                // because a reused holder may still be showing it.
                if (ytbId != null && !ytbId.isEmpty()) {
                    urlImg = "https://img.youtube.com/vi/" + ytbId + "/hqdefault.jpg";
                    vh.binding.iconYoutube.setVisibility(View.VISIBLE);
                } else {
                    vh.binding.iconYoutube.setVisibility(View.GONE);
                }
                Picasso.get().load(urlImg)
                    .resizeDimen(R.dimen.resiz_w, R.dimen.resiz_h)
                    .placeholder(R.drawable.no_picture)
                    .centerInside()
                    .error(R.drawable.no_picture)
                    .into(vh.binding.imgPhoto, new Callback() {
                        @Override
                        public void onError(java.lang.Exception ex) {
                            vh.binding.progressBar2.setVisibility(View.GONE);
                        }
                        @Override
                        public void onSuccess() {
                            vh.binding.progressBar2.setVisibility(View.GONE);
                        }
                    });
                vh.binding.imgPhoto.setOnClickListener(view -> commentAction.showTrophy(item));
            }
            vh.binding.countComment.setText(item.getTotalComment());
            vh.binding.btnPoint.setOnClickListener(view -> commentAction.showPointMap(item.getLatitude(), item.getLongitude(), item.getTitle()));
            vh.binding.btnMapView.setOnClickListener(view -> commentAction.showNavigationMap(item.getLatitude(), item.getLongitude(), item.getTitle()));
            // When comments are turned off for the entry, the list button is hidden. When it is
            // visible, it opens the same showTrophy view as tapping the photo.
            if (!item.isOnComment())
                vh.binding.btnCommentList.setVisibility(View.GONE);
            vh.binding.btnCommentList.setOnClickListener(view -> commentAction.showTrophy(item));

            // The SMS and chat buttons are hidden on every row this adapter binds.
            vh.binding.btnSMS.setVisibility(View.GONE);
            vh.binding.btnChat.setVisibility(View.GONE);

        } catch (Exception ex) {
            Crash.recordException(ex);
        }
    }

    @Override
    public long getItemId(int pos) {
        // Item ids equal positions, so an id follows the slot rather than the entry when items
        // shift.
        return pos;
    }

    // every position has its own view type
    @Override
    public int getItemViewType(int pos) {
        // With a distinct type for each position, the recycled pool never hands a holder from one
        // position to another, so each position inflates its own row. onCreateViewHolder ignores
        // the type and always builds the same layout.
        return pos;
    }
}
