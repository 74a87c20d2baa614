/*
 * Robolectric tests of MainActivity against a local HTTP weather service loaded from a cities
 * file, with WeatherUrl pointed at it. Before each test, 北京 and 上海 are saved with built answers,
 * then the activity is created and loads them. Menu rows are found by adapter position, and
 * waitFor polls the main looper so that results posted from fetchCity's thread get to run. Later
 * expectations such as "阴 18℃" for 广州, two stations for 广州, no data for 火星 and "晴 3℃" for 北京 come
 * from the service's data.
 */
package com.ixnera.pm25;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.db.MyCityDatabase;
import com.ixnera.pm25.utils.Utility;
import com.ixnera.pm25.utils.WeatherUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import weatherservice.WeatherService;

import static com.ixnera.pm25.TZActivitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;
    private MyCityDatabase database;
    private MainActivity activity;
    private View root;

    @Before
    public void start() throws Exception {
        server = WeatherService.start("stubs/weatherservice/cities.json");
        // Point the app's requests at this server's port, so fetchCity reaches the local service.
        WeatherUrl.Weather_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        database = new MyCityDatabase(RuntimeEnvironment.getApplication());
        // Saved before the activity is built, so its onCreate loads both, 北京 first.
        for (String city : new String[]{"北京", "上海"}) {
            database.saveCity(new MyCity(city, Answers.now("晴@" + city, "20"), Answers.suggestion(city),
                    Answers.stations(city, "站@" + city)));
        }
        // setup() runs the lifecycle up to resumed, so the first city is already shown.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // Side menu rows: 0 选择城市, a row a saved city, then 添加新城市, 定位当前城市, 子站点数据...
    private View menuRow(int position) {
        // Idle first so a pending menu refresh is laid out before its view holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = activity.findViewById(R.id.menu_recyclerview);
        // Rows come from the adapter's grouping: with two cities, 1 and 2 are the cities, 3 is
        // 添加新城市 and 5 is 子站点数据; one more city shifts every later row by 1.
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 polls 50 ms apart, about 5 seconds, idling the main looper each time so
        // runOnUiThread posts run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the condition still does not hold after the last poll.
        assertTrue(done.getAsBoolean());
    }

    private AddCityActivity addCity(String city) {
        // Row 3 is 添加新城市 only while two cities are saved, as in every caller.
        menuRow(3).performClick();
        // The intent MainActivity started for a result, reused so the result is delivered to the
        // matching request.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.city_edittext)).setText(city);
        // button_right is the title bar's right button, labelled 添加 by AddCityActivity.
        add.findViewById(R.id.button_right).performClick();
        // Only a finishing AddCityActivity has set a result; a refused name delivers nothing, and
        // the caller checks isFinishing.
        if (add.isFinishing()) {
            // Hands the result to MainActivity's onActivityResult, which starts fetchCity on a
            // background thread.
            shadowOf(activity).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        return add;
    }

    @Test
    public void showsTheFirstCityOpensASuggestionAndPicksAnotherCity() {
        // 北京 has the lowest rowid, so it is shown first.
        assertEquals("北京", text(root, R.id.title_text));
        assertEquals("晴@北京 20℃", text(root, R.id.now_textview));

        // Row 1 maps to SUGGESTIONS[1], "洗车指数", checked below.
        shadowOf((ListView) activity.findViewById(R.id.suggestion_listview)).performItemClick(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TZSuggestionDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北京", ((MyCity) intent.getSerializableExtra("suggestion")).getCity());
        assertEquals("洗车指数", intent.getStringExtra("suggestioname"));

        activity.findViewById(R.id.left_btn).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Each pass advances the clock 20 ms and then calls computeScroll, so the drawer's
        // animation reaches its end in about 600 ms of simulated time.
        for (int frame = 0; frame < 30; frame++, drawer.computeScroll()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // Robolectric draws no frames
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Row 2 is the second city, 上海.
        menuRow(2).performClick();
        assertEquals("上海", text(root, R.id.title_text));
        assertEquals("晴@上海 20℃", text(root, R.id.now_textview));
    }

    @Test
    public void deletingACityRemovesItFromSqliteAndTheMenu() {
        // Deletes row 1, 北京, the first city; 上海 then moves up to row 1 and 添加新城市 to row 2.
        menuRow(1).findViewById(R.id.delete_button).performClick();
        assertEquals("上海", database.loadCities().get(0).getCity());
        assertEquals("上海", text(menuRow(1), R.id.name_textview));
        assertEquals("添加新城市", text(menuRow(2), R.id.name_textview));
        assertEquals("上海", text(root, R.id.title_text));

        // Deleting the last city leaves myCity null and the title empty.
        menuRow(1).findViewById(R.id.delete_button).performClick();
        assertEquals(0, database.loadCities().size());
        assertEquals("", text(root, R.id.title_text));
    }

    @Test
    public void anAddedCityIsFetchedSavedAndShownWithItsStations() throws Exception {
        addCity("广州");
        // Waits for the background fetch and the UI-thread save to finish.
        waitFor(() -> text(root, R.id.title_text).equals("广州"));
        assertEquals("阴 18℃", text(root, R.id.now_textview));
        // The new row gets the highest rowid and loads after 北京 and 上海, at index 2.
        assertEquals("广州", database.loadCities().get(2).getCity());

        // With three cities 子站点数据 moves from row 5 to row 6.
        menuRow(6).performClick();
        TZSubstationActivity stations = Robolectric.buildActivity(TZSubstationActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The service's answer for 广州 lists two stations, one card each.
        assertEquals(2, ((RecyclerView) stations.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void anUnknownCitySavesNothingAndAnEmptyNameIsRefused() throws Exception {
        addCity("火星");
        // Any toast ends the wait; here it is "没有火星的数据" from fetchCity.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(2, database.loadCities().size());
        assertEquals("北京", text(root, R.id.title_text));

        // " " trims to empty, so AddCityActivity stays open and sends no result.
        assertFalse(addCity(" ").isFinishing());
        assertEquals("请输入城市名", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshingReplacesTheSavedAnswers() throws Exception {
        // The right toolbar button re-fetches the city on screen, 北京.
        activity.findViewById(R.id.right_btn).performClick();
        waitFor(() -> text(root, R.id.now_textview).equals("晴 3℃"));
        // Still at index 0: saveCity updated 北京's row instead of appending one.
        MyCity saved = database.loadCities().get(0);
        assertEquals("北京", saved.getCity());
        assertEquals("3", Utility.handleGnowResponse(saved.getNowcontent()).now.temperature);
    }
}
