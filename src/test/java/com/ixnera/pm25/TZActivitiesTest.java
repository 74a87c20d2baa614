/*
 * Robolectric tests of the substation and suggestion-detail screens, each started directly with an
 * Intent that carries 北京's built answers. The 北京 stations answer lists 东四 and 天坛, and values named
 * field@place show whether each view reads the right field. Both screens must start MainActivity
 * and finish when their back button is pressed.
 */
package com.ixnera.pm25;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnera.pm25.db.MyCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TZActivitiesTest {
    private final MyCity beijing = new MyCity("北京", Answers.now("晴", "20"),
            Answers.suggestion("北京"), Answers.stations("北京", "东四", "天坛"));

    /**
     * Shared with MainActivityTest, which imports it statically.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The city goes under the extra name given, "mycity" or "suggestion"; suggestioname is added
     * even when null.
     */
    private static <T extends Activity> T start(Class<T> activity, String name, MyCity city, String suggestioname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).putExtra(name, city)
                .putExtra("suggestioname", suggestioname);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void assertBackStartsMain(Activity activity) {
        activity.findViewById(R.id.back_imagebutton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen finishes too, so back does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void substationShowsOneCardAStation() {
        TZSubstationActivity activity = start(TZSubstationActivity.class, "mycity", beijing, null);
        assertEquals("北京", text(activity.getWindow().getDecorView(), R.id.title_textview));

        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] stations = {"东四", "天坛"};
        for (int i = 0; i < stations.length; i++) {
            // Scroll and idle so the card at position i is laid out before findViewByPosition,
            // which gives null for a card not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View card = list.getLayoutManager().findViewByPosition(i);
            assertEquals(stations[i], text(card, R.id.name_textview));
            // Card readings come from that station's own fields: "pm25@东四", not the city's.
            assertEquals("pm25@" + stations[i], text(card, R.id.pm25_textview));
            assertEquals("pm10@" + stations[i], text(card, R.id.pm10_textview));
        }
        assertBackStartsMain(activity);
    }

    @Test
    public void suggestionDetailShowsTheChosenSuggestionAndCityReadings() {
        View root = start(TZSuggestionDetailActivity.class, "suggestion", beijing, "洗车指数").getWindow().getDecorView();
        assertEquals("洗车指数", text(root, R.id.title_textview));
        // Every brief reads "brief@北京", so the details line below is what shows 洗车指数 maps to
        // car_washing.
        assertEquals("brief@北京", text(root, R.id.brief_textview));
        assertEquals("car_washing@北京", text(root, R.id.detail_textview));
        // The readings come from the stations answer's city part, not from a station.
        assertEquals("pm25@北京", text(root, R.id.pm25_textview));
        assertEquals("so2@北京", text(root, R.id.so2_textview));

        TZSuggestionDetailActivity other = start(TZSuggestionDetailActivity.class, "suggestion", beijing, "未知");
        // A name outside the five is expected to fall back to dressing's details.
        assertEquals("dressing@北京", text(other.getWindow().getDecorView(), R.id.detail_textview));
        assertBackStartsMain(other);
    }
}
