/*
 * Shows a mixed list of TextTitle headers and Banner cards in one RecyclerView. getItemViewType
 * maps each entry's class to TAB_HEADER or TAB_BANNER, onCreateViewHolder inflates a TitleHolder
 * or BannerHolder for that type, and onBind dispatches on the holder's class to fill it from the
 * entry at the same position. Tapping a banner card passes the banner's action string to the
 * OnItemListener.
 */
package p2.cool_fishing.view.adapters.main;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.ItemBannerBinding;
import p2.cool_fishing.databinding.ItemTitleTextBinding;
import p2.cool_fishing.service.json.Banner;
import p2.cool_fishing.service.json.TextTitle;
import p2.cool_fishing.utils.Crash;
import p2.cool_fishing.view.adapters.holders.BannerHolder;
import p2.cool_fishing.view.adapters.holders.TitleHolder;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TAB_BANNER = 2;
    public static final int TAB_HEADER = 1;

    /**
     * Kept as passed in, not copied, so changes the caller makes to this list appear here and must
     * be reported to the adapter by the caller.
     */
    private List<Object> item;
    private OnItemListener listener;

    public interface OnItemListener {
        void onClick(String data);
    }

    public SectionAdapter(List<Object> item, OnItemListener onItemListener) {
        this.item = item;
        this.listener = onItemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's class picks the view type, so the order of items in the list decides where
        // headers and banners appear.
        if (item.get(position) instanceof TextTitle) {
            return TAB_HEADER;
        } else if (item.get(position) instanceof Banner) {
            return TAB_BANNER;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (i) {
            case TAB_HEADER: {
                ItemTitleTextBinding b = ItemTitleTextBinding.inflate(inflater, parent, false);
                return new TitleHolder(b);
            }
            case TAB_BANNER: {
                ItemBannerBinding b = ItemBannerBinding.inflate(inflater, parent, false);
                return new BannerHolder(b);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding errors, such as a Banner with no values or no images, are recorded through Crash
        // instead of thrown.
        try {
            onBind(holder, position);
        } catch (Exception e) {
            Crash.recordException(e);
        }
    }

    @Override
    public int getItemCount() {
        return item.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private void onBind(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder class mirrors getItemViewType, so the casts in bindBanner and
        // bindTitle hold while the list is unchanged since the view type was chosen.
        if (holder instanceof BannerHolder) {
            bindBanner((BannerHolder) holder, position);
        }
        if (holder instanceof TitleHolder) {
            bindTitle((TitleHolder) holder, position);
        }
    }

    private void bindTitle(TitleHolder holder, int i) {
        TextTitle title = (TextTitle)item.get(i);
        holder.binding.titleTv.setText(title.getTitle());
    }

    private void bindBanner(BannerHolder holder, int i) {
        Banner banner = (Banner) item.get(i);
        // Only the first value and its first image are shown; an empty values or images list
        // throws here and is caught in onBindViewHolder.
        Banner.Value value = banner.getValues().get(0);
        holder.binding.subtitleTv.setText(value.getTitle());

        Picasso.get()
                .load(value.getImages().get(0))
                .resizeDimen(R.dimen.resiz_w, R.dimen.resiz_h)
                .placeholder(R.drawable.no_picture)
                .centerInside()
                .error(R.drawable.no_picture)
                .into(holder.binding.imageIv);

        // The action comes from the value captured at bind time and is read when the card is
        // tapped.
        holder.binding.card.setOnClickListener(view -> {
            String action = value.getAction();
            listener.onClick(action);
        });
    }
}
