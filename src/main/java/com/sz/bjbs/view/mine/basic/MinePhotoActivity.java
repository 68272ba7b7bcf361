package com.sz.bjbs.view.mine.basic;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The signed-in user's photos.
 */
public class MinePhotoActivity extends AppCompatActivity {
}
