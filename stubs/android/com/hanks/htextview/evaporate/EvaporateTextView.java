// Stand-in for HTextView's EvaporateTextView, which no registry here serves: a plain TextView
// without the animation.
package com.hanks.htextview.evaporate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EvaporateTextView extends TextView {
    public EvaporateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
