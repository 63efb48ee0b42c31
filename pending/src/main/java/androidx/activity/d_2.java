package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.n_2;

import r2.b_2;

public final class d_2
implements b_2.b_3 {
    public final Object target;
    public final int caseId;

    public d_2(ComponentActivity componentActivity, int caseId) {
        this.caseId = caseId;
        this.target = componentActivity;
    }

    @Override
    public final Bundle saveState() {
        // caseId 0 saves through ComponentActivity.m; every other value casts target to n_2
        // instead.
        if (this.caseId != 0) {
            return n_2.q((n_2)this.target);
        }
        return ComponentActivity.m((ComponentActivity)this.target);
    }
}
