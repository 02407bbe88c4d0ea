/*
 * Displays one notification post. newInstance stores the post id under "page_number", onCreate
 * copies it into postId, and onCreateView binds the three text views before getPost fills them
 * from NotificationData.getPost. On failure the date and title are hidden and a fallback message
 * replaces the body.
 */
package p2.cool_fishing.view.ui.fragments.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import p2.cool_fishing.R;
import p2.cool_fishing.service.observables.NotificationData;
import p2.cool_fishing.view.ui.fragments.BaseFragment;

public class PostFragment extends BaseFragment {

    private TextView date_create;
    private TextView text_title;
    private TextView text_page;
    private int postId;

    public static PostFragment newInstance(int postId) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("page_number", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments postId keeps its default of 0, and that id is still requested.
            postId = getArguments().getInt("page_number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_post, container, false);
        date_create = rootView.findViewById(R.id.date);
        text_title = rootView.findViewById(R.id.title);
        text_page = rootView.findViewById(R.id.text_page);
        // The views must be found before getPost, since both of its callbacks write to them.
        getPost();
        return rootView;
    }

    private void getPost(){
        addDispos(new NotificationData(getContext()).getPost(postId)
                .subscribe(object -> {
                    // All three keys are read before any view is set. A missing key or JSON null
                    // throws here, RxJava's lambda subscriber routes that to the error handler,
                    // and no view is left half-filled.
                    String date_c = object.get("date_create").getAsString();
                    String title = object.get("title").getAsString();
                    String comment = object.get("comment").getAsString();

                    date_create.setText(date_c);
                    text_title.setText(title);
                    text_page.setText(comment);

                }, throwable -> {
                    throwable.printStackTrace();
                    date_create.setVisibility(View.GONE);
                    text_title.setVisibility(View.GONE);
                    text_page.setText("Нет данных!");
                }));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
