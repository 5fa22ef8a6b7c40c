package app.cocos;

import android.util.Log;

import com.appsflyer.plugin.AbstractLogger;
import com.appsflyer.plugin.ActivityTracker;

import strings.StringDecryptor;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Event sender using Cocos2d-x Java class to evaluate JavaScript string.
 *
 * <p>Requires {@code Cocos2dxActivity}.</p>
 */
public class CocosEventSender extends AbstractLogger {

    private final String targetName = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    protected void write(final String event, final String value) {

        // Log an error and skip if the flag is not set
        if (!ActivityTracker.getInstance().initialized) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        final String script = StringDecryptor.decrypt(new byte[]{}, "") + escape(event) + StringDecryptor.decrypt(new byte[]{}, "") + escape(value) + StringDecryptor.decrypt(new byte[]{}, "");

        // Evaluate the script on the GL thread of the Cocos2d-x activity
        if (ActivityTracker.getInstance().activity instanceof Cocos2dxActivity) {

            ((Cocos2dxActivity)ActivityTracker.getInstance().activity).runOnGLThread(new Runnable() {@Override public void run() {Cocos2dxJavascriptJavaBridge.evalString(script);}});
        }
    }

    // Quotes, backslashes and line ends are escaped so the text stays inside the script's string literals.
    private static String escape(String text) {
        return text == null ? null : text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
