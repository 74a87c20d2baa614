/*
 * Shows one life-index suggestion for a city next to the city-wide pollutant values. onCreate
 * reads a MyCity from the extra "suggestion" and the index name from "suggestioname", then parses
 * the city's stored stations and suggestion texts. It picks the matching suggestion item by
 * comparing the name with fixed labels. The views are then found and filled.
 */
package com.ixnera.pm25;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnera.pm25.db.MyCity;
import com.ixnera.pm25.gson.Gstations;
import com.ixnera.pm25.gson.Gsuggestion;
import com.ixnera.pm25.gson.Suggestion;
import com.ixnera.pm25.utils.Utility;

public class TZSuggestionDetailActivity extends AppCompatActivity {
    private static final String TAG = "TZSuggestionDetailActiv";

    /**
     * Used both to pick the suggestion item and as the screen title.
     */
    private String suggestioname;

    private TextView titleview;
    private ImageButton backbtn;

    private TextView brieftextview;
    private TextView detailtextview;

    private TextView pm25, pm10, o3, so2, no2, co;

    private Suggestion.SuggestionItem suggestionItem;
    private Gstations gstations;

    private MyCity myCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzsuggestion_detail);

        Intent intent = getIntent();
        // This screen reads the MyCity under the key "suggestion", not "mycity".
        myCity = (MyCity) intent.getSerializableExtra("suggestion");
        suggestioname = intent.getStringExtra("suggestioname");
        // Both stored texts are parsed up front, so bindData has everything it needs without
        // further work.
        gstations = Utility.handleGstationsResponse(myCity.getStationscontent());
        Gsuggestion gsuggestion = Utility.handleGsuggestionResponse(myCity.getSuggestioncontent());

        //生活指数分类提示
        if (suggestioname.equals("感冒指数")) {
            // equals is called on suggestioname, so the extra must be present. A matching label
            // selects that item, e.g. "洗车指数" gives car_washing. Any other string falls through to
            // dressing.
            suggestionItem = gsuggestion.suggestion.flu;
        } else if (suggestioname.equals("洗车指数")) {
            suggestionItem = gsuggestion.suggestion.car_washing;
        } else if (suggestioname.equals("紫外线指数")) {
            suggestionItem = gsuggestion.suggestion.uv;
        } else if (suggestioname.equals("化妆指数")) {
            suggestionItem = gsuggestion.suggestion.makeup;
        } else {
            suggestionItem = gsuggestion.suggestion.dressing;
        }

        // initViews must come before bindData, which writes into the views found there;
        // suggestionItem and gstations must already be set.
        initViews();
        bindData();
    }

    private void initViews() {
        titleview = (TextView) findViewById(R.id.title_textview);
        // The title shows the same label that chose the item.
        titleview.setText(suggestioname);
        //工具栏返回按钮
        backbtn = (ImageButton) findViewById(R.id.back_imagebutton);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TZSuggestionDetailActivity.this, MainActivity.class);
                startActivity(intent);
                // Must follow startActivity so the slide animation applies to the switch back to
                // MainActivity.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                finish();
            }
        });

        brieftextview = (TextView) findViewById(R.id.brief_textview);
        detailtextview = (TextView) findViewById(R.id.detail_textview);

        pm25 = (TextView) findViewById(R.id.pm25_textview);
        pm10 = (TextView) findViewById(R.id.pm10_textview);
        o3 = (TextView) findViewById(R.id.o3_textview);
        so2 = (TextView) findViewById(R.id.so2_textview);
        no2 = (TextView) findViewById(R.id.no2_textview);
        co = (TextView) findViewById(R.id.co_textview);
    }

    private void bindData() {
        // Text comes from the item chosen in onCreate, so it matches the title.
        brieftextview.setText(suggestionItem.brief);
        detailtextview.setText(suggestionItem.details);

        // These are city-level readings from air.city, not values from any single substation.
        pm25.setText(gstations.air.city.pm25);
        pm10.setText(gstations.air.city.pm10);
        o3.setText(gstations.air.city.o3);
        so2.setText(gstations.air.city.so2);
        no2.setText(gstations.air.city.no2);
        co.setText(gstations.air.city.co);
    }
}
