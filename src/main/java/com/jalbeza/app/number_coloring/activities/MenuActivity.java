/*
 * Inflates the menu layout and wires two things: the Play button launches AndroidLauncher, and an
 * InitializeListViewAds view fills the promotion container.
 */
package com.jalbeza.app.number_coloring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.jalbeza.app.number_coloring.AndroidLauncher;
import com.jalbeza.app.number_coloring.InitializeListViewAds;
import com.jalbeza.app.number_coloring.R;

/**
 * Main menu: the Play button opens the game, below it the cross-promotion list.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // The menu is not finished, so returning from the game comes back to it; each tap starts a
        // new launcher activity.
        findViewById(R.id.buttonPlay).setOnClickListener(view -> startActivity(new Intent(this, AndroidLauncher.class)));
        ((FrameLayout) findViewById(R.id.crossPromoContainer)).addView(new InitializeListViewAds(this));
    }
}
