/*
 * Builds the Reports screen menu from resource arrays and maps each tapped position to a
 * navigation destination on ReportsFragment. start binds the fragment and loads the menu at once.
 * Viewing actions navigate directly, while the two add actions first ask the user to confirm.
 */
package p2.cool_fishing.viewmodel;

import android.content.res.TypedArray;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import p2.cool_fishing.R;
import p2.cool_fishing.model.ChevronMenuItem;
import p2.cool_fishing.service.ApiServicesNew;
import p2.cool_fishing.service.PreferenceApp;
import p2.cool_fishing.utils.ui.Dialogs;
import p2.cool_fishing.view.ui.fragments.main.ReportsFragment;

public class ReportsViewModel extends ViewModel {

    private static final String TAG = "ReportsViewModel";

    ApiServicesNew dataProvider;
    PreferenceApp preferenceApp;

    private ReportsFragment view;


    public ReportsViewModel(ApiServicesNew dataProvider, PreferenceApp preferenceApp) {
        this.dataProvider = dataProvider;
        this.preferenceApp = preferenceApp;
    }

    public void start(ReportsFragment moreFragment){
        this.view = moreFragment;
        activated();
    }

    public void activated() {
        loadResources();
    }

    /**
     * Titles, comments and icons are read as parallel arrays by title index, so the comments array
     * must be at least as long as titles; a missing icon gives -1, and the TypedArray is recycled
     * after the view has the list.
     */
    public void loadResources() {

        TypedArray res_id = view.getResources().obtainTypedArray(R.array.reports_icon_items);
        String[] titles = view.getResources().getStringArray(R.array.reports_title_items);
        String[] comments = view.getResources().getStringArray(R.array.reports_comment_items);
        List<ChevronMenuItem> menuItems = new ArrayList<>();
        int count = 0;
        for(String item : titles){
            menuItems.add(new ChevronMenuItem(count, res_id.getResourceId(count, -1), item,
                    comments[count], ""));
            count++;
        }
        view.showMenu(menuItems);
        res_id.recycle();
    }

    /**
     * Positions 0, 2 and 4 navigate straight away; 1 and 3 navigate only from the dialog's confirm
     * callback, and cancelling leaves the screen as it is. Any other position does nothing.
     */
    public void showView(int position) {
        switch (position){
            case 0:
                view.onGoTo(R.id.action_reportsFragment_to_markerPhotoCluster);
                break;
            case 1:
                view.showDialogConfirmAddReport(new Dialogs.CallClick() {
                    @Override
                    public void onClickConfirm() {
                        view.onGoTo(R.id.action_reportsFragment_to_addMarkerPhoto);
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                break;
            case 2:
                view.onGoTo(R.id.action_reportsFragment_to_markerPhotoClusterBase);

                break;
            case 3:
                view.showDialogConfirmAddReport(new Dialogs.CallClick() {
                    @Override
                    public void onClickConfirm() {
                        view.onGoTo(R.id.action_reportsFragment_to_addMarkerPhotoBase);
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                break;
            case 4:
                view.onGoTo(R.id.action_global_trophyFragment);
                break;
        }
    }


}
