/*
 * Shows a chat thread whose id comes from the fragment arguments and whose data and actions go
 * through ChatViewModel. While the fragment is resumed, a Handler loop reloads the comments every
 * 3 seconds. The loop starts in onResume and is removed in onPause and onDestroy. The public
 * methods build or refresh the comment list, attach the send button and open the comment dialogs.
 * The view model receives the fragment itself in start.
 */
package p2.cool_fishing.view.ui.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;

import java.util.Timer;
import java.util.TimerTask;

import p2.cool_fishing.R;
import p2.cool_fishing.databinding.FragmentChatBinding;
import p2.cool_fishing.view.MainActivity;
import p2.cool_fishing.view.adapters.SelectItemsJsonAdapterComment;
import p2.cool_fishing.view.dialogs.DialogSetComment;
import p2.cool_fishing.view.ui.fragments.BaseFragment;
import p2.cool_fishing.viewmodel.ChatViewModel;

public class ChatFragment extends BaseFragment {

    private FragmentChatBinding binding;


    private SelectItemsJsonAdapterComment adapterComment;

    private int count_time = 30;
    private Timer timer;
    /**
     * Countdown used by MyTimerTask, reset to count_time (30) each time a comment is sent.
     */
    private int TIMER = count_time;

    private ChatViewModel mViewModel;
    private SharedPreferences filesettings;
    private Context context;

    /**
     * Zero means the polling loop is not running, so startTimer may post it.
     */
    private long mTime = 0L;
    private Handler mHandler = new Handler();
    // timeUpdaterRunnable executed Handler
    private Runnable timeUpdaterRunnable = new Runnable() {
        @Override
        public void run() {
            mViewModel.getChatUserLoadComment();
            mHandler.postDelayed(this, 3000);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // Reset so startTimer always restarts the loop after a pause.
        mTime = 0L;
        startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(timeUpdaterRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(timeUpdaterRunnable);
    }

    public static ChatFragment newInstance(int chatId) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chat_id", chatId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int chatId = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key gives chat id 0.
            chatId = bundle.getInt("chat_id", 0);
        }

        mViewModel = new ChatViewModel(getApiServicesNew(), getPreferenceApp());
        mViewModel.setChatUserId(chatId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireContext();
        binding = FragmentChatBinding.inflate(inflater, container, false);


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        interact().hideBottomBar();

        filesettings = getPreferenceApp().getPreferences();


        binding.listViewComment.setVisibility(View.GONE);

        // The view model receives this fragment, so it can call back into the public methods
        // below.
        mViewModel.start(this);


    }


    private SelectItemsJsonAdapterComment.OnClickListener getAdapterClickListener() {
        return new SelectItemsJsonAdapterComment.OnClickListener() {
            @Override
            public void onClickBtnDel(int id) {
                mViewModel.deleteComment(id);
            }
        };
    }


    public void initCommentAdapter(JsonArray jsonArray) {
        //adapter
        adapterComment = new SelectItemsJsonAdapterComment(context, jsonArray, getAdapterClickListener());

        binding.listViewComment.setVisibility(View.VISIBLE);
        binding.listViewComment.setAdapter(adapterComment);
        postScrollListView();
    }

    public void getBtnSetComment() {

        // The dialog gets the root view, but only the context is used inside it.
        binding.btnSetComment.setOnClickListener(v -> getDialogAddComment(context, binding.getRoot()));
    }

    public void setCommentAdapter() {

        // If initCommentAdapter has not run yet, adapterComment is null. The NullPointerException
        // is caught and printed, and the list is left hidden.
        try {
            adapterComment.notifyDataSetChanged();
            adapterComment.setData(mViewModel.getComments());
            postScrollListView();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TIMER
     */
    private void startTimer() {
        // The mTime check stops a second call from starting a second loop. The remove before
        // posting also clears any pending run, so at most one chain of reloads exists.
        if (mTime == 0) {
            mTime = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(timeUpdaterRunnable);
            mHandler.postDelayed(timeUpdaterRunnable, 100);
        }
    }

    private void getDialogAddComment(Context context, View view) {

        DialogSetComment dComment = new DialogSetComment(context);

        dComment.filesettings = filesettings;
        dComment.getViewAddCommentChat();

        dComment.reloadBtnViewTheme((String comment) -> {

            // An empty comment shows an error, but the dialog is still cleared and closed in
            // either case.
            if (!comment.isEmpty()) {
                TIMER = count_time;
                mViewModel.sendComment(comment);
            } else {
                showMessage(context.getString(R.string.error_form_edit));
            }
            dComment.removeComment();
            dComment.dismiss();

        });
        dComment.show();
    }


    public void getDialogAddCommentStart() {

        DialogSetComment dComment = new DialogSetComment(context);

        dComment.filesettings = filesettings;
        dComment.getViewAddCommentChat();
        dComment.reloadBtnViewTheme((String comment) -> {


            String commentStr = dComment.getComment();

            // Unlike getDialogAddComment, it reads the text from the dialog and keeps the dialog
            // open on empty input, so the user can type again.
            if (!commentStr.equals("")) {
                TIMER = count_time;
                mViewModel.addCommentToUser(commentStr);
                dComment.removeComment();
                dComment.dismiss();
            } else {
                Toast.makeText(context, context.getString(R.string.error_form_edit), Toast.LENGTH_LONG).show();
            }

        });
        dComment.show();
    }


    private void postScrollListView() {
        // Posted so the count is read after the list has taken the new adapter data; selecting at
        // the item count targets the end of the list.
        binding.listViewComment.post(new Runnable() {
            @Override
            public void run() {
                // Select the last row so it will scroll into view...
                int itemCount = binding.listViewComment.getCount();
                binding.listViewComment.setSelection(itemCount);
            }
        });
    }

    /**
     * Opens a new MainActivity from the fragment's context.
     */
    private void goToFragmentForum() {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public void showMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads comments on each tick until TIMER runs out.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // With TIMER at 30 a reload runs on each of 30 ticks (30 down to 1). On the next tick,
            // with TIMER at 0, the timer is cancelled and TIMER becomes -1.
            if (TIMER == 0) {
                timer.cancel();
                timer = null;
            } else {
                mViewModel.getChatUserLoadComment();
            }
            Log.i("TikTak", "TIMER =" + TIMER);
            TIMER = TIMER - 1;
        }
    }

}
