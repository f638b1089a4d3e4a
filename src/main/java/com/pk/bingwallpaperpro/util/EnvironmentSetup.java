/*
 * Stores a Context. Its package-private init has an empty body, so calling it has no effect.
 */
package com.pk.bingwallpaperpro.util;

import android.content.Context;

public class EnvironmentSetup {
    Context context;
    EnvironmentSetup(Context context){
        this.context = context;
    }

    void init() {
    }
}
