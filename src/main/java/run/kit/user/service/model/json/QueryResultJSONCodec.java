/*
 * Encodes and decodes a QueryResult, extending the UserNode codec with a query type string, a
 * query status as its int code, a message, and nested UnionId and UserInfo objects. Empty, null
 * and UNKNOWN values are not written, and decode restores exactly those defaults when keys are
 * absent. Nested objects pass through JSONFactory by class, and decoded values are applied
 * together through JSONModelFactory.
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONFactory;
import run.kit.user.service.model.QueryResult;
import run.kit.user.service.model.QueryStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UserInfo;
import run.kit.utils.StringUtils;

/**
 * 用户数据查询结果的JSON编码和解码器
 *
 *
 * @see QueryResult
 */
public class QueryResultJSONCodec extends UserNodeJSONCodec
{
    public QueryResultJSONCodec() {
    }

    //
    // JSONCodec
    //

    /**
     * 将数据值编码为JSON数据对象
     *
     * @param pa 调用参数, 可能为null
     * @param jo 要编码的目标JSON数据, 可能为null
     * @param jc JSON数据编码器上下文, 可能为null
     *
     * @return 已编码的JSON数据对象
     *
     * @throws UniException 编码过程中发生异常
     */
    @Override
    public JSONObject encode(Object pa, JSONObject jo, JSONObject jc)
        throws UniException {
        // The parent codec writes the UserNode fields first, into the object these query fields
        // are added to.
        jo = super.encode(pa, jo, jc);
        final QueryResult o = (QueryResult)pa;

        try {
            String qt = o.getQueryType();
            if( StringUtils.isNotEmpty(qt) ) {
                jo.put("queryType", qt);
            }

            QueryStatus status = o.getStatus();
            // Status is numeric in JSON; null or UNKNOWN writes nothing, which decode reads back
            // as QueryStatus.UNKNOWN.
            if( ! QueryStatus.isNullOrUnknown(status) ) {
                jo.put("status", status.intValue());
            }

            String message = o.getMessage();
            if( StringUtils.isNotEmpty(message) ) {
                jo.put("message", message);
            }

            UnionId unionId = o.getUnionId();
            if( unionId != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(unionId, jo, null, UnionId.class);
                jo.put("unionId", jsonObj);
            }

            UserInfo userInfo = o.getUserInfo();
            // UserInfo is nested as its own object through JSONFactory, so its fields sit under
            // the userInfo key.
            if( userInfo != null ) {
                JSONObject jsonObj = JSONFactory.toJSON(userInfo, jo, null, UserInfo.class);
                jo.put("userInfo", jsonObj);
            }
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return jo;
    }

    /**
     * 将JSON数据对象解码为指定的数据值
     *
     * @param jo 要解码的JSON数据, 可能为null
     * @param pa 调用参数, 可能为null
     *
     * @return 已解码的数据值
     *
     * @throws UniException 解码过程中发生异常
     */
    @Override
    public Object decode(JSONObject jo, Object pa)
        throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;

        QueryResult o;

        // A null pa allocates a new QueryResult and a QueryResult is reused in place; any other
        // type is rejected with args.object.invalid.
        if( pa == null ) {
            o = factory.allocQueryResult();
        }
        else if( pa instanceof QueryResult ) {
            o = (QueryResult)pa;
        }
        else {
            throw new UniException("args.object.invalid");
        }

        // UserNode fields are decoded first by the parent codec.
        super.decode(jo, o);

        try {
            String qt = "";
            if( jo.has("queryType") ) {
                qt = jo.getString("queryType");
                if( qt == null ) qt = "";
            }

            QueryStatus status = QueryStatus.UNKNOWN;
            if( jo.has("status") ) {
                status = QueryStatus.toEnum(jo.getInt("status"));
            }

            String message = "";
            if( jo.has("message") ) {
                message = jo.getString("message");
                if( message == null ) message = "";
            }

            // Missing nested keys leave unionId and userInfo null, the same state encode treats as
            // absent.
            UnionId unionId = null;
            if( jo.has("unionId") ) {
                JSONObject jsonObj = jo.getJSONObject("unionId");
                unionId = JSONFactory.fromJSON(UnionId.class, jsonObj, null);
            }

            UserInfo userInfo = null;
            if( jo.has("userInfo") ) {
                JSONObject jsonObj = jo.getJSONObject("userInfo");
                userInfo = JSONFactory.fromJSON(UserInfo.class, jsonObj, null);
            }

            // All five fields are replaced at once, so on a reused pa any key missing from jo
            // resets that field to its default.
            factory.set(o, qt, status, message, unionId, userInfo);
        }
        catch( JSONException e ) {
            throw new UniException(e);
        }

        return o;
    }
}
