/*
 * Shows a comment thread held in an org.json JSONArray. Each bound row reads the comment object's
 * fields and renders the text with smileys through TextToSmileImage. It also shows a quoted reply
 * block when one exists, the city when present, and a round avatar loaded by Picasso. Only
 * position 0 shows the theme title, on a white background. The delete button appears only on
 * comments whose email equals myemail. It asks for confirmation in a SweetAlertDialog, tells the
 * ItemCommentClickListener, and then removes the row with a shrink animation. addItem appends a
 * comment and refreshes the list.
 */
package p2.cool_fishing.view.adapters;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import p2.cool_fishing.Libraries.TextToSmileImage;
import p2.cool_fishing.Libraries.sweetalert.SweetAlertDialog;
import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemCommentClickListener;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class JSONAdapterComments extends RecyclerView.Adapter<JSONAdapterComments.ViewHolder> {

    private ItemCommentClickListener clickListener;
    private Context context;
    private JSONArray json;
    private String myemail;
    private AQuery aq;

    public JSONAdapterComments(View view, JSONArray json, String myemail) {
        this.context = view.getContext();
        this.json = json;
        this.myemail = myemail;
        this.aq = new AQuery(view);
    }

    /**
     * Replaces the array without notifying, so the caller must refresh the list.
     */
    public void setData(JSONArray art) {
        this.json = art;
    }

    public void addItem(JSONObject comment) {
        // JSONArray.put appends at the end. notifyDataSetChanged then rebinds every row, so row 0
        // keeps its title treatment.
        this.json.put(comment);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(final ItemCommentClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inflate_comment_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        // removeItem shrinks the whole row to zero. The scale is reset first because the holder
        // may be reused for another comment.
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        try
        {
            // getString and getInt throw JSONException for a missing key. Every key read below
            // must be present, or the bind stops at that point and the error is logged.
            JSONObject commentObj = json.getJSONObject(pos);

            String comment = commentObj.getString("comment");
            final int idComment = commentObj.getInt("idComment");
            final int userId = commentObj.getInt("userId");
            String date_creat = commentObj.getString("date_creat");
            String login = commentObj.getString("login");
            String fio = commentObj.getString("fio");
            String email = commentObj.getString("email");
            String city = commentObj.getString("city");
            String imageAvatar = commentObj.getString("avatar_path");
            String recomment = commentObj.getString("recomment");
            String relogin = commentObj.getString("relogin");
            String refio = commentObj.getString("refio");
            int on_fio = commentObj.getInt("on_fio");
            int on_sms = commentObj.getInt("on_sms");
            int on_chat = commentObj.getInt("on_chat");

            Spannable strWithSmile = TextToSmileImage.getSmiledText(context, comment); // форматируем коммент, смайлы

            if(pos == 0)
            {
                // Only the first object is expected to carry title_theme. If it is missing, the
                // bind for row 0 stops here.
                String title = commentObj.getString("title_theme");

                if (title != null) {
                    viewHolder.textTitle.setVisibility(View.VISIBLE);
                    viewHolder.textTitle.setText(title);
                }

                viewHolder.boxView.setBackgroundColor(Color.WHITE);
            }
            else
            {
                viewHolder.textTitle.setVisibility(View.GONE);
                viewHolder.boxView.setBackgroundResource(R.drawable.radius_border_light6_green);
            }

            // org.json's getString turns a JSON null into the text "null". Comparing against that
            // text is how a comment without a quote is detected.
            if (!recomment.equals("null")) { // если есть цитирования, добавляем.
                viewHolder.boxRecomment.setVisibility(View.VISIBLE);
                // If relogin is empty, the quoted author's full name refod is shown instead.
                String nameUser = relogin.isEmpty() ? refio : relogin;
                viewHolder.nameRecommentUser.setText(nameUser);
                Spannable replaceCommentRec = TextToSmileImage.getSmiledText(context, recomment);
                viewHolder.txtRecomment.setText(replaceCommentRec);
            }
            else
            {
                viewHolder.boxRecomment.setVisibility(View.GONE);
            }

            // Comparing the author's email with the current user's email decides whether this row
            // offers deletion.
            if(myemail.equals(email))
            {
                viewHolder.btnDelTheme.setVisibility(View.VISIBLE);
                viewHolder.btnDelTheme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(context.getString(R.string.alert))
                                .setContentText(context.getString(R.string.alert_delete))
                                .setCancelText(context.getString(R.string.no))
                                .setConfirmText(context.getString(R.string.ok))
                                .setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    // The dialog is dismissed first. The listener then receives
                                    // the position and the server-side comment id, and the row is
                                    // removed locally afterwards.
                                    clickListener.onClickDelComment(pos, idComment); // вызываем удаление комментария
                                    removeItem(viewHolder.itemView, pos);
                                })
                                .show();
                    }
                });
            }
            else
            {
                viewHolder.btnDelTheme.setVisibility(View.GONE);
            }

            // on_fio equal to 1 shows the full name. Any other value shows the login.
            String name = on_fio == 1 ? fio : login;

            viewHolder.txtNameUser.setText(name);
            viewHolder.txtDateComment.setText(date_creat);

            // The isNull check is needed because a JSON null city comes back from getString as the
            // non-empty text "null".
            if (city != null && !city.isEmpty() && !commentObj.isNull("city"))
            {
                viewHolder.nameCity.setVisibility(View.VISIBLE);
                viewHolder.nameCity.setText(city);
            }
            else
            {
                viewHolder.nameCity.setVisibility(View.GONE);
            }

            // The avatar URL is the file-storage base followed by avatar_path.
            String uriAvatar = GlobalConstant.getAPIFileStorage().concat(imageAvatar);

            Picasso.get().load(uriAvatar)
                    .placeholder(R.mipmap.ic_not_avatar)
                    .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                    .transform(new CircleTransform())
                    .centerInside()
                    .error(R.mipmap.ic_not_avatar)
                    .into(viewHolder.imgAvatar);

            // Tapping the avatar passes the comment author's user id, not the position.
            viewHolder.imgAvatar.setOnClickListener(l -> clickListener.onClickIcon(userId));

            viewHolder.txtCommentUser.setText(strWithSmile);

            viewHolder.btnRecomment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The reply callback receives the button, the row position, the author's id
                    // and the comment id.
                    clickListener.onClickReComment(v, pos, userId, idComment);
                }
            });
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return json.length();
    }

    /**
     * JSONArray.remove(int) exists on Android only from API 19. On older devices the comment stays
     * in the array while the row still shrinks.
     */
    private void removeItem(View v, final int position) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            json.remove(position);

        (v.animate()).scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // The row is dropped only after it has shrunk to zero, so the list closes the gap
                // after the animation is visible.
                notifyItemRemoved(position);
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        }).start();
    }

    /**
     * Looks up the views of inflate_comment_user once per holder, including the SMS button, which
     * the bind code never touches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgAvatar;
        private ImageView btnSMS;
        private TextView textTitle;
        private TextView txtNameUser;
        private TextView txtDateComment;
        private TextView txtCommentUser;
        private TextView nameCity;
        private TextView nameRecommentUser;
        private TextView txtRecomment;
        private LinearLayout boxView;
        private LinearLayout boxRecomment;
        private ImageButton btnDelTheme;
        private ImageButton btnRecomment;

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
}
