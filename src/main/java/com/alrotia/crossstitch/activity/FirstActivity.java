/*
 * Shows the activity_first layout and nothing more: no view model, intent extras or ads.
 */
package com.alrotia.crossstitch.activity;

import android.os.Bundle;

import com.alrotia.crossstitch.R;

import androidx.appcompat.app.AppCompatActivity;

public class FirstActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
    }
}
