/*
 * Exchange handler for the kit protocol that answers incoming calls and passes other events down a
 * chain. On connection and disconnection it first runs an optional service method named in the
 * channel location, then passes the event to the protocol's tail handler. Messages that are
 * Invocations are answered by getting an invoker from the protocol and invoking it. Other
 * messages, sends, errors and telnet input go to the base adapter first and then to the tail
 * handler. For telnet and reply, the tail handler is asked only when the base adapter returns
 * null.
 */
package run.kit.service.protocol.kit;

import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.service.framework.BaseInvocation;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.ResultFunc;
import run.kit.service.framework.ResultFuture;
import run.kit.service.framework.ServiceContext;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.exchange.ExchangeChannel;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.utils.ExchangeHandlerAdapter;
import run.kit.utils.RegexUtils;
import run.kit.utils.StringUtils;

/**
 * 交换处理适配器
 * 
 */
public class KitExchangeHandlerAdapter extends ExchangeHandlerAdapter {
    /// kit协议
    private KitProtocol protocol;
    /**
     * 构造函数
     * 
     * @param protocol 协议
     * @throws UniException 异常
     */
    public KitExchangeHandlerAdapter(KitProtocol protocol) throws UniException {
        this.protocol = protocol;
    }

    @Override
    public void connected(Channel channel) throws UniException {
        // The event method runs before the tail handler hears of the connection; failures in it
        // are logged inside invoke and never stop the forwarding.
        invoke(channel, "onconnect");
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            exchangeHandler.connected(channel);
        }
    }

    @Override
    public void disconnected(Channel channel) throws UniException {
        invoke(channel, "ondisconnect");
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            exchangeHandler.disconnected(channel);
        }
    }

    @Override
    public void sent(Channel channel, Object message) throws UniException {
        super.sent(channel, message);
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            exchangeHandler.sent(channel, message);
        }
    }

    @Override
    public void received(Channel channel, Object message) throws UniException {
        if (null == channel) {
            throw new UniException("args.channel.null");
        }
        if (null == message) {
            throw new UniException("args.message.null");
        }
        // An Invocation is answered here and the returned future is dropped, so neither the base
        // adapter nor the tail handler sees it.
        if ((message instanceof Invocation)) {
            reply((ExchangeChannel) channel, (Invocation) message);
        } else {
            super.received(channel, message);
            ExchangeHandler exchangeHandler = protocol.getTailHandler();
            if (null != exchangeHandler) {
                exchangeHandler.received(channel, message);
            }
        }
    }

    @Override
    public void caught(Channel channel, Throwable exception) throws UniException {
        super.caught(channel, exception);
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            exchangeHandler.caught(channel, exception);
        }
    }

    @Override
    public String telnet(Channel channel, String message) throws UniException {
        // Null from the base adapter means it gave no answer; if there is no tail handler either,
        // null is returned.
        String result = super.telnet(channel, message);
        if (null != result) {
            return result;
        }
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            result = exchangeHandler.telnet(channel, message);
        }
        return result;
    }

    @Override
    public ResultFuture<Object> reply(ExchangeChannel channel, Object message) throws UniException {
        if (null == channel) {
            throw new UniException("args.channel.null");
        }
        if (null == message) {
            throw new UniException("args.message.null");
        }
        if ((message instanceof Invocation)) {
            return reply(channel, (Invocation) message);
        } 
        // A non-null future from the base adapter is returned as is; the tail handler is only a
        // fallback.
        ResultFuture<Object> result = super.reply(channel, message);
        if (null != result) {
            return result;
        }
        ExchangeHandler exchangeHandler = protocol.getTailHandler();
        if (null != exchangeHandler) {
            result = exchangeHandler.reply(channel, message);
        }
        return result;
    }

    /**
     * 执行通道事件处理
     * 
     * @param channel 通道
     * @param eventMethodKeyName 事件方法名称
     */
    private void invoke(Channel channel, String eventMethodKeyName) {
        // Nothing runs when the location has no parameter for the key, for example no onconnect
        // value. Otherwise the event method goes through received() like any other call.
        Invocation invocation = createInvocation(channel, channel.getLocation(), eventMethodKeyName);
        if (null == invocation) {
            return;
        }
        try {
            received(channel, invocation);
        } catch (Throwable t) {
            Logger.warning("Failed to invoke event method " + invocation.getMethodName()
                    + "(), cause: " + t.getMessage(), t);
        }
    }

    /**
     * 创建调用实例
     * 
     * @param channel 通道
     * @param location 位置信息
     * @param methodKey 方法名
     * @return 调用实例
     */
    private Invocation createInvocation(Channel channel, Location location, String methodKey) {
        // The value of the location parameter named by methodKey is the method to call; a null or
        // empty value means no call is made.
        String method = location.getParameter(methodKey);
        if (StringUtils.isNullOrEmpty(method)) {
            return null;
        }
        String serviceName = LocationUtils.getServiceName(location);
        // The call is built with a null third argument, and the target details are copied from the
        // location as attachments.
        BaseInvocation invocation = new BaseInvocation(serviceName, method, null);
        invocation.setAttachment("path", location.getPath());
        invocation.setAttachment("group", location.getParameter("group"));
        invocation.setAttachment("serviceName", location.getParameter("serviceName"));
        invocation.setAttachment("version", location.getParameter("version"));
        boolean isCallback = LocationUtils.isStubEvent(location);
        if (isCallback) {
            invocation.setAttachment("kit.stub.event", "true");
        }
        return invocation;
    }
    
    /**
     * 执行调用
     * 
     * @param channel 通道
     * @param invocation 调用实例
     * @return 执行结果
     */
    private ResultFuture<Object> reply(ExchangeChannel channel, Invocation invocation) throws UniException {
        Invoker<?> invoker = protocol.getInvoker(channel, invocation);
        // A call marked as a callback service invoke must name a method in the invoker location's
        // method list. For example, the list "a,b" accepts "b" after splitting at commas, a list
        // without commas must equal the name exactly, and a missing list rejects every call. A
        // rejected call is logged and answered with null instead of an exception.
        if ("true".equals(invocation.getAttachment("_isCallBackServiceInvoke"))) {
            String desc = LocationUtils.getMethods(invoker.getLocation());
            String methodName = invocation.getMethodName();
            boolean hasMethod = false;
            if (null != desc) {
                if (-1 != desc.indexOf(',')) {
                    for (String method : RegexUtils.splitByComma(desc)) {
                        if (method != null && method.equals(methodName)) {
                            hasMethod = true;
                            break;
                        }
                    }
                } else {
                    hasMethod = desc.equals(methodName);
                }
            }
            if (! hasMethod) {
                Logger.warning("invalid method: " + methodName);
                return null;
            }
        }
        // The remote address is recorded on the service context before invoke runs.
        ServiceContext.getContext().setRemoteAddress(channel.getRemoteAddress());
        /// 结果类型变换
        return invoker.invoke(invocation)
                .thenApply(ResultFunc.identity);
    }
}
