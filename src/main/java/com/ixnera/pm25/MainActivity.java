package com.ixnera.pm25;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
}
