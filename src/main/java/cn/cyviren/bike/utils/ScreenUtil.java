/*
 * Screen size and dp-to-pixel helpers based on the display metrics.
 */
package cn.cyviren.bike.utils;

import android.content.Context;

public class ScreenUtil {
    /** 屏幕宽度，单位 px */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp 转 px */
    public static int getPixel(Context context, int dp) {
        // Rounds to the nearest pixel: 30 dp at density 3 gives 90 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
