/*
 * Shows the monitoring substations of one city as a horizontal list that snaps one item at a time,
 * with a page indicator. onCreate reads a MyCity from the intent extra "mycity", parses its stored
 * stations text into an Air object, then builds the views and binds the list. The inner
 * StationsAdapter receives that Air and renders each entry of air.stations as one child of a
 * single group. The parse must run before initData, because the adapter is built from the air
 * field.
 */
package com.ixnera.pm25;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.gson.Air;
import com.ixnera.pm25.gson.Gstations;
import com.ixnera.pm25.gson.Station;
import com.ixnera.pm25.utils.Utility;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.kingfisher.easyviewindicator.RecyclerViewIndicator;

public class TZSubstationActivity extends AppCompatActivity {
    /**
     * Filled by getStationsFromDB and passed to the adapter; it stays null until that call.
     */
    private Air air;

    private TextView titleview;
    private ImageButton backbtn;

    private RecyclerView myrecyclerview;
    private RecyclerViewIndicator indicator;

    /**
     * Deserialized from the launching intent; initViews and getStationsFromDB both read it, so a
     * missing extra makes them fail.
     */
    private MyCity myCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzsubstation);
        //接收Intent传递的MyCity
        myCity = (MyCity) getIntent().getSerializableExtra("mycity");

        // Must run before initData: the adapter is built with air, and a null air would make
        // getChildrenCount throw.
        getStationsFromDB();
        //初始化UI
        initViews();
        //绑定数据
        initData();
    }

    private void initViews() {
        titleview = (TextView) findViewById(R.id.title_textview);
        titleview.setText(myCity.getCity());
        //工具栏返回按钮
        backbtn = (ImageButton) findViewById(R.id.back_imagebutton);
        // Back starts MainActivity with a left-slide animation and then finishes this screen,
        // instead of only popping the back stack.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TZSubstationActivity.this, MainActivity.class);
                startActivity(intent);
                // Called right after startActivity so the custom animation applies to this
                // transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            }
        });

        myrecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // The indicator follows the list's scroll position, so it is linked to the RecyclerView
        // right after both are found.
        indicator = (RecyclerViewIndicator) findViewById(R.id.circleIndicator);

        //指示线与列表关联
        indicator.setRecyclerView(myrecyclerview);

    }

    private void initData() {
        // A horizontal layout manager plus a PagerSnapHelper makes each fling settle with one
        // station item centred, like pages.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //水平滚动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myrecyclerview.setLayoutManager(linearLayoutManager);

        //实现Item自动居中
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(myrecyclerview);

        //子站数据适配器
        StationsAdapter stationsAdapter = new StationsAdapter(TZSubstationActivity.this, air);
        // The adapter keeps the air reference passed here, so the stations list must already be
        // parsed.
        myrecyclerview.setAdapter(stationsAdapter);
    }

    /**
     * 子站信息列表适配器内部类
     */
    public class StationsAdapter extends GroupedRecyclerViewAdapter {
        /**
         * Null when the one-argument constructor is used; getChildrenCount and binding then have
         * no data.
         */
        private Air air;

        public StationsAdapter(Context mContext) {
            super(mContext);
        }

        public StationsAdapter(Context mContext, Air air) {
            super(mContext);
            this.air = air;
        }

        @Override
        public int getGroupCount() {
            // One group with no header or footer, so the adapter works as a flat list of stations.
            return 1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Each station in air.stations is one child; for example, 5 stations give children 0
            // to 4.
            return air.stations.size();
        }

        @Override
        public boolean hasHeader(int groupPosition) {
            return false;
        }

        @Override
        public boolean hasFooter(int groupPosition) {
            return false;
        }

        @Override
        public int getHeaderLayout(int viewType) {
            // Never inflated, because hasHeader and hasFooter both return false.
            return 0;
        }

        @Override
        public int getFooterLayout(int viewType) {
            return 0;
        }

        @Override
        public int getChildLayout(int viewType) {
            return R.layout.substation_item_layout;
        }

        @Override
        public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

        }

        @Override
        public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

        }

        @Override
        public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
            // With only one group, childPosition indexes air.stations directly.
            Station station = air.stations.get(childPosition);
            holder.setText(R.id.name_textview, station.station);
            holder.setText(R.id.pm25_textview, station.pm25);
            // Only pm10 is checked for null; the other pollutant fields are written
            // unconditionally.
            if (station.pm10 != null) {
                holder.setText(R.id.pm10_textview, station.pm10);
            }
            holder.setText(R.id.co_textview, station.co);
            holder.setText(R.id.no2_textview, station.no2);
            holder.setText(R.id.o31_textview, station.o3);
            holder.setText(R.id.so2_textview, station.so2);
        }
    }

    /**
     * 从MyCity实体类获得子站信息实体
     */
    private void getStationsFromDB() {
        // Parses the stations text stored on MyCity and keeps only its air part, which holds the
        // per-station list.
        Gstations gstations = Utility.handleGstationsResponse(myCity.getStationscontent());
        air = gstations.air;
    }

}
