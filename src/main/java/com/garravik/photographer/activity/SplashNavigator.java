/*
 * Runs the delayed step of the splash screen. It finishes SplashActivity if the user has already
 * left; otherwise it lets the activity check login and navigate.
 */
package com.garravik.photographer.activity;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // if user leave this page, do not navigate
        if (activity.stopped) {
            activity.finish();
            return;
        }
        activity.checkLoginAndNavigate();
    }
}
