package app.unity;

import android.util.Log;

import com.appsflyer.plugin.d_2;
import com.appsflyer.plugin.e_2;
import com.unity3d.player.UnityPlayer;

import strings.StringDecryptor;

/**
 * Event sender using Java class to invoke {@code UnityPlayer.UnitySendMessage()}.
 *
 * <p>Requires {@code UnityPlayer} to send messages from the Java layer to the Unity layer.</p>
 */
public class UnityEventSender extends e_2 {

    // Name of the Unity object that receives the messages
    private final String targetName = StringDecryptor.decrypt(new byte[]{}, "");

    @Override
    protected void d(final String event, final String value) {
        // Log an error and skip if the flag is not set
        if (!d_2.mT().akm) {
            Log.e(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            return;
        }
        UnityPlayer.UnitySendMessage(targetName, event, value);
    }
}
