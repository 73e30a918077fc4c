/*
 * Lets Universal Image Loader put a loaded image into any view's background instead of an
 * ImageView's content, by overriding ViewAware's two setter hooks; bitmaps are wrapped in a
 * BitmapDrawable with the view's resources.
 */
package cn.valreno.ydh.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

/**
 * 说明：把ImageLoader加载的图片设为控件的背景
 */
public class BgViewAware extends ViewAware {

    public BgViewAware(View view) {
        super(view);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        view.setBackground(drawable);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }
}
