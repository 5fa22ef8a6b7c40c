package app.unity;

import android.util.Log;

import com.appsflyer.plugin.AbstractLogger;
import com.appsflyer.plugin.ActivityTracker;
import com.unity3d.player.UnityPlayer;

import strings.StringDecryptor;

/**
 * Event sender using Java class to invoke {@code UnityPlayer.UnitySendMessage()}.
 *
 * <p>Requires {@code UnityPlayer} to send messages from the Java layer to the Unity layer.</p>
 */
public class UnityEventSender extends AbstractLogger {

    // Name of the Unity object that receives the messages
    private final String targetName = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    protected void write(final String event, final String value) {
        // Log an error and skip if the flag is not set
        if (!ActivityTracker.getInstance().initialized) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        UnityPlayer.UnitySendMessage(targetName, event, value);
    }
}
