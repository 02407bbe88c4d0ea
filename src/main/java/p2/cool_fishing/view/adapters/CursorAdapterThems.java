/*
 * Shows rows of a database Cursor as list items. Each row has a round avatar, a title, an HTML
 * preview of the comment and a comment count. onBindViewHolder moves the one shared cursor to the
 * bound position and reads columns by name, so the cursor must stay open and hold ap_title,
 * ap_comment, ap_count_com, ap_path_image and ap_userId. The avatar URL is the file-storage base
 * from GlobalConstant followed by the row's relative path. Taps on the avatar and on the row go to
 * the ItemClickListener given to setOnItemClickListener.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.database.Cursor;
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

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.utils.CircleTransform;
import p2.cool_fishing.utils.GlobalConstant;

public class CursorAdapterThems extends RecyclerView.Adapter<CursorAdapterThems.ViewHolder> {

    private ItemClickListener clickListener;
    private Context context;
    private Cursor cursor;
    private AQuery aq;

    public CursorAdapterThems(View view, Cursor cursor) {
        this.context = view.getContext();
        this.cursor = cursor;
        this.aq = new AQuery(view);
    }

    /**
     * Only swaps the cursor and does not notify the RecyclerView. The caller has to trigger a
     * refresh before the new count and rows appear.
     */
    public void setData(Cursor cursor) {
        this.cursor= cursor;;
    }

    public void setOnItemClickListener(final ItemClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inflate_items_list, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try
        {
            // All rows share one cursor, so it must be moved before every read. Otherwise the
            // column values below would belong to whichever row was bound last.
            cursor.moveToPosition(position);
            String title = cursor.getString(cursor.getColumnIndex("ap_title"));
            String comment = cursor.getString(cursor.getColumnIndex("ap_comment"));
            String countComment = cursor.getString(cursor.getColumnIndex("ap_count_com"));
            String path_avatar = cursor.getString(cursor.getColumnIndex("ap_path_image"));
            int userId = cursor.getInt(cursor.getColumnIndex("ap_userId"));
            // String.concat throws on a null path. The catch below then leaves this holder showing
            // what it had before.
            String uriAvatar = GlobalConstant.getAPIFileStorage().concat(path_avatar);

            Picasso.get().load(uriAvatar)
                    .placeholder(R.mipmap.ic_not_avatar)
                    .resizeDimen(R.dimen.custom_profile_image, R.dimen.custom_profile_image)
                    .transform(new CircleTransform())
                    .centerInside()
                    .error(R.mipmap.ic_not_avatar)
                    .into(holder.icon);

            // The listener gets the row's user id, not its adapter position.
            holder.icon.setOnClickListener(l -> clickListener.onClickIcon(userId));

            // The title is made visible on every bind so that the recycled layout always shows it.
            holder.textTitle.setVisibility(View.VISIBLE);
            holder.textTitle.setText(title);

            // long comments are cut to 100 characters
            if (comment.length() > 100) {
                // Example: a 150-character comment keeps characters 0 to 99 and gets "...", giving
                // 103 characters. The cut happens before the HTML is parsed.
                comment = comment.substring(0, 100) + "...";
            }

            Spanned spanned;

            // Html.FROM_HTML_MODE_COMPACT exists only from API 24. Older devices use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(comment, Html.FROM_HTML_MODE_COMPACT);
            }
            else{
                spanned = Html.fromHtml(comment);
            }

            holder.title_mini.setText(spanned);

            holder.count_box.setVisibility(View.VISIBLE);
            holder.count_com.setText(countComment);

            // The position is captured at bind time, and the listener receives the tapped view
            // together with that position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(v, position);
                }
            });
        }
        catch (Exception exc)
        {
            // Any failure while reading or binding, such as a missing column or a null comment, is
            // only logged. The row keeps its previous content.
            exc.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return cursor.getCount();
    }

    /**
     * Finds the five child views of inflate_items_list once per holder, so binding does not search
     * the view tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView textTitle;
        private TextView title_mini;
        private LinearLayout count_box;
        private TextView count_com;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            textTitle = itemView.findViewById(R.id.textTitle);
            title_mini = itemView.findViewById(R.id.title_mini);
            count_box = itemView.findViewById(R.id.count_box);
            count_com = itemView.findViewById(R.id.count_com);
        }
    }
}
