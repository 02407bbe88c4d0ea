/*
 * Click callback that carries one String value.
 */
package p2.cool_fishing.interfaces;

public interface OnClickListener {
    public void onClick(String value);
}
