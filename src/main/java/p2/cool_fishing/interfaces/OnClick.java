/*
 * Callback with one untyped argument, so each caller decides what to pass.
 */
package p2.cool_fishing.interfaces;

public interface OnClick {

    void click(Object type);
}
