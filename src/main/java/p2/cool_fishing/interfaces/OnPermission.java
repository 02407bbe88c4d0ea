/*
 * Result callback with one method for success and one for failure.
 */
package p2.cool_fishing.interfaces;

public interface OnPermission {
    void success();
    void failure();
}
