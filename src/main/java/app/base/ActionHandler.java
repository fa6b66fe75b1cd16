/*
 * Packs three one-argument callbacks into one class, chosen by the variant given at construction,
 * and the target must have the type that branch casts it to. Variant 0 handles a click for a
 * BaseActivity, variant 1 runs a no-argument function, and any other variant compares a string
 * with the target.
 */
package app.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionHandler extends Lambda implements Function1 {
    public final int variant;
    public final Object target;

    public ActionHandler(Object target, int variant) {
        super(1);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                BaseActivity baseActivity = (BaseActivity) this.target;
                if (baseActivity.playServicesAvailable) {
                    // Flags (false, true) with code 1 leave only reload active, so the completion
                    // action built in refreshRemoteConfig signals reloadSubject.
                    BaseActivity.refreshRemoteConfig(baseActivity, false, true, 1);
                } else {
                    Unit unit = Unit.INSTANCE;
                    baseActivity.reloadSubject.onNext(unit);
                }
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // areEqual accepts nulls: with target "en", the input "en" gives TRUE and null
                // gives FALSE.
                return Boolean.valueOf(Intrinsics.areEqual((String) obj, (String) this.target));
        }
    }
}
