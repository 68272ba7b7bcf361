package com.sz.bjbs.view.login.complete;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain screen: started by the login screens, its content is outside this part of the app.
 */
public class LoginCompleteInfoActivity extends AppCompatActivity {
}
