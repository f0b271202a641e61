/*
 * Implements PropsService by forwarding every call to the handler held by the base class. Each
 * call passes this proxy, the matching Method and parameter-name array from PropsServiceReflect,
 * and the arguments packed into an Object array in declared order, then casts the result back to
 * the declared return type.
 */
package run.kit.props.service;

import run.kit.common.UniException;
import run.kit.props.service.model.SyncPropsResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

public class PropsServiceProxy extends ServiceProxy<PropsService> implements PropsService {
  
  public PropsServiceProxy(ProxyHandler<PropsService> handler) throws UniException {
    super(handler);
  }

  @Override
  public SyncPropsResult syncProps(long modified) throws UniException {
    // The long is autoboxed to Long, and args lines up by index with the name array syncProps$.
    Object[] args = { modified };
    return (SyncPropsResult)handler.invoke(this, PropsServiceReflect.syncProps, PropsServiceReflect.syncProps$, args);
  }

  @Override
  public String setProp(String name, String value) throws UniException {
    Object[] args = { name, value };
    return (String)handler.invoke(this, PropsServiceReflect.setProp, PropsServiceReflect.setProp$, args);
  }

  @Override
  public String getProp(String name) throws UniException {
    Object[] args = { name };
    return (String)handler.invoke(this, PropsServiceReflect.getProp, PropsServiceReflect.getProp$, args);
  }

  @Override
  public boolean hasProp(String name) throws UniException {
    Object[] args = { name };
    // Casting to boolean unboxes, so a null result throws NullPointerException and a non-Boolean
    // result throws ClassCastException; getPropsCount behaves the same way with int.
    return (boolean)handler.invoke(this, PropsServiceReflect.hasProp, PropsServiceReflect.hasProp$, args);
  }

  @Override
  public String removeProp(String name) throws UniException {
    Object[] args = { name };
    return (String)handler.invoke(this, PropsServiceReflect.removeProp, PropsServiceReflect.removeProp$, args);
  }

  @Override
  public void clearProps() throws UniException {
    // The method takes no parameters, so null is passed for both the names and the arguments.
    handler.invoke(this, PropsServiceReflect.clearProps, null, null);
  }

  @Override
  public int getPropsCount() throws UniException {
    return (int)handler.invoke(this, PropsServiceReflect.getPropsCount, null, null);
  }
  
}
