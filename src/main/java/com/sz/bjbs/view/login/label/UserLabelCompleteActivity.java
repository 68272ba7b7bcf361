package com.sz.bjbs.view.login.label;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's labels; is_mine tells that they are the signed-in user's.
 */
public class UserLabelCompleteActivity extends AppCompatActivity {
}
