// Stand-in for the publisher's ads SDK consent screen (not served). Outside the EEA there is no
// consent to ask for, so it closes at once with RESULT_OK.
package com.camocode.android.ads.gdpr;

import android.app.Activity;
import android.os.Bundle;

public class GdprActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }
}
