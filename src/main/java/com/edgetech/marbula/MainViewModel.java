/*
 * Adds nothing to BaseViewModel; the launcher screen builds it directly from the Application.
 */
package com.edgetech.marbula;

import android.app.Application;

import androidx.annotation.NonNull;

import app.base.BaseViewModel;

/**
 * The launcher screen's view model.
 */
public final class MainViewModel extends BaseViewModel {

    public MainViewModel(@NonNull Application application) {
        super(application);
    }
}
