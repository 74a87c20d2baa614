package com.ixnera.pm25;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.db.MyCityDatabase;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixnera.pm25.TZActivitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MyCityDatabase database;
    private MainActivity activity;
    private View root;

    @Before
    public void saveTwoCitiesAndStart() {
        database = new MyCityDatabase(RuntimeEnvironment.getApplication());
        for (String city : new String[]{"北京", "上海"}) {
            database.saveCity(new MyCity(city, Answers.now("晴@" + city, "20"), Answers.suggestion(city),
                    Answers.stations(city, "站@" + city)));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    /**
     * Side menu rows: 0 选择城市, then one row a saved city, then 添加新城市, 定位当前城市, 子站点数据...
     */
    private View menuRow(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = activity.findViewById(R.id.menu_recyclerview);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsTheFirstCityAndPicksAnotherFromTheMenu() {
        assertEquals("北京", text(root, R.id.title_text));
        assertEquals("晴@北京 20℃", text(root, R.id.now_textview));

        activity.findViewById(R.id.left_btn).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 30; frame++) {
            // Robolectric draws no frames, so the drawer's slide is stepped here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        menuRow(2).performClick();
        assertEquals("上海", text(root, R.id.title_text));
        assertEquals("晴@上海 20℃", text(root, R.id.now_textview));
    }

    @Test
    public void deletingACityRemovesItFromSqliteAndTheMenu() {
        menuRow(1).findViewById(R.id.delete_button).performClick();
        assertEquals(1, database.loadCities().size());
        assertEquals("上海", database.loadCities().get(0).getCity());
        assertEquals("上海", text(menuRow(1), R.id.name_textview));
        assertEquals("添加新城市", text(menuRow(2), R.id.name_textview));
        assertEquals("上海", text(root, R.id.title_text));

        menuRow(1).findViewById(R.id.delete_button).performClick();
        assertEquals(0, database.loadCities().size());
        assertEquals("", text(root, R.id.title_text));
    }

    @Test
    public void stationsAndSuggestionsOpenWithTheCurrentCity() {
        menuRow(5).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TZSubstationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北京", ((MyCity) intent.getSerializableExtra("mycity")).getCity());

        shadowOf((ListView) activity.findViewById(R.id.suggestion_listview)).performItemClick(1);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TZSuggestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北京", ((MyCity) intent.getSerializableExtra("suggestion")).getCity());
        assertEquals("洗车指数", intent.getStringExtra("suggestioname"));
    }
}
