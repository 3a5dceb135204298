/*
 * Binds the splashScreen view of a SplashActivity from its window's decor view and clears it again
 * on unbind; ButterKnife.bind in SplashActivity.onCreate creates it.
 */
package com.jalbeza.app.number_coloring.activities;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbeza.app.number_coloring.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no splashScreen view or if that view is
        // not a RelativeLayout.
        target.splashScreen = Utils.findRequiredViewAsType(source, R.id.splashScreen, "field 'splashScreen'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashScreen = null;
    }
}
