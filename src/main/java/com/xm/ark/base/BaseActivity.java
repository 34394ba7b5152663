package com.xm.ark.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * SDK 内页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
