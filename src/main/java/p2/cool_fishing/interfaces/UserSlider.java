/*
 * One-method contract; implementers supply setBackTrofyComment.
 */
package p2.cool_fishing.interfaces;

public interface UserSlider {
    void setBackTrofyComment();
}
