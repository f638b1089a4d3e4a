/*
 * A plain View with only the constructor that inflation from XML calls; it adds no drawing or
 * behaviour.
 */
package com.pk.bingwallpaperpro.livewallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The preview view of fragment_settings.
 */
public class Cube extends View {
    public Cube(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
