/*
 * Carries like and dislike taps as two separate RxJava streams. setLike and setDisLike push an
 * event into the matching PublishSubject, and each subscriber gets only the events sent after it
 * subscribed.
 */
package p2.cool_fishing.service;

import io.reactivex.rxjava3.subjects.PublishSubject;

import p2.cool_fishing.model.objects.Like;

/**
 *  Нажатия на лайки, дизлайки
 */
public class ActionLike {
    PublishSubject<Like> subjectLike = PublishSubject.create();
    PublishSubject<Like> subjectDisLike = PublishSubject.create();

    public PublishSubject<Like> getSubjectLike() {
        return subjectLike;
    }

    public PublishSubject<Like> getSubjectDisLike() {
        return subjectDisLike;
    }

    /**
     * RxJava 3 rejects null in onNext, so a null Like here throws instead of being delivered.
     */
    public void setLike(Like like) {
        subjectLike.onNext(like);
    }

    public void setDisLike(Like like) {
        subjectDisLike.onNext(like);
    }
}
