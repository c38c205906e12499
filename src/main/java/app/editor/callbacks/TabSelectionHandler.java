/*
 * Rebuilds the editor's frame list whenever a tab is picked, using the RingModel data entry whose
 * index equals the tab position.
 */
package app.editor.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.actions.DialogAction;
import app.adapter.MediaAdapter;

import com.google.android.material.tabs.TabLayout;
import com.solnevex.profilepictureborder.activity.EditActivity;
import com.solnevex.profilepictureborder.model.Datum;
import com.solnevex.profilepictureborder.model.RingModel;

public final class TabSelectionHandler implements TabLayout.OnTabSelectedListener {
    public final EditActivity activity;
    public final RingModel model;

    public TabSelectionHandler(EditActivity activity, RingModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Shows the items of the data entry matching the selected tab.
        for (int i = 0; i < model.getData().size(); i++) {
            EditActivity editActivity = activity;
            if (editActivity.tabLayout.getSelectedTabPosition() == i) {
                // The handler passes itself in a DialogAction. The default branches of
                // BitmapTarget and PlaceholderToggle cast a DialogAction's payload back to
                // TabSelectionHandler.
                activity.frameAdapter = new MediaAdapter(editActivity, (Datum) model.getData().get(i), new DialogAction(28, this), 3);
                // Orientation 0 is horizontal, not reversed.
                activity.framesRecycler.setLayoutManager(new LinearLayoutManager(editActivity, 0, false));
                activity.framesRecycler.setAdapter(activity.frameAdapter);
            }
        }
    }
}
