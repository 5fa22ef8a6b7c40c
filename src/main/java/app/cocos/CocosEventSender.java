package app.cocos;

import android.util.Log;

import com.appsflyer.plugin.d_2;
import com.appsflyer.plugin.e_2;

import strings.StringDecryptor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Event sender using Cocos2d-x Java class to evaluate JavaScript string.
 *
 * <p>Requires {@code Cocos2dxActivity}.</p>
 */
public class CocosEventSender extends e_2 {

    private final String targetName = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    protected void d(final String event, final String value) {

        // Log an error and skip if the flag is not set
        if (!d_2.mT().akm) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        final String script = StringDecryptor.decrypt(new byte[]{}, "") + event + StringDecryptor.decrypt(new byte[]{}, "") + value + StringDecryptor.decrypt(new byte[]{}, "");

        // Evaluate the script on the GL thread of the Cocos2d-x activity
        if (d_2.mT().hx instanceof Cocos2dxActivity) {

            ((Cocos2dxActivity)d_2.mT().hx).runOnGLThread(new Runnable() {@Override public void run() {Cocos2dxJavascriptJavaBridge.evalString(script);}});
        }
    }
}
