/*
 * Handles a BaseActivity's retry click: with Play services it refetches remote config passing
 * flags (true, false) and code 2, which keeps retry active so retrySubject is chosen; without them
 * it signals retrySubject at once.
 */
package app.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnRetryClick extends Lambda implements Function1 {
    public final BaseActivity activity;

    public OnRetryClick(BaseActivity baseActivity) {
        super(1);
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        BaseActivity baseActivity = this.activity;
        if (baseActivity.playServicesAvailable) {
            BaseActivity.refreshRemoteConfig(baseActivity, true, false, 2);
        } else {
            Unit unit = Unit.INSTANCE;
            baseActivity.retrySubject.onNext(unit);
        }
        return Unit.INSTANCE;
    }
}
