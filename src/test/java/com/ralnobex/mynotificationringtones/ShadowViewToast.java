/*
 * Replaces makeText for every text toast: the toast is built as Robolectric builds it, then given
 * an inflated system layout whose message view holds the same text.
 */
package com.ralnobex.mynotificationringtones;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Test shadow: a text toast gets the framework's transient_notification view, as on a device at
 * targetSdk 28, so that RigtonePlay can style it. Robolectric's own toast has no view.
 */
@Implements(Toast.class)
public class ShadowViewToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        // The layout is looked up by name in the system resources; if it is absent, getIdentifier
        // returns 0 and the inflate call throws.
        int layout = Resources.getSystem().getIdentifier("transient_notification", "layout", "android");
        View view = LayoutInflater.from(context).inflate(layout, null);
        ((TextView) view.findViewById(android.R.id.message)).setText(text);
        toast.setView(view);
        return toast;
    }
}
