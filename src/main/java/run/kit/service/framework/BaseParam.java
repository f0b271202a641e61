/*
 * Holds one parameter's modifier bits, type and name as plain fields; modifiers default to 0, and
 * the protected constructor leaves type and name null.
 */
package run.kit.service.framework;

public class BaseParam implements Param {
    protected int modifiers;
    protected Class<?> type;
    protected String name;

    protected BaseParam(){
        this.modifiers = 0;
        this.type = null;
        this.name = null;
    }

    public BaseParam(Class<?> type,String name){
        this.modifiers = 0;
        this.type = type;
        this.name = name;
    }

    public BaseParam(int modifiers,Class<?> type,String name){
        this.modifiers = modifiers;
        this.type = type;
        this.name = name;
    }

    public int getModifiers(){
        return modifiers;
    }
    public Class<?> getType(){
        return type;
    }
    public String getName(){
        return name;
    }
}
