package requests;

import protocol.BaseRequest;

/**
 * 需要服务器处理的请求
 */
public abstract class ServerRequest extends BaseRequest {
}
