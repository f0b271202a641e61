/*
 * Declares the property operations offered as a service: syncing against a modified value,
 * setting, reading, testing and removing a named property, clearing them all and counting them.
 * Each operation can throw UniException.
 */
package run.kit.props.service;

import run.kit.common.UniException;
import run.kit.props.service.model.SyncPropsResult;

public interface PropsService {
  
  public abstract SyncPropsResult syncProps(long modified) throws UniException;
  
  public abstract String setProp(String name, String value) throws UniException;
  public abstract String getProp(String name) throws UniException;
  
  public abstract boolean hasProp(String name) throws UniException;
  public abstract String removeProp(String name) throws UniException;
  
  public abstract void clearProps() throws UniException;
  public abstract int getPropsCount() throws UniException;
  
}
