package com.sz.bjbs.view.user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A user's dynamics; title_type picks the title.
 */
public class UserDynamicActivity extends AppCompatActivity {
}
