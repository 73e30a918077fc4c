/*
 * Keeps the single Application object in a static field, sets up the shared image loader with
 * default display options at startup, and tracks the activities that register themselves so exit
 * can finish all of them at once.
 */
package cn.valreno.ydh;

import android.app.Activity;
import android.app.Application;

import cn.valreno.ydh.util.ImageLoaderOption;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：应用入口，记录打开的界面，退出时全部关闭
 */
public class App extends Application {
    private static App instance;
    private List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(ImageLoaderOption.baseOption)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有界面
    public void exit() {
        // Loops over a copy, so a removeActivity call made while an activity finishes cannot
        // change the list being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
