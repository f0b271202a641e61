package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LongIdRecordJSONCodec;
import run.kit.user.service.model.Gender;
import run.kit.user.service.model.UserInfo;
import run.kit.utils.StringUtils;

/**
 * Converts a UserInfo to and from JSON on top of LongIdRecordJSONCodec. Zero numbers, empty
 * strings and an UNKNOWN gender are never written, and missing keys decode as 0, "" and UNKNOWN.
 */
public class UserInfoJSONCodec extends LongIdRecordJSONCodec {

    public UserInfoJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        JSONObject json = super.encode( object, output, root);
        UserInfo info = (UserInfo) object;
        try {
            long long_ = info.getParent();
            if ( long_ != 0L) {
                json.put( "parent", long_);
            }
            String str = info.getNickName();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "nickname", str);
            }
            Gender gender = info.getGender();
            // The gender is written as its int code, since only the int has a reverse lookup.
            if ( Gender.isNotUnknown( gender) ) {
                json.put( "gender", gender.intValue());
            }
            long_ = info.getBirthday();
            if ( long_ != 0L) {
                json.put( "birthday", long_);
            }
            str = info.getFace();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "face", str);
            }
            str = info.getRemark();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "remark", str);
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
        // A null target gets a freshly allocated UserInfo. A target of the wrong type is rejected.
        UserInfo info = (object == null) ? factory.allocUserInfo() : (
                ( object instanceof UserInfo) ? ((UserInfo) object) : null
        );
        if ( info == null) {
            throw new UniException( "args.object.invalid");
        }
        super.decode( json, info);
        try {
            long parent = json.has( "parent") ? json.getLong( "parent") : 0L;
            String nickname = json.has( "nickname") ? json.getString( "nickname") : null;
            if ( null == nickname) {
                nickname = "";
            }
            Gender gender = json.has( "gender") ? Gender.toEnum( json.getInt( "gender")) : Gender.UNKNOWN;
            long birthday = json.has( "birthday") ? json.getLong( "birthday") : 0L;
            String face = json.has( "face") ? json.getString( "face") : null;
            if ( null == face) {
                face = "";
            }
            String remark = json.has( "remark") ? json.getString( "remark") : null;
            if ( null == remark) {
                remark = "";
            }
            // Arguments are parent, nickname, gender, birthday, face and remark, in that order.
            factory.set( info, parent, nickname, gender, birthday, face, remark);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( info);
    }
}
