/*
 * A single callback with no arguments, run through call().
 */
package p2.cool_fishing.interfaces;

public interface EventClick {
    void call();
}
