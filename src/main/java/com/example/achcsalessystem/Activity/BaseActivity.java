package com.example.achcsalessystem.Activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.achcsalessystem.R;

/**
 * Base of the screens: the toolbar of layout/toolbar.xml becomes the action bar, and its
 * toolbarTitle shows the title.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Screens set themselves up here, after setContentView; they call super.initial() first.
     */
    protected void initial() {
    }

    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void setToolbarTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(title);
    }
}
