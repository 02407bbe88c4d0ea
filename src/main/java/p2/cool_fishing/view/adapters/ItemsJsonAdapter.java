/*
 * Lists posts from a Gson JsonArray whose objects carry title, comment and date_create. Each row
 * shows the date, the title and a shortened comment. Tapping a row calls ListenerPost with its
 * position. The delete button removes the element from the array, shrinks the button, rebinds all
 * rows when the animation ends, and calls ListenerDelete. getItemCount reads ja directly, so
 * setData must supply an array before the list is shown, and setData itself does not refresh the
 * rows.
 */
package p2.cool_fishing.view.adapters;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import p2.cool_fishing.R;

public class ItemsJsonAdapter extends RecyclerView.Adapter<ItemsJsonAdapter.ViewHolder> {

    private JsonArray ja;
    private Context context;
    private ListenerPost listenerPost;
    private ListenerDelete listenerDelete;

    /**
     * Two separate callback types let the caller register opening a post and deleting one
     * independently. Both receive only the adapter position.
     */
    public interface ListenerPost {
        void onClick(int position);
    }
    public interface ListenerDelete {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View blockRoot;
        TextView title;
        TextView txt_comment;
        TextView create_date;
        ImageButton btnDel;

        ViewHolder(View view) {
            super(view);
            blockRoot = view.findViewById(R.id.blockRoot);
            create_date = view.findViewById(R.id.date_create);
            title = view.findViewById(R.id.title);
            txt_comment = view.findViewById(R.id.comment);
            btnDel = view.findViewById(R.id.delete);
        }
    }

    public ItemsJsonAdapter(Context context)
    {
        this.context = context;
    }

    public void setData(JsonArray ja)
    {
        this.ja = ja;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return ja.size();
    }

    public void setListenerPost(ListenerPost listenerPost) {
        this.listenerPost = listenerPost;
    }

    public void setListenerDeletePost(ListenerDelete listenerDelete) {
        this.listenerDelete = listenerDelete;
    }

    public void removeDisposables()
    {
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        try
        {
            JsonObject row = ja.get(pos).getAsJsonObject();
            // row.get returns null for a missing key, and getAsString throws on JsonNull. Either
            // case is caught below, leaving the holder's previous text.
            String title = row.get("title").getAsString();
            String comment = row.get("comment").getAsString();
            String date_create = row.get("date_create").getAsString();

            if(comment != null && title != null) {
                holder.create_date.setText(date_create);
                holder.title.setText(title);

                // Example: a 40-character comment keeps all 40 characters and becomes 44
                // characters with " ...". A 250-character comment is cut to 100 characters and
                // becomes 104. The suffix is added in every case.
                int length = comment.length() < 100 ? comment.length() : 100;

                comment = comment.substring(0, length);

                comment += " ...";

                holder.txt_comment.setText(comment);
            }

            holder.blockRoot.setOnClickListener(l -> {
                if(listenerPost != null) {
                    listenerPost.onClick(pos);
                }
            });

            // deletePost shrinks this button to zero. The scale is reset here because the holder
            // can be reused for another row.
            holder.btnDel.setScaleX(1f);
            holder.btnDel.setScaleY(1f);
            holder.btnDel.setOnClickListener(l -> {
                // deletePost runs first, so ListenerDelete is called when the element at pos is
                // already gone from ja.
                deletePost(l, pos);
                listenerDelete.onClick(pos);
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void deletePost(View v, final int position)
    {
        // On devices below KitKat the element stays in the array, but the button still shrinks and
        // every row is rebound.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            ja.remove(position);

        (v.animate()).scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // Every row is bound again, so no row keeps a position captured before the removal
                // or a shrunk button.
                notifyDataSetChanged();
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        }).start();
    }
}
