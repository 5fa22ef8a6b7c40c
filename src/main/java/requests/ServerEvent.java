package requests;

import protocol.BaseRequest;

/**
 * 通知服务器的事件
 */
public abstract class ServerEvent extends BaseRequest {
}
