/*
 * Screen for entering a city name. It labels the shared title bar and turns the bar's right button
 * into 添加; a click trims the text and either refuses an empty name with a toast, staying open, or
 * returns RESULT_OK with the name under "city" and finishes, after which MainActivity's
 * onActivityResult fetches that city.
 */
package com.ixnera.pm25;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixnera.pm25.utils.TitleBarLayout;

/**
 * 添加新城市: hands the typed name back to MainActivity under "city".
 */
public class AddCityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
        TitleBarLayout titleBarLayout = (TitleBarLayout) findViewById(R.id.titlebar);
        titleBarLayout.getTextView().setText("添加新城市");
        Button addbutton = titleBarLayout.getButtonRight();
        addbutton.setText("添加");
        final EditText cityedittext = (EditText) findViewById(R.id.city_edittext);
        addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so a name of only spaces such as " " counts as empty and is
                // refused.
                String city = cityedittext.getText().toString().trim();
                if (city.isEmpty()) {
                    Toast.makeText(AddCityActivity.this, "请输入城市名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // MainActivity reads only the "city" extra, and only when the result code is
                // RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("city", city));
                finish();
            }
        });
    }
}
