/*
 * rawText is transient, so serializers such as Gson skip it.
 */
package protocol;

/**
 * 服务器发来的消息
 */
public class ServerMessage {

    public String type;

    public String payload;

    public transient String rawText;
}
