/*
 * Binds a JsonArray of forum themes to rows of inflate_items_list, parsing each entry into a
 * ThemeModel with Gson at bind time. A theme with a positive parent id shows its author's round
 * avatar and uses the layout's own title colours; a theme without one hides the avatar and uses
 * black. The comment text is rendered from HTML and the theme and comment counters are filled in.
 * Taps on the row or on the avatar go to the ItemClickListener given to the constructor, with the
 * position or the author id.
 */
package p2.cool_fishing.view.adapters.Forum;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.model.objects.ThemeModel;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class ThemesListAdapter extends RecyclerView.Adapter<ThemesListAdapter.ViewHolder> {
    private Context context;
    private JsonArray ja;
    private ItemClickListener clickListener;

    /**
     * Replaces the whole array and rebinds every row. Passing null leaves the list empty, since
     * getItemCount then returns 0.
     */
    public void setData(JsonArray ja) {
        this.ja = ja;
        notifyDataSetChanged();
    }

    public ThemesListAdapter(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_items_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return ja == null ? 0 : ja.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int pos) {
        try {
            JsonObject obj = ja.get(pos).getAsJsonObject();
            final ThemeModel model = new Gson().fromJson(obj, ThemeModel.class);
            // child themes show the author's avatar, root themes none
            if (model.getParentId() > 0) {
                ((ViewHolder) viewHolder).icon.setVisibility(View.VISIBLE);
                ((ViewHolder) viewHolder).textTitle.setTextColor(((ViewHolder) viewHolder).titleColors);
                String avatar = model.getAvatarPathMini();
                // A null avatar path gives a null url, and Picasso handles that by showing the
                // placeholder without making a request.
                String url = avatar == null ? null : GlobalConstant.getAPIFileStorage().concat(avatar);
                Picasso.get().load(url).placeholder(R.mipmap.ic_not_avatar)
                    .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                    .transform(new CircleTransform())
                    .centerInside()
                    .error(R.mipmap.ic_not_avatar)
                    .into(((ViewHolder) viewHolder).icon);
                ((ViewHolder) viewHolder).icon.setOnClickListener(view -> clickListener.onClickIcon(model.getUserId()));
            } else {
                ((ViewHolder) viewHolder).icon.setVisibility(View.GONE);
                ((ViewHolder) viewHolder).textTitle.setTextColor(Color.BLACK);
            }
            ((ViewHolder) viewHolder).textTitle.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).textTitle.setText(model.getTitle());
            // A missing comment becomes an empty string, so Html.fromHtml always gets text.
            String comment = model.getComment() == null ? "" : model.getComment();
            Spanned span = null;
            // From API 24 the flags overload is used, and compact mode puts a single line break
            // between block elements. Older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                span = Html.fromHtml(comment,Html.FROM_HTML_MODE_COMPACT);
            } else {
                span = Html.fromHtml(comment);
            }
            ((ViewHolder) viewHolder).title_mini.setText(span);
            ((ViewHolder) viewHolder).count_box_theme.setVisibility(model.getCountThemes()>0 ? View.VISIBLE : View.GONE);
            ((ViewHolder) viewHolder).count_box.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).count_themes.setText(String.valueOf(model.getCountThemes()));
            ((ViewHolder) viewHolder).count_com.setText(String.valueOf(model.getCountComments()));
            // The row reports the position captured at bind time. The listener may be null here,
            // so it is checked before the call.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(v, pos);
                }
            });
        } catch (Exception ex) {
            // Binding errors are only printed, and the row is left as far as binding got.
            ex.printStackTrace();
        }
    }

    private void deletePost(View view, final int pos) {
        notifyDataSetChanged();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ja.remove(pos);
        view.animate().scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                notifyItemRemoved(pos);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }).start();
    }

    /**
     * Caches the row's views once per inflation, so binding only sets their values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private LinearLayout count_box_theme;
        private LinearLayout count_box;
        private TextView textTitle;
        private TextView title_mini;
        private TextView count_themes;
        private TextView count_com;
        private ColorStateList titleColors;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            textTitle = itemView.findViewById(R.id.textTitle);
            // The layout's title colours are saved before any binding. A recycled row that was
            // last set to black can then get them back when it shows a child theme.
            titleColors = textTitle.getTextColors();
            title_mini = itemView.findViewById(R.id.title_mini);
            count_box_theme = itemView.findViewById(R.id.count_box_theme);
            count_box = itemView.findViewById(R.id.count_box);
            count_themes = itemView.findViewById(R.id.count_themes);
            count_com = itemView.findViewById(R.id.count_com);
        }
    }
}
