/*
 * An AppCompatButton under this library's name, offering the code and layout-inflation
 * constructors.
 */
package com.ralreza.library.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class HLButton extends AppCompatButton {

    public HLButton(Context context) {
        super(context);
    }

    public HLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
