/*
 * Runs ContextUtils.init before the page is built, so LifeCycleManager sees that page created and
 * resumed and holds it as the current activity. ARouter.init comes after the package info is
 * filled in. ShadowDexFile lets ARouter's class listing read the build output instead of a real
 * dex.
 */
package com.quatatec.unitionadalliance.youlianghui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quatatec.unitionadbase.utils.ContextUtils;

import dalvik.system.DexFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The device's part for the tests and the example: the package info and the dex listing that
 * ARouter reads, a launcher activity, then the app's own setup. Returns the resumed launch page.
 */
public final class Host {
    /**
     * Relative to the working directory, so tests must run from the module root where the build
     * writes target/classes.
     */
    private static final String CLASSES = "target/classes";

    public static ActivityController<Activity> start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(application.getPackageManager());
        PackageInfo packageInfo = packageManager.getInternalMutablePackageInfo(application.getPackageName());
        packageInfo.versionName = "1.0";
        packageInfo.applicationInfo.sourceDir = CLASSES;
        ComponentName launcher = new ComponentName(application, Activity.class);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The intent filter can only be attached to an activity the package manager already knows,
        // so the activity is added first.
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
        ContextUtils.init(application);
        ARouter.init(application);
        // setup runs create, start and resume and makes the page visible; the returned controller
        // lets tests pause or destroy it later.
        return Robolectric.buildActivity(Activity.class).setup();
    }

    /** Lists the .class files under the source dir as the dex's class names. */
    @Implements(DexFile.class)
    public static class ShadowDexFile {
        /**
         * Empty, so building a DexFile over the classes directory opens nothing.
         */
        @Implementation
        protected void __constructor__(String fileName) {
        }

        @Implementation
        protected Enumeration<String> entries() throws Exception {
            // Example: target/classes/com/a/B$C.class becomes com/a/B$C.class, then com.a.B$C once
            // the six-character .class suffix is cut and separators become dots.
            Path root = Paths.get(CLASSES);
            // The names are collected into a list before the walk stream closes, so the
            // enumeration outlives it.
            try (Stream<Path> files = Files.walk(root)) {
                return Collections.enumeration(files.map(file -> root.relativize(file).toString())
                        .filter(name -> name.endsWith(".class"))
                        .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                        .collect(Collectors.toList()));
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
