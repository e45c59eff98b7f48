package com.eldero.android.product.component;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for screens: builds the screen an intent starts, lays lists out and finds their
 * texts.
 */
public final class Screens {

    private Screens() {
    }

    /** The activity the intent starts, created, started and resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent the activity started last. */
    public static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Measures and lays out the view as on a phone screen, so lists make their rows. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 1));
        return view;
    }

    /** The texts of the shown text views under view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(layout(view), texts, null);
        return texts;
    }

    /** The shown text view under view whose text is text. */
    public static TextView text(View view, String text) {
        List<TextView> found = new ArrayList<>();
        collect(layout(view), new ArrayList<>(), found);
        for (TextView textView : found) {
            if (text.equals(textView.getText().toString())) {
                return textView;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** Taps the row of list that shows text, as a finger on that row does. */
    public static void clickRow(ViewGroup list, String text) {
        View row = text(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            int position = adapterView.getPositionForView(row);
            adapterView.performItemClick(row, position, adapterView.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
