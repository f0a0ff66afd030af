/*
 * Shows the mine screen, filling the window, on first creation.
 */
package com.ralreza.prototype;

import android.os.Bundle;

import com.ralreza.prototype.ui.base.BaseActivity;
import com.ralreza.prototype.ui.fragment.mine.MineFragment;

/**
 * The launcher: the mine screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the fragment manager brings back the old fragment itself, so adding
        // another would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(MineFragment.newInstance(null));
        }
    }
}
