/*
 * Fills the record database with three games in mixed order, then opens the rank screen and checks
 * that the best record fills the header while the list holds the other two by descending score.
 */
package cn.brirovia.sh.typingmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.db.RecordDatabase;
import cn.brirovia.sh.typingmania.model.RankRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rank: records by score, the best in the header and the rest in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bestRecordHeadsTheRestByScoreAndBackStartsAGame() {
        RecordDatabase database = new RecordDatabase(RuntimeEnvironment.getApplication());
        // An empty database reports -1 as its top score.
        assertEquals(-1, database.getTopScore());
        // The records are inserted out of score order, so the rank has to sort them.
        database.insertRecord(new RankRecord("0:1:10", 300));
        database.insertRecord(new RankRecord("0:3:0", 1200));
        database.insertRecord(new RankRecord("0:2:5", 700));
        assertEquals(1200, database.getTopScore());

        RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The header is found through the decor view and holds the best record, 1200; that record
        // is left out of the list, which keeps the other two.
        assertEquals("0:3:0", text(activity.getWindow().getDecorView(), R.id.tv_time));
        assertEquals("1200", text(activity.getWindow().getDecorView(), R.id.tv_score));
        ListView list = (ListView) activity.findViewById(R.id.lv_rank);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("0:2:5", text(first, R.id.tv_time));
        assertEquals("700", text(first, R.id.tv_score));
        // Passing the first row as convertView checks that a reused row is refilled with the
        // second record, 300.
        assertEquals("300", text(list.getAdapter().getView(1, first, list), R.id.tv_score));

        // the options menu is there as on the main screen
        shadowOf(activity).clickMenuItem(2);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back finishes the rank screen and starts a new game.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
