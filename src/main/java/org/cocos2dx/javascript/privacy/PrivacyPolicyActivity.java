package org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.xmmy.zkssdr.vivo.R;

/**
 * Shows the privacy policy; the back key finishes it and returns to the game.
 */
public class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
