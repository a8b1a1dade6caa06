/*
 * Starts the app's launcher activity the way the system finds it, through the package manager, and
 * checks its menu list. There must be exactly one launcher activity. It is built visible so that
 * the rows are laid out. For each of the six rows the test prints the row text, checks the day
 * fields and taps the row. Each tap must start LevelActivity with extras for the multiplier range
 * and the question list type.
 */
package com.bradedex.levelmu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Starts the launcher as Android does, prints its rows, taps each one. */
    @Test
    public void launcherListsSixRowsAndEachStartsItsLevel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        main.setClassName(app, launchers.get(0).activityInfo.name);
        // The class is loaded from the resolved name, so the test follows whichever activity the
        // manifest marks as launcher rather than naming it.
        Class<? extends Activity> launcher = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the ListView lays out its children; without it
        // getChildCount below would be 0.
        Activity menu = Robolectric.buildActivity(launcher, main).setup().visible().get();

        ListView lvMenu = menu.findViewById(R.id.lvMenu);
        assertEquals(6, lvMenu.getAdapter().getCount());
        assertEquals(6, lvMenu.getChildCount()); // all six rows are laid out on the screen
        // One row per menu item: start multiplier, end multiplier, list type. For example, row 2
        // must send 5, 6 and 0, and row 5 sends the whole range 1 to 10 with type 1.
        int[][] extras = {{1, 2, 0}, {3, 4, 0}, {5, 6, 0}, {7, 8, 0}, {9, 10, 0}, {1, 10, 1}};
        for (int row = 0; row < 6; row++) {
            View item = lvMenu.getAdapter().getView(row, null, lvMenu);
            String line = text(item, R.id.tvFirstLine) + " | " + text(item, R.id.tvSecondLine)
                    + " | " + text(item, R.id.tvDayTakeTask) + " " + text(item, R.id.tvDayEfficient);
            System.out.println(line.trim());
            // The first five rows must show "0 0" in the two day fields; the last row must leave
            // both empty, which trims to "".
            assertEquals(row < 5 ? "0 0" : "", (text(item, R.id.tvDayTakeTask) + " " + text(item, R.id.tvDayEfficient)).trim());

            // The row index is passed both as position and as id.
            lvMenu.performItemClick(item, row, row);
            Intent level = shadowOf(menu).getNextStartedActivity();
            assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
            // The default -1 makes a missing extra fail instead of reading as 0.
            assertEquals(extras[row][0], level.getIntExtra("multiplierStart", -1));
            assertEquals(extras[row][1], level.getIntExtra("multiplierEnd", -1));
            assertEquals(extras[row][2], level.getIntExtra("questionTypeList", -1));
        }
        assertEquals(menu.getString(R.string.LevelOne), text(lvMenu.getAdapter().getView(0, null, lvMenu), R.id.tvFirstLine));
        assertEquals(menu.getString(R.string.LevelTestSubstring), text(lvMenu.getAdapter().getView(5, null, lvMenu), R.id.tvSecondLine));
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
