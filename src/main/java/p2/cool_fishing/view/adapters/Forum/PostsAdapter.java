/*
 * Binds a JsonArray of forum posts to rows of inflate_comment_user. Each row is parsed into a
 * PostModel with Gson in onBindViewHolder, and the first row also shows the theme title, which is
 * read from the raw JSON. The host supplies the data with setData or addItem, the viewer's id with
 * setUserId, and an ItemCommentClickListener that receives avatar taps, reply taps and confirmed
 * deletions. The array ja is shared by binding, counting and removeItem, so the positions captured
 * by click handlers index straight into it. A confirmed deletion is reported to the listener and
 * then removed from ja right away.
 */
package p2.cool_fishing.view.adapters.Forum;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemCommentClickListener;
import p2.cool_fishing.model.objects.PostModel;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.utils.Utilites;

public class PostsAdapter extends RecyclerView.Adapter<PostsAdapter.ViewHolder> {
    private JsonArray ja;
    private ItemCommentClickListener clickListener;
    private Context context;
    /**
     * Id of the viewing user. Each post's author is compared with it to decide whether the delete
     * button shows, and a value of 0 hides the reply button.
     */
    private int userId = 0;

    public PostsAdapter(Context context) {
        this.context = context;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setData(JsonArray ja) {
        this.ja = ja;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the existing array, so setData must have run first. The full refresh rebinds
     * every row, including the title row at position 0.
     */
    public void addItem(JsonObject obj) {
        ja.add(obj);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final ItemCommentClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    /**
     * Holds the views of one row. They are looked up once per inflated layout, so binding only
     * sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar, btnSMS;
        private TextView textTitle, txtNameUser, txtDateComment, txtCommentUser, nameCity;
        private TextView nameRecommentUser, txtRecomment;
        private LinearLayout boxView, boxRecomment;
        private ImageButton btnRecomment, btnDelTheme;

        public ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            btnSMS = itemView.findViewById(R.id.btnSMS);
            textTitle = itemView.findViewById(R.id.txtTitle);
            txtNameUser = itemView.findViewById(R.id.txtNameUser);
            txtDateComment = itemView.findViewById(R.id.txtDateComment);
            txtCommentUser = itemView.findViewById(R.id.txtCommentUser);
            nameCity = itemView.findViewById(R.id.nameCity);
            nameRecommentUser = itemView.findViewById(R.id.nameRecommentUser);
            txtRecomment = itemView.findViewById(R.id.txtRecomment);
            boxView = itemView.findViewById(R.id.boxView);
            boxRecomment = itemView.findViewById(R.id.boxRecomment);
            btnDelTheme = itemView.findViewById(R.id.btnDelTheme);
            btnRecomment = itemView.findViewById(R.id.btnRecomment);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_comment_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {
        try {
            // The raw object is kept alongside the parsed model because title_theme is read from
            // it directly rather than through PostModel.
            JsonObject obj = ja.get(pos).getAsJsonObject();
            final PostModel model = new Gson().fromJson(obj, PostModel.class);
            // the first post carries the theme title
            if (pos == 0) {
                // Each branch sets both visibility and background, because a recycled holder may
                // last have shown the title row or a plain row. If the title_theme key is missing,
                // get returns null and the resulting exception lands in the catch below.
                String title_theme = obj.get("title_theme").getAsString();
                ((ViewHolder) viewHolder).textTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).textTitle.setText(title_theme);
                ((ViewHolder) viewHolder).boxView.setBackgroundColor(Color.WHITE);
            } else {
                ((ViewHolder) viewHolder).textTitle.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).boxView.setBackgroundResource(R.drawable.radius_border_light6_green);
            }
            // A quoted reply shows the quoted author's login and falls back to the full name only
            // when the login is null; the author line below instead follows the isOnFio flag.
            if (model.getReComment() != null) {
                ((ViewHolder) viewHolder).boxRecomment.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).nameRecommentUser.setText(model.getReLogin() == null ? model.getReFio() : model.getReLogin());
                ((ViewHolder) viewHolder).txtRecomment.setText(getTextAndSmile(model.getReComment()));
            } else {
                ((ViewHolder) viewHolder).boxRecomment.setVisibility(View.GONE);
            }
            // Only the viewer's own posts get a delete button, and the confirmation dialog is
            // built anew on each tap using this adapter's context.
            if (userId == model.getUserId()) {
                viewHolder.btnDelTheme.setVisibility(View.VISIBLE);
                viewHolder.btnDelTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.alert))
                                .setContentText(context.getString(R.string.alert_delete))
                                .setCancelText(context.getString(R.string.no))
                                .setConfirmText(context.getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        // The listener gets the bind-time position and the comment
                                        // id before the row is dropped from ja, so it sees the
                                        // position the item held when it was deleted.
                                        clickListener.onClickDelComment(pos, model.getIdComment());

                                        removeItem(viewHolder.itemView, pos);
                                    }
                                })
                                .show();
                    }
                });
            } else {
                viewHolder.btnDelTheme.setVisibility(View.GONE);
            }
            String login = model.getLogin();
            // When isOnFio is set the full name is shown; otherwise the login is shown.
            String name = model.isOnFio() ? model.getFio() : login;
            ((ViewHolder) viewHolder).txtNameUser.setText(name);
            ((ViewHolder) viewHolder).txtDateComment.setText(model.getDateCreate());
            ((ViewHolder) viewHolder).nameCity.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).nameCity.setText(model.getCity());

            // The avatar address is the file-storage base with the mini avatar path appended.
            // Picasso shows ic_not_avatar while loading and on failure, and CircleTransform crops
            // the image round.
            String url = GlobalConstant.getAPIFileStorage().concat(model.getAvatarPathMini());
            Picasso.get().load(url).placeholder(R.mipmap.ic_not_avatar)
                .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                .transform(new CircleTransform())
                .centerInside()
                .error(R.mipmap.ic_not_avatar)
                .into(viewHolder.imgAvatar);
            viewHolder.imgAvatar.setOnClickListener(view -> clickListener.onClickIcon(model.getUserId()));

            ((ViewHolder) viewHolder).txtCommentUser.setText(getTextAndSmile(model.getComment()));

            // A userId of 0 hides the reply button, while the click handler below is attached in
            // either case.
            if (userId == 0)
                viewHolder.btnRecomment.setVisibility(View.GONE);
            viewHolder.btnRecomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClickReComment(view, pos, model.getUserId(), model.getIdComment());
                }
            });
        } catch (Exception ex) {
            // Any exception during binding is only printed, so the row keeps whatever values were
            // set before the failing step.
            ex.printStackTrace();
        }
    }

    /**
     * Runs the message through Utilites.getEmoji and then TextToSmileImage.getSmiledText, so the
     * post text and the quoted reply text render the same way.
     */
    private Spannable getTextAndSmile(String mess) {
        String finalMess = Utilites.getEmoji(mess);
        return TextToSmileImage.getSmiledText(context, finalMess);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, ja is null and the list shows no rows.
        return ja == null ? 0 : ja.size();
    }

    private void removeItem(View view, int pos) {
        ja.remove(pos);
        notifyItemRemoved(pos);
        // Rebinding the rows from pos to the end refreshes the positions captured by their click
        // handlers. For example, removing position 2 of 5 makes the old position 3 rebind with pos
        // 2, so a later delete or reply reports the right index.
        notifyItemRangeChanged(pos, getItemCount());
    }
}
