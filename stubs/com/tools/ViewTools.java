/*
 * Stand-in for the outside com.tools view helper library, which no registry serves: only the two
 * calls the user center makes, done on the activity's own views.
 */
package com.tools;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ViewTools {
    public static void setVisible(Activity activity, int id) {
        activity.findViewById(id).setVisibility(View.VISIBLE);
    }

    public static void setStringToTextView(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
