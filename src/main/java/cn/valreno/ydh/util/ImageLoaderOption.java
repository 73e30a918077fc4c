/*
 * Shared Universal Image Loader display options with no placeholder images, memory and disk
 * caching, and a 200 ms fade-in.
 */
package cn.valreno.ydh.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * imageloader配置
 */
public class ImageLoaderOption {
    /**
     * The field is static and not final, so reassigning it changes the options for every caller.
     */
    public static DisplayImageOptions baseOption =new DisplayImageOptions.Builder()
            .showImageOnLoading(null)
            .showImageForEmptyUri(null)
            .showImageOnFail(null)
            .cacheInMemory(true)
            .displayer(new FadeInBitmapDisplayer(200))
            .cacheOnDisk(true)
            .build();
}
