package com.cvcreatif.app;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.AppServices;

// The app's Application class.
public class MainApplication extends Application {
    // The app's AppServices, created on first use (its value may be null).
    public Lazy services = LazyKt.lazy(AppServices::new);
}
