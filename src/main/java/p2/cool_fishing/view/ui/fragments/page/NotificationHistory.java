/*
 * Shows the stored notification list in a RecyclerView, or a label when the list is empty.
 * onCreateView wires the views and calls getData, which loads the list through NotificationData
 * and builds an adapter. Tapping an item opens a page through goToPost, and tapping delete calls
 * deletePost, which puts the list returned after deletion into that same adapter.
 */
package p2.cool_fishing.view.ui.fragments.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aquery.AQuery;

import p2.cool_fishing.R;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.view.PageActivity;
import p2.cool_fishing.view.adapters.ItemsJsonAdapter;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class NotificationHistory extends BaseFragment {

    private Context context;
    private TextView noThemesTitle;
    private RecyclerView listPost;
    private ItemsJsonAdapter postsJsonAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recycler_list, container, false);
        context = rootView.getContext();
        noThemesTitle = rootView.findViewById(R.id.alert_no_themes);
        listPost = rootView.findViewById(R.id.listItems);
        listPost.setLayoutManager(new LinearLayoutManager(context));
        // The views and layout manager are set before getData because its callback writes to
        // listPost and noThemesTitle.
        getData();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void getData() {
        addDispos(new NotificationData(context).getData().subscribe(v -> {
            if(v.size() > 0){
                postsJsonAdapter = new ItemsJsonAdapter(context);
                postsJsonAdapter.setData(v);
                // Only a non-empty first load creates the adapter; deletePost reaches it only
                // through these listeners, and onDestroyView null-checks it for the empty case.
                postsJsonAdapter.setListenerPost(this::goToPost);
                postsJsonAdapter.setListenerDeletePost(this::deletePost);
                listPost.setAdapter(postsJsonAdapter);
            }else{
                listPost.setVisibility(View.GONE);
                noThemesTitle.setVisibility(View.VISIBLE);
            }
        }));
    }
    private void goToPost(int id){
        Intent intent_post = new Intent(context, PageActivity.class);
        // The item id travels under the same "page_number" key that PostFragment.newInstance uses
        // for its post id.
        intent_post.putExtra("content_id", 2);
        intent_post.putExtra("page_number", id);
        new AQuery(context).openFromRight(intent_post);
    }
    private void deletePost(int postId){
        addDispos(new NotificationData(context).deleteData(postId).subscribe(v -> {
            // Deleting the last item returns an empty list, which hides the list and shows the
            // label instead of keeping an empty adapter.
            if(v.size() > 0){
                postsJsonAdapter.setData(v);
                postsJsonAdapter.notifyDataSetChanged();
            }else{
                listPost.setVisibility(View.GONE);
                noThemesTitle.setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(postsJsonAdapter != null){
            postsJsonAdapter.removeDisposables();
        }
    }
}
