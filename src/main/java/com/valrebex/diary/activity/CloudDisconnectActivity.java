/*
 * Asks the user to confirm disconnecting from cloud sync. The close view is hidden, and two
 * buttons get a disconnect listener and a cancel listener. When the progress task ends, onTaskDone
 * opens CloudDisconnectSuccessActivity, sets result code 1 and finishes, so a caller that finishes
 * on code 1 closes too.
 */
package com.valrebex.diary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.complainlistnumber.deal.R;
import com.valrebex.diary.util.BaseProgressActivity;

public class CloudDisconnectActivity extends BaseProgressActivity {

    @Override
    protected void onTaskDone() {
        startActivity(new Intent(context, CloudDisconnectSuccessActivity.class));
        setResult(1);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initLayout(savedInstanceState, R.layout.applock_activity_layout_custom_crop_photo);

        View closeBtn = findViewById(R.id.alMessageBack);
        // With the close view gone, the two buttons below are the only on-screen ways to leave
        // this screen.
        closeBtn.setVisibility(View.GONE);

        TextView message = (TextView) findViewById(R.id.al_lock_mode_codelock_subtitle_tv);
        message.setText(R.dimen.applock_general_text_dialog_content_size);

        View disconnectBtn = findViewById(R.id.reset);
        disconnectBtn.setOnClickListener(new CloudDisconnectClickListener(this));

        View cancelBtn = findViewById(R.id.SubLockPwd_View);
        cancelBtn.setOnClickListener(new CloudDisconnectCloseClickListener(this));
    }
}
