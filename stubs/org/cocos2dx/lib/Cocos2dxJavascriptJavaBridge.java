// Stand-in for the Cocos2d-x engine's script bridge: no script VM runs here, so the script it is
// handed goes to the log under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("evalString", value);
    }
}
