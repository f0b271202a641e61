/*
 * Converts a UnionId to and from an org.json object after LongIdRecordJSONCodec handles its base
 * fields. The identity holds name, password, mobile and email, plus one string per third-party
 * account type. These are read with getTPA for FACEBOOK, GOOGLE, QQ, WEIBO, WECHAT and ALIPAY and
 * stored under lowercase keys. encode writes each of the ten strings only when it is non-empty.
 * decode turns each missing key into "" and passes all ten strings by position to the
 * JSONModelFactory setter, so a null field comes back as "".
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LongIdRecordJSONCodec;
import run.kit.user.service.model.TPAType;
import run.kit.user.service.model.UnionId;
import run.kit.utils.StringUtils;

public class UnionIdJSONCodec extends LongIdRecordJSONCodec {

    public UnionIdJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        // The cast assumes the caller passes a UnionId. Any other type throws ClassCastException
        // here, before the try block.
        UnionId id = (UnionId) object;
        try {
            String str = id.getName();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "name", str);
            }
            str = id.getPassword();
            if ( StringUtils.isNotEmpty( str) ) {
                // The password goes out under "password" exactly as getPassword returns it, and
                // decode reads it back into pswd.
                json.put( "password", str);
            }
            str = id.getMobile();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "mobile", str);
            }
            str = id.getEmail();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "email", str);
            }
            // Each third-party account is looked up by its TPAType. A null or empty value for a
            // type omits that key, so a UnionId linked only to GOOGLE writes just "google" among
            // these six keys.
            str = id.getTPA( TPAType.FACEBOOK);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "facebook", str);
            }
            str = id.getTPA( TPAType.GOOGLE);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "google", str);
            }
            str = id.getTPA( TPAType.QQ);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "qq", str);
            }
            str = id.getTPA( TPAType.WEIBO);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "weibo", str);
            }
            str = id.getTPA( TPAType.WECHAT);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "wechat", str);
            }
            str = id.getTPA( TPAType.ALIPAY);
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "alipay", str);
            }
            return( json);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
    }

    @Override
    public Object decode( JSONObject json, Object object) throws UniException {
        JSONModelFactory factory = JSONModelFactory.singleton;
        // A null target gets a new UnionId from the factory. A target of another type becomes null
        // and is rejected.
        UnionId id = (object == null) ? factory.allocUnionId() : (
                ( object instanceof UnionId) ? ((UnionId) object) : null
        );
        if ( id == null) {
            throw new UniException( "args.object.invalid");
        }
        // Base record fields are decoded into id before the identity strings below are read.
        super.decode( json, id);
        try {
            // For a key that is present, getString does not return null, so each null check here
            // only catches an absent key. Every field therefore ends up non-null.
            String name = json.has( "name") ? json.getString( "name")  : null;
            if ( null == name) {
                name = "";
            }
            String pswd = json.has( "password") ? json.getString( "password")  : null;
            if ( null == pswd) {
                pswd = "";
            }
            String mobile = json.has( "mobile") ? json.getString( "mobile")  : null;
            if ( null == mobile) {
                mobile = "";
            }
            String email = json.has( "email") ? json.getString( "email")  : null;
            if ( null == email) {
                email = "";
            }
            // The six third-party keys must match the ones encode writes exactly, because a
            // misspelled key would decode as "" without error.
            String facebook = json.has( "facebook") ? json.getString( "facebook") : null;
            if ( null == facebook) {
                facebook = "";
            }
            String google = json.has( "google") ? json.getString( "google")  : null;
            if ( null == google) {
                google = "";
            }
            String qq = json.has( "qq") ? json.getString( "qq")  : null;
            if ( null == qq) {
                qq = "";
            }
            String weibo = json.has( "weibo") ? json.getString( "weibo")  : null;
            if ( null == weibo) {
                weibo = "";
            }
            String wechat = json.has( "wechat") ? json.getString( "wechat")  : null;
            if ( null == wechat) {
                wechat = "";
            }
            String alipay = json.has( "alipay") ? json.getString( "alipay") : null;
            if ( null == alipay) {
                alipay = "";
            }
            // The order is name, pswd, mobile, email, then the six accounts in the order encode
            // writes them. Swapping two of them would store one account's id under another type.
            factory.set( id, name, pswd, mobile, email, facebook, google, qq, weibo, wechat, alipay);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( id);
    }
}
