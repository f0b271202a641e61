/*
 * Describes one call: the service and method names, return type, parameter types, names and
 * arguments, the invoker and the invoke mode, plus attachments inherited from Attachable. The full
 * constructor validates the parameter arrays through set. initParameterDesc then caches a type
 * descriptor from RTUtils.getDesc and the return types from ServiceUtils.getReturnTypes, and this
 * order matters because the latter receives the object after set has filled it. The plain setters
 * store values without validation or cache refresh. The index getters report out-of-range indices
 * as a UniException with key args.index.range.
 */
package run.kit.service.framework;

import java.lang.reflect.Type;
import java.util.Map;

import run.kit.common.UniException;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

public class BaseInvocation extends Attachable implements Invocation {
    protected Invoker<?> invoker;
    protected String serviceName;
    protected String methodName;
    protected Class<?> returnType;
    protected Class<?>[] paramTypes;
    protected String[] paramNames;
    protected Object[] args;
    private transient InvokeMode invokeMode;
    private transient Type[] returnTypes;
    /**
     * Cached parameter descriptor, which is "" when there are no parameter types and is filled
     * once by initParameterDesc.
     */
    private String paramTypesDesc;

    /**
     * The implicit super() call gives an empty HashMap of attachments, and initParameterDesc is
     * not run, so paramTypesDesc and returnTypes stay null.
     */
    protected BaseInvocation(){
        this.invoker = null;
        this.serviceName = "";
        this.methodName = "";
        this.returnType = void.class;
        this.paramTypes = null;
        this.paramNames = null;
        this.args = null;
        this.invokeMode = InvokeMode.SYNC;
        this.returnTypes = null;
        this.paramTypesDesc = null;
    }

    /**
     * Names are stored as given, without the null-to-"" rewrite that set applies; with no
     * parameter types, initParameterDesc sets paramTypesDesc to "".
     */
    public BaseInvocation(String serviceName,String methodName,Map<String, Object> map){
        super(map);
        this.invoker = null;
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.returnType = void.class;
        this.paramTypes = null;
        this.paramNames = null;
        this.args = null;
        this.invokeMode = InvokeMode.SYNC;
        this.returnTypes = null;
        this.paramTypesDesc = null;

        this.initParameterDesc();
    }

    public BaseInvocation(String serviceName,String methodName,Class<?> returnType,Class<?>[] paramTypes,String[] paramNames,Object[] args, Map<String, Object> map) throws UniException {
        super(map);
        // A null return type is recorded as void.class, and the invoker stays null until
        // setInvoker is called.
        this.returnType = returnType == null ? void.class : returnType;
        this.invokeMode = InvokeMode.SYNC;
        this.set(serviceName,methodName,paramTypes,paramNames,args);
        this.initParameterDesc();
    }

    @Override
    public Invoker<?> getInvoker() {
        return invoker;
    }

    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    @Override
    public String getMethodName() {
        return this.methodName;
    }

    @Override
    public Class<?> getReturnType() {
        return this.returnType;
    }

    @Override
    public int getParamsCount() {
        Class<?> paramTypes[] = this.paramTypes;
        return paramTypes == null ? 0 : paramTypes.length;
    }

    @Override
    public Class<?> getParamTypeAt(int index) throws UniException {
        Class<?>[] paramTypes = this.paramTypes;
        if (paramTypes == null) {
            throw new UniException("args.index.range");
        }
        // Only indices past the end become a UniException; a negative index reaches the array
        // access and throws ArrayIndexOutOfBoundsException.
        if (index >= paramTypes.length) {
            throw new UniException("args.index.range");
        }
        return paramTypes[index];
    }

    @Override
    public String getParamNameAt(int index) throws UniException {
        String[] paramNames = this.paramNames;
        if (paramNames == null) {
            throw new UniException("args.index.range");
        }
        if (index >= paramNames.length) {
            throw new UniException("args.index.range");

        }
        return paramNames[index];
    }

    @Override
    public Object getArgAt(int index) throws UniException {
        // Bounds come from paramTypes, relying on set having made args the same length; when args
        // is null, the result is null for any valid index.
        Class<?>[] paramTypes = this.paramTypes;
        if (paramTypes == null) {
            throw new UniException("args.index.range");
        }
        if (index >= paramTypes.length) {
            throw new UniException("args.index.range");
        }
        Object[] args = this.args;
        if (args == null) {
            return null;
        }
        return args[index];
    }

    public void setInvoker(Invoker<?> invoker){
        this.invoker = invoker;
    }

    public void setMethodName(String methodName){
        this.methodName = methodName;
    }

    public void setReturnType(Class<?> type){
        this.returnType = type;
    }

    /**
     * Stores the array without checks and leaves paramTypesDesc and returnTypes as they were.
     */
    public void setParamTypes(Class<?>[] paramTypes){
        this.paramTypes = paramTypes;
    }

    public void setArgs(Object[] args){
        this.args = args;
    }

    public void setInvokeMode(InvokeMode invokeMode){
        this.invokeMode = invokeMode;
    }

    public InvokeMode getInvokeMode(){
        return invokeMode;
    }

    public void setReturnTypes( Type[] types){
        this.returnTypes = types;
    }

    public Type[] getReturnTypes() {
        return returnTypes;
    }

    public void setParamTypesDesc(String paramTypesDesc){
        this.paramTypesDesc = paramTypesDesc;
    }

    public String getParamTypesDesc(){
        return this.paramTypesDesc;
    }

    protected void set(String serviceName, String methodName, Class<?>[] paramTypes, String[] paramNames, Object[] args) throws UniException{
        if (serviceName == null) {
            serviceName = "";
        }
        if (methodName == null) {
            methodName = "";
        }
        int paramsLen = 0;
        if (paramTypes != null) {
            paramsLen = paramTypes.length;
            // set turns an empty type array into null, so paramsLen stays 0 and no parameter types
            // are kept.
            if (paramsLen > 0) {
                Class<Void> voidType = void.class;
                for (int i = 0; i < paramsLen; i++) {
                    Class<?> paramType = paramTypes[i];
                    // Each type must be non-null and not void.class; for example, {String.class,
                    // void.class} fails with args.paramTypes.invalid.
                    if (paramType == null || voidType == paramType) {
                        throw new UniException("args.paramTypes.invalid");
                    }
                }
            } else {
                paramTypes = null;
            }
        }

        // Names are required when there are parameters and must match the type count one for one,
        // each non-empty; for example, types {String.class, int.class} with names {"a", ""} throw
        // args.paramNames.invalid.
        if (paramNames == null) {
            if (paramsLen > 0) {
                throw new UniException("args.paramNames.invalid");
            }
        } else {
            if (paramNames.length != paramsLen) {
                throw new UniException("args.paramNames.invalid");
            }

            if (paramsLen > 0) {
                for (int i = 0; i < paramsLen; i++) {
                    if (StringUtils.isNullOrEmpty(paramNames[i])) {
                        throw new UniException("args.paramNames.invalid");
                    }
                }
            } else {
                paramNames = null;
            }
        }

        // Arguments follow the same length rule, but their values may be null; an empty args array
        // with no parameters is stored as null.
        if (args == null) {
            if (paramsLen > 0) {
                throw new UniException("args.args.invalid");
            }
        } else {
            if (args.length != paramsLen) {
                throw new UniException("args.args.invalid");
            }

            if (paramsLen <= 0) {
                args = null;
            }
        }

        // Fields are assigned only after every check passes, so a thrown UniException leaves the
        // previous values in place.
        this.serviceName = serviceName;
        this.methodName = methodName;
        this.paramTypes = paramTypes;
        this.paramNames = paramNames;
        this.args = args;
    }

    private void initParameterDesc(){
        // Runs only once: a descriptor that is already present leaves both paramTypesDesc and
        // returnTypes untouched.
        if(this.paramTypesDesc != null){
            return;
        }

        Class<?>[] paramTypes = this.paramTypes;
        if(paramTypes == null){
            this.paramTypesDesc = "";
        }else{
            this.paramTypesDesc = RTUtils.getDesc(paramTypes);
        }

        // Passes this whole object, so this step runs last, after every field has its final value.
        this.returnTypes = ServiceUtils.getReturnTypes(this);
    }
}
