/*
 * Hooks a host can call on an implementer: forward a back press, or run setCallBack.
 */
package p2.cool_fishing.interfaces;

public interface FragmentMethodsCallback {
    void onBackPressed();
    void setCallBack();
}
