/*
 * Reads an optional route from the launching intent into a field that subclasses can use after
 * super.onCreate, and swaps fragments into the content area.
 */
package com.ralreza.prototype.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ralreza.prototype.data.proto.RouteProto.Route;

/**
 * An activity opened with a route: the route's bytes come in the "arg_base_route" extra.
 */
public class BaseActivity extends AppCompatActivity {
    protected Route route;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] bytes = getIntent().getByteArrayExtra("arg_base_route");
        if (bytes != null) {
            try {
                // Bytes that don't parse leave route null, with the stack trace printed.
                route = Route.parseFrom(bytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void showFragment(Fragment fragment) {
        // Replaces whatever fragment fills the window content; the commit runs asynchronously.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
