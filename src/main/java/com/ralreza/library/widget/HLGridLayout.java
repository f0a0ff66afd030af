/*
 * A GridLayout for creating in code; it has no constructor for XML inflation.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.widget.GridLayout;

public class HLGridLayout extends GridLayout {

    public HLGridLayout(Context context) {
        super(context);
    }
}
