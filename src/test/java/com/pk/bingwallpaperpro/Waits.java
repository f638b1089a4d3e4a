package com.pk.bingwallpaperpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what background threads posted makes the condition true. */
public final class Waits {
    private Waits() {
    }

    /**
     * Each test has a new Application, but WorkManager keeps its instance in static fields: drop
     * it, so that it starts again from the test's Application.
     */
    public static void freshWorkManager() {
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
