/*
 * Turns RecyclerView scroll callbacks into PublishSubject streams. Each factory attaches a new
 * OnScrollListener on every call and returns its own subject. That subject never completes and,
 * being a PublishSubject, passes on only events that happen after a subscriber attaches. Two
 * factories share one end-of-list test, and the third forwards the raw vertical offset.
 */
package p2.cool_fishing.service.observables;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.subjects.PublishSubject;

public class RXEventListScroll {

    public static PublishSubject<Integer> getScrollWatcherObservable(RecyclerView recyclerView) {
        final PublishSubject<Integer> subject = PublishSubject.create();
        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy ) {
                // Only downward scrolls are checked. The end is reached when the attached child
                // count plus the first visible position covers the item count: with 10 items, the
                // first visible at 6 and 4 children, 4 + 6 >= 10 emits 1. Each further downward
                // scroll event at the end emits 1 again.
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    // The cast needs a LinearLayoutManager or a subclass of it; any other layout
                    // manager throws ClassCastException here.
                    int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount ) {
                        subject.onNext(1);
                    }
                }
            }
        } );

        return subject;
    }

    public static PublishSubject<Integer> onScrollListener(RecyclerView recyclerView) {
        final PublishSubject<Integer> subject = PublishSubject.create();
        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy ) {
              // Positive dy means a downward scroll and negative dy an upward one.
              subject.onNext(dy);
            }
        } );

        return subject;
    }

    /**
     * Emits under exactly the same condition as getScrollWatcherObservable: a downward scroll that
     * reaches the end of the list.
     */
    public static PublishSubject<Integer> getScrollUpWatcherObservable(RecyclerView recyclerView) {
        final PublishSubject<Integer> subject = PublishSubject.create();
        recyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView, int newState ) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy ) {
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount ) {
                        subject.onNext(1);
                    }
                }
            }
        } );

        return subject;
    }
}
