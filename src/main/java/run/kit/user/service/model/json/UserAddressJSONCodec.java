/*
 * Converts a UserAddress to and from an org.json object. LIUserRecordJSONCodec handles the base
 * record fields before this codec adds country, province, city, address, zip and remark. encode
 * writes each of the six strings only when it is non-empty. decode turns any absent key into ""
 * and sets all six through one JSONModelFactory call, so null and empty fields both come back as
 * "".
 */
package run.kit.user.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.user.service.model.UserAddress;
import run.kit.utils.StringUtils;

public class UserAddressJSONCodec extends LIUserRecordJSONCodec {

    public UserAddressJSONCodec() {
    }

    @Override
    public JSONObject encode(Object object, JSONObject output, JSONObject root) throws UniException {
        // The base codec's encode supplies the object these keys are added to. A put on a key it
        // already set would replace that value.
        JSONObject json = super.encode( object, output, root);
        UserAddress address = (UserAddress) object;
        String str;
        try {
            str = address.getCountry();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "country", str);
            }
            str = address.getProvince();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "province", str);
            }
            str = address.getCity();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "city", str);
            }
            // The street text is stored under "address". decode reads it into the local addr,
            // because address already names the target object there.
            str = address.getAddress();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "address", str);
            }
            str = address.getZip();
            if ( StringUtils.isNotEmpty( str) ) {
                json.put( "zip", str);
            }
            str = address.getRemark();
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
        // A null target gets a fresh UserAddress. A target of another type becomes null and is
        // rejected below.
        UserAddress address = (object == null) ? factory.allocUserAddress() : (
                ( object instanceof UserAddress) ? ((UserAddress) object) : null
        );
        if ( address == null) {
            throw new UniException( "args.object.invalid");
        }
        // Base record fields are decoded into the same target before the six address strings are
        // read.
        super.decode( json, address);
        try {
            // For a key that is present, getString does not return null, so each null check below
            // only catches an absent key.
            String country = json.has( "country") ? json.getString( "country")  : null;
            if ( null == country) {
                country = "";
            }
            String province = json.has( "province") ? json.getString( "province")  : null;
            if ( null == province) {
                province = "";
            }
            String city = json.has( "city") ? json.getString( "city")  : null;
            if ( null == city) {
                city = "";
            }
            String addr = json.has( "address") ? json.getString( "address")  : null;
            if ( null == addr) {
                addr = "";
            }
            String zip = json.has( "zip") ? json.getString( "zip")  : null;
            if ( null == zip) {
                zip = "";
            }
            String remark = json.has( "remark") ? json.getString( "remark") : null;
            if ( null == remark) {
                remark = "";
            }
            // The order country, province, city, addr, zip, remark must match the setter's
            // parameters. Swapping two strings would store, for example, the zip in the city
            // field.
            factory.set( address, country, province, city, addr, zip, remark);
        }
        catch (JSONException e) {
            throw new UniException( e);
        }
        return( address);
    }
}
