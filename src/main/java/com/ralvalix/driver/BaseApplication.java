package com.ralvalix.driver;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.mivitra.lib.library.LifecycleTracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import unnamed.DaggerAppComponent;

/**
 * The application: builds the dependency graph, which then injects activities, fragments,
 * services and receivers through {@link #androidInjector()}.
 */
public class BaseApplication extends Application implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;

    public LifecycleTracker lifecycleTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder().application(this).build().inject(this);
        // The tracker follows the whole process going to the foreground and the background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleTracker);
        lifecycleTracker.attach(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
