/*
 * Image view that sizes itself so the whole drawable is shown. It keeps the measured width and
 * derives the height from the drawable's aspect ratio. It falls back to normal ImageView
 * measurement when no drawable is set.
 */
package com.garravik.photographer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustBoundsImageView extends ImageView {

    public AdjustBoundsImageView(Context context) {
        super(context);
    }

    public AdjustBoundsImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustBoundsImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * measure布局参数，按图片宽高比例根据控件宽度确定高度，最终显示的是完整的图片
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            //获取宽度测量值
            int width = MeasureSpec.getSize(widthMeasureSpec);
            //根据图片的实际宽高和控件的宽度值，确定控件的展示的高度值
            int height = (int) (Math.ceil(((float) width * (float) d.getIntrinsicHeight())
                    / (float) d.getIntrinsicWidth()));
            //设置imageview 的宽高
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
