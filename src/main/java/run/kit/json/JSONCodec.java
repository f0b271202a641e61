package run.kit.json;

import org.json.JSONObject;

import run.kit.common.UniException;

/**
 * json解码编码基类
 * <p>
 * 负责校验参数，具体的编码与解码由子类完成。
 * <p>
 */
public class JSONCodec {
       /**
        * Left null by the constructor; encode dereferences it for every non-null instance, and
        * decode for every non-null target, so it must be set before either is called.
        */
       Class<?> type;

       /**
        * Protected: only subclasses create codecs, and they are expected to give type a value.
        */
       protected JSONCodec() {
              this.type = null;
       }

       /**
        * Final, so subclasses cannot report a type other than the one stored in the field.
        */
       public final Class<?> getType() {
              return this.type;
       }

       /**
        * 将一个实例化的对象转换为JSON对象
        * <p>
        * 
        * @param instance   正在被编码的对象，这必须是不为空的同时合法的，
        *                   不然将抛出异常。
        * @param treeMapper 在编码树中的引用对象
        * @param toJSON     如果不为null, 则使用该节点作为返回结果
        * 
        * @return 编码好的JSONObject
        */
       public JSONObject encode(Object instance, JSONObject treeMapper, JSONObject toJSON) throws UniException {
              // 获取正在被编码的对象，如果对象为null，则抛出异常。
              if (null == instance)
                     throw new UniException("args.object.null");
              // 如果对象不合法，则抛出异常。
              else if (!type.isInstance(instance))
                     throw new UniException("args.object.invalid");

              // 如果传入的JSONObject为null, 则创建一个新的JSONObject。
              if (null == toJSON)
                     return new JSONObject();
              // 否则，直接使用传入的JSONObject。
              else
                     return toJSON;
       }

       /**
        * 将一个JSON对象转换为实例化的对象
        * <p>
        * 
        * @param fromJSON   正在被解码的节点，必须不为null
        * @param toObject   如果不为null, 则使用该对象来接受解码结果
        * 
        * @return 解码出的对象
        */
       public Object decode(JSONObject fromJSON, Object toObject) throws UniException {
              // A null fromJSON is rejected; a null toObject is accepted and returned as null, so
              // subclasses must allocate the result themselves.
              if (null == fromJSON)
                     throw new UniException("args.json.null");
              else if ((null != toObject) && !type.isInstance(toObject))
                     throw new UniException("args.object.invalid");
              // The base class fills no fields; it only hands back the checked target.
              return toObject;
       }
}
