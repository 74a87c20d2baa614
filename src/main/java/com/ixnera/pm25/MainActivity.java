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

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.db.MyCityDatabase;
import com.ixnera.pm25.gson.Gnow;
import com.ixnera.pm25.gson.Suggestion;
import com.ixnera.pm25.sublayout.MenuGroupAdapter;
import com.ixnera.pm25.sublayout.ToolbarLayout;
import com.ixnera.pm25.utils.Utility;

import java.util.List;

/**
 * 首页: the current saved city's weather now and its five suggestions, with the side menu.
 */
public class MainActivity extends AppCompatActivity implements MenuGroupAdapter.ButtonClickListener {
    private static final String[] SUGGESTIONS = {"感冒指数", "洗车指数", "紫外线指数", "化妆指数", "穿衣指数"};

    private DrawerLayout drawerLayout;
    private ToolbarLayout toolbarLayout;
    private TextView nowtextview;
    private ListView suggestionlistview;
    private MenuGroupAdapter menuGroupAdapter;

    private MyCityDatabase myCityDatabase;
    private List<MyCity> myCities;
    private MyCity myCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myCityDatabase = new MyCityDatabase(this);
        myCities = myCityDatabase.loadCities();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        nowtextview = (TextView) findViewById(R.id.now_textview);
        toolbarLayout = (ToolbarLayout) findViewById(R.id.toolbar);
        toolbarLayout.setOnClickCallBackListener(new ToolbarLayout.OnClickCallBackListener() {
            @Override
            public void onButtonClick(View view) {
                if (view == toolbarLayout.getLeftButton()) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        suggestionlistview = (ListView) findViewById(R.id.suggestion_listview);
        suggestionlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, TZSuggestionDetailActivity.class);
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
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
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
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                showCity(myCities.get(childPosition));
                drawerLayout.closeDrawers();
            }
        });
        menurecyclerview.setAdapter(menuGroupAdapter);

        showCity(myCities.isEmpty() ? null : myCities.get(0));
    }

    /**
     * Shows the city's weather now and its suggestions; null shows an empty screen.
     */
    private void showCity(MyCity city) {
        myCity = city;
        if (city == null) {
            toolbarLayout.getTitleTextView().setText("");
            nowtextview.setText("");
            suggestionlistview.setAdapter(null);
            return;
        }
        toolbarLayout.getTitleTextView().setText(city.getCity());
        Gnow gnow = Utility.handleGnowResponse(city.getNowcontent());
        nowtextview.setText(gnow.now.text + " " + gnow.now.temperature + "℃");

        Suggestion suggestion = Utility.handleGsuggestionResponse(city.getSuggestioncontent()).suggestion;
        Suggestion.SuggestionItem[] items = {suggestion.flu, suggestion.car_washing, suggestion.uv,
                suggestion.makeup, suggestion.dressing};
        String[] rows = new String[SUGGESTIONS.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = SUGGESTIONS[i] + "  " + items[i].brief;
        }
        suggestionlistview.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onButtonDeleteClickHandler(int index) {
        myCityDatabase.deleteCity(myCities.remove(index).getCity());
        menuGroupAdapter.notifyDataSetChanged();
        showCity(myCities.isEmpty() ? null : myCities.get(0));
    }
}
