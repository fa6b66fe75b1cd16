/*
 * onCreate inflates the layout, builds a fresh view model, hands it this screen's DisposeBag
 * through its subject, binds it, and then wires the two buttons.
 */
package com.edgetech.marbula;

import android.os.Bundle;

import app.base.ActionHandler;
import app.base.BaseActivity;
import app.base.OnRetryClick;

/**
 * The launcher screen: the base layout bound to its view model, with retry on the primary button
 * and reload on the secondary one.
 */
public final class MainActivity extends BaseActivity {

    public MainViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Shows the Up arrow, whose home item hides the keyboard and finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewModel = new MainViewModel(getApplication());
        // The bag is sent before binding, so the view model already holds this screen's bag when
        // bindViewModel runs.
        viewModel.disposeBagSubject.onNext(getDisposeBag());
        bindViewModel(viewModel);

        OnRetryClick onRetryClick = new OnRetryClick(this);
        // The method references adapt the handlers to View.OnClickListener, so each click calls
        // invoke with the clicked View.
        primaryButton.setOnClickListener(onRetryClick::invoke);
        ActionHandler onReloadClick = new ActionHandler(this, 0);
        secondaryButton.setOnClickListener(onReloadClick::invoke);
    }
}
