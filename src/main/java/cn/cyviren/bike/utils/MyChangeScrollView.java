/*
 * Fades a title bar's background in as the content scrolls. Alpha goes from 0 at the top to 255
 * once the offset reaches byWhichView's height, and it only changes after both views are set.
 */
package cn.cyviren.bike.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滑动状态的ScrollView：标题栏的背景随滑动从透明渐变到不透明
 */
public class MyChangeScrollView extends ScrollView {
    private View titleView;      //渐变的标题栏
    private View byWhichView;    //滑过它的高度后标题栏完全不透明

    public MyChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
        // mutate() keeps the alpha change off drawable state shared with other views. The bar
        // starts fully transparent.
        titleView.getBackground().mutate().setAlpha(0);
    }

    public void setupByWhichView(View byWhichView) {
        this.byWhichView = byWhichView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (titleView == null || byWhichView == null) {
            return;
        }
        int height = byWhichView.getHeight();
        // Multiply before dividing, or integer division would give 0: height 300 and t 150 give
        // 150*255/300 = 127.
        int alpha = t <= 0 ? 0 : t >= height ? 255 : t * 255 / height;
        titleView.getBackground().setAlpha(alpha);
    }
}
