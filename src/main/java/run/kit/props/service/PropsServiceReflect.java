/*
 * Looks up PropsService's methods once by name and keeps them in static constants, together with
 * their names and parameter-name lists. The proxy and the wrapper use these constants to describe
 * calls.
 */
package run.kit.props.service;

import java.lang.reflect.Method;

public class PropsServiceReflect {
  
  public static final String $syncProps = "syncProps";
  public static final String $setProp = "setProp";
  public static final String $getProp = "getProp";
  public static final String $hasProp = "hasProp";
  public static final String $removeProp = "removeProp";
  public static final String $clearProps = "clearProps";
  public static final String $getPropsCount = "getPropsCount";
  
  /**
   * Lists the seven method names in interface order; the wrapper returns this same array from
   * getMethodNames.
   */
  public static final String[] methodNames = {
    $syncProps, $setProp, $getProp, $hasProp, $removeProp, $clearProps, $getPropsCount
  };
  
  public static final String[] syncProps$ = { "modified" };
  public static final String[] setProp$ = { "name", "value" };
  public static final String[] getProp$ = { "name" };
  /**
   * hasProp$ and removeProp$ are the same array object as getProp$, since all three take just a
   * name; clearProps and getPropsCount have no such array.
   */
  public static final String[] hasProp$ = getProp$;
  public static final String[] removeProp$ = hasProp$;
  
  public static final Method syncProps;
  public static final Method setProp;
  public static final Method getProp;
  public static final Method hasProp;
  public static final Method removeProp;
  public static final Method clearProps;
  public static final Method getPropsCount;
  
  static {
    Method syncPropsMethod = null;
    Method setPropMethod = null;
    Method getPropMethod = null;
    Method hasPropMethod = null;
    Method removePropMethod = null;
    Method clearPropsMethod = null;
    Method getPropsCountMethod = null;
    
    Class<PropsService> clazz = PropsService.class;
    Method[] methods = clazz.getMethods();
    
    // Matches each public method of the interface by name; a name with no match leaves its field
    // null, and with overloads the last one in getMethods order would be kept.
    for (Method method : methods) {
      switch (method.getName()) {
        case $syncProps:
          syncPropsMethod = method;
          break;
        case $setProp:
          setPropMethod = method;
          break;
        case $getProp:
          getPropMethod = method;
          break;
        case $hasProp:
          hasPropMethod = method;
          break;
        case $removeProp:
          removePropMethod = method;
          break;
        case $clearProps:
          clearPropsMethod = method;
          break;
        case $getPropsCount:
          getPropsCountMethod = method;
          break;
      }
    }
    
    syncProps = syncPropsMethod;
    setProp = setPropMethod;
    getProp = getPropMethod;
    hasProp = hasPropMethod;
    removeProp = removePropMethod;
    clearProps = clearPropsMethod;
    getPropsCount = getPropsCountMethod;
  }
  
}
