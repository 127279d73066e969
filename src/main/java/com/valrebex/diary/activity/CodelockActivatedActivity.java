package com.valrebex.diary.activity;

import android.os.Bundle;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseActivity;

/**
 * Tells the user that the code lock is now active; shown after the code is saved.
 */
public class CodelockActivatedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState, R.layout.codelock_activated);
        // The only control this screen wires up.
        findViewById(R.id.codelock_activated_done).setOnClickListener(new CodelockActivatedFinishListener(this));
    }
}
