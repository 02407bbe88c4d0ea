/*
 * Declares the navigation callbacks a host provides: controller access, moves by action id with a
 * Bundle, back, logout, title actions and intent launches.
 */
package p2.cool_fishing.view.ui.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;

public interface NavigationListener {

    NavController getNavigation();

    void onGoTo(int id, Bundle data);

    void onBackArrow();

    void logout();

    void onAction(String title);

    void onToIntent(Intent intent);

    void onCloseToIntent(Intent intent);
}
