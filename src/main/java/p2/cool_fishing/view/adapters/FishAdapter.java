/*
 * Shows a list of Fishes as rows with an image and a name. Tapping a row opens PageActivity with
 * the fish's numeric id as the page number. setData replaces the list, and getItemCount reads it
 * directly, so a list must be supplied before the RecyclerView asks for the count. Each image path
 * is the file-storage base followed by the item's image name and is handed to
 * ApiServicesNew.setImage.
 */
package p2.cool_fishing.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;

import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.interfaces.ItemClickListener;
import p2.cool_fishing.model.objects.Fishes;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.utils.GlobalConstant;
import p2.cool_fishing.view.PageActivity;

public class FishAdapter extends RecyclerView.Adapter<FishAdapter.ViewHolder> {
    private ItemClickListener clickListener;
    private Context context;
    private List<Fishes> items;
    private AQuery aq;

    public FishAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Fishes> items) {
        // This only requests a refresh. Rows rebind on a later layout pass, and by then items
        // already holds the new list.
        notifyDataSetChanged();
        this.items = items;
    }

    public void setOnItemClickListener(final ItemClickListener clickListener) {
        this.clickListener=clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inflate_items_fish, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try
        {
            Fishes f = items.get(position);
            // getIdItem must hold a decimal integer. Any other text throws NumberFormatException,
            // which is caught below, so the row keeps its old text, image and click handler.
            final int pageNumber = Integer.parseInt(f.getIdItem());
            String title = f.getName();
            String image = f.getImageFish();
            String path = GlobalConstant.getAPIFileStorage() + image;

            ApiServicesNew.setImage(path, holder.icon);

            holder.textTitle.setText(title);

            // A new listener is set on every bind, so a recycled holder always opens the page of
            // the fish it now shows.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent(context, PageActivity.class);
                intent.putExtra("content_id", 5);
                intent.putExtra("page_number", pageNumber); // номер страницы
                intent.putExtra("arg_type_id", 4); // передвем код страницы размещения
                // The intent is started through com.aquery.AQuery's openFromRight on the adapter's
                // context, not through context.startActivity.
                new com.aquery.AQuery(context).openFromRight(intent);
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
        return items.size();
    }

    /**
     * Caches the image and name views of inflate_items_fish once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView textTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.fish_image);
            textTitle = itemView.findViewById(R.id.name_fish);
        }
    }

}
