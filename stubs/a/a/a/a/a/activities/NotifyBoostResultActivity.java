// Stand-in for the ad SDK's NotifyBoostResultActivity (boost result screen with ads): shows
// nothing and closes at once.
package a.a.a.a.a.activities;

import android.app.Activity;
import android.os.Bundle;

public class NotifyBoostResultActivity extends Activity {

	/**
	 * No boost cleaning ever runs.
	 */
	public static boolean isNotCleaning() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
