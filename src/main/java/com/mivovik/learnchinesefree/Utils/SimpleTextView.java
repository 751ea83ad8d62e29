/*
 * A TextView that applies one static size, shared by all instances, before every setText call.
 */
package com.mivovik.learnchinesefree.Utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose texts take the app's one global size. */
public class SimpleTextView extends AppCompatTextView {

    /**
     * Used until setGlobalSize is called. Being static, it is not read back from preferences here.
     */
    private static float globalSize = 20f;

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setGlobalSize(float size) {
        globalSize = size;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // setTextSize(float) takes scaled pixels, so 20 means 20 sp.
        setTextSize(globalSize);
        super.setText(text, type);
    }
}
