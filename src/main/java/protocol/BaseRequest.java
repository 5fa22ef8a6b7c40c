/*
 * type holds the concrete subclass's simple name, for example HeartbeatRequest.
 */
package protocol;

/**
 * 发往服务器的消息：类型为请求类的类名，加上数据
 */
public abstract class BaseRequest {

    public final String type = getClass().getSimpleName();

    public Object data;
}
