/*
 * Declares an activity with an empty body, so it sets no layout and inherits all behavior from
 * AppCompatActivity.
 */
package com.valdatia.omssmartsaleman.activity;

import android.support.v7.app.AppCompatActivity;

public class CompetetorTracking extends AppCompatActivity {
}
