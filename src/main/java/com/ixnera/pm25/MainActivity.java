/*
 * Home screen: on creation it loads the saved cities from SQLite into myCities, builds the side
 * menu over that same list and shows the first city. Showing a city parses its stored "now" answer
 * and reveals the suggestion rows, so the screen makes no network call until a refresh or an add.
 * fetchCity downloads three answers on a background thread and posts the result back to the UI
 * thread, which saves the city, refills myCities in place, redraws the menu and shows the city.
 * myCity is the city on screen; the toolbar, suggestion rows and menu headers all read it.
 */
package com.ixnera.pm25;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.db.MyCityDatabase;
import com.ixnera.pm25.gson.Gnow;
import com.ixnera.pm25.sublayout.MenuGroupAdapter;
import com.ixnera.pm25.sublayout.ToolbarLayout;
import com.ixnera.pm25.utils.Utility;
import com.ixnera.pm25.utils.WeatherUrl;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * 首页: the current saved city's weather now and its five suggestions, with the side menu.
 */
public class MainActivity extends AppCompatActivity implements MenuGroupAdapter.ButtonClickListener {
    /**
     * Row order is the order passed on: clicking row 1 sends "洗车指数" as suggestioname.
     */
    private static final String[] SUGGESTIONS = {"感冒指数", "洗车指数", "紫外线指数", "化妆指数", "穿衣指数"};

    private DrawerLayout drawerLayout;
    private ToolbarLayout toolbarLayout;
    private TextView nowtextview;
    private ListView suggestionlistview;
    private MenuGroupAdapter menuGroupAdapter;

    private MyCityDatabase myCityDatabase;
    private List<MyCity> myCities;
    /**
     * Null while no city is saved; the refresh button and the 子站点数据 header then do nothing.
     */
    private MyCity myCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myCityDatabase = new MyCityDatabase(this);
        // Loaded before MenuGroupAdapter is built, which receives this list.
        myCities = myCityDatabase.loadCities();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        nowtextview = (TextView) findViewById(R.id.now_textview);
        toolbarLayout = (ToolbarLayout) findViewById(R.id.toolbar);
        toolbarLayout.setOnClickCallBackListener(new ToolbarLayout.OnClickCallBackListener() {
            @Override
            public void onButtonClick(View view) {
                // The left button opens the drawer; any other toolbar button re-fetches the city
                // on screen.
                if (view == toolbarLayout.getLeftButton()) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else if (myCity != null) {
                    fetchCity(myCity.getCity());
                }
            }
        });

        suggestionlistview = (ListView) findViewById(R.id.suggestion_listview);
        suggestionlistview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SUGGESTIONS));
        suggestionlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, TZSuggestionDetailActivity.class);
                // The whole MyCity, raw answers included, goes as a Serializable extra, so the
                // detail screen needs no download.
                intent.putExtra("suggestion", myCity);
                intent.putExtra("suggestioname", SUGGESTIONS[position]);
                startActivity(intent);
            }
        });

        //侧边菜单
        RecyclerView menurecyclerview = (RecyclerView) findViewById(R.id.menu_recyclerview);
        menurecyclerview.setLayoutManager(new LinearLayoutManager(this));
        menuGroupAdapter = new MenuGroupAdapter(this, myCities);
        menuGroupAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(int groupPosition) {
                // Group 1 is 添加新城市; its request code 1 is never checked in onActivityResult.
                if (groupPosition == 1) {
                    startActivityForResult(new Intent(MainActivity.this, AddCityActivity.class), 1);
                }
                // 子站点数据
                if (groupPosition == 3 && myCity != null) {
                    Intent intent = new Intent(MainActivity.this, TZSubstationActivity.class);
                    intent.putExtra("mycity", myCity);
                    startActivity(intent);
                }
            }
        });
        menuGroupAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // childPosition indexes myCities directly: child 1 is the second saved city.
                showCity(myCities.get(childPosition));
                drawerLayout.closeDrawers();
            }
        });
        menurecyclerview.setAdapter(menuGroupAdapter);

        // The lowest rowid, that is the earliest saved city, or an empty screen when none is
        // saved.
        showCity(myCities.isEmpty() ? null : myCities.get(0));
    }

    /**
     * Shows the city's weather now and its suggestions; null shows an empty screen.
     */
    private void showCity(MyCity city) {
        myCity = city;
        toolbarLayout.getTitleTextView().setText(city == null ? "" : city.getCity());
        nowtextview.setText("");
        // With no city the suggestion rows are hidden, so a click can never pass a null city on.
        suggestionlistview.setVisibility(city == null ? View.GONE : View.VISIBLE);
        if (city != null) {
            Gnow gnow = Utility.handleGnowResponse(city.getNowcontent());
            // A stored answer of text "晴" and temperature "20" shows as "晴 20℃".
            nowtextview.setText(gnow.now.text + " " + gnow.now.temperature + "℃");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled AddCityActivity, for instance after pressing back, fetches nothing.
        if (resultCode == RESULT_OK) {
            fetchCity(data.getStringExtra("city"));
        }
    }

    /**
     * 从服务器获取城市数据: saved and shown when all three answers parse.
     */
    private void fetchCity(final String city) {
        // Android forbids network calls on the main thread, so the download runs here and every
        // view or database change is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MyCity fetched = download(city);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null covers both a failed request and an answer that did not parse.
                        if (fetched == null) {
                            Toast.makeText(MainActivity.this, "没有" + city + "的数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // saveCity updates a city already saved, so a refreshed city keeps its
                        // place; reloading from the database then puts a new city last.
                        myCityDatabase.saveCity(fetched);
                        // Cleared and refilled rather than replaced, so the list object given to
                        // MenuGroupAdapter stays the one edited here.
                        myCities.clear();
                        myCities.addAll(myCityDatabase.loadCities());
                        menuGroupAdapter.notifyDataSetChanged();
                        showCity(fetched);
                    }
                });
            }
        }).start();
    }

    /**
     * Runs the three requests in turn; an IOException from any of them ends in null. The raw
     * strings are kept only when all three parse, and are parsed again each time they are shown.
     */
    private static MyCity download(String city) {
        try {
            String now = get(WeatherUrl.nowUrl(city));
            String suggestion = get(WeatherUrl.suggestionUrl(city));
            String stations = get(WeatherUrl.stationsUrl(city));
            if (Utility.handleGnowResponse(now) != null && Utility.handleGsuggestionResponse(suggestion) != null
                    && Utility.handleGstationsResponse(stations) != null) {
                return new MyCity(city, now, suggestion, stations);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The "\A" delimiter makes the whole body a single token; an empty body has no token and
        // gives "". HttpURLConnection throws an IOException from getInputStream on an error
        // status, which download catches.
        Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
        String answer = scanner.hasNext() ? scanner.next() : "";
        connection.disconnect();
        return answer;
    }

    @Override
    public void onButtonDeleteClickHandler(int index) {
        // index points into myCities; the same name is then deleted from SQLite.
        myCityDatabase.deleteCity(myCities.remove(index).getCity());
        menuGroupAdapter.notifyDataSetChanged();
        // Even when another city was deleted, the screen moves to the first remaining city, or
        // goes empty when none is left.
        showCity(myCities.isEmpty() ? null : myCities.get(0));
    }
}
