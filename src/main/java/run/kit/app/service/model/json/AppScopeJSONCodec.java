/*
 * Converts an AppScope model, a scope string plus a list of permit strings, to and from JSON.
 * Encode lets the base JSONCodec fill the object, then writes scope when it is non-empty and a
 * permits array when the model reports any permits. Decode gets or checks the target and lets the
 * base class decode. It then reads scope, removes repeated permits through a set, and hands both
 * to JSONModelFactory in one set call. JSON errors are rethrown as UniException.
 */
package run.kit.app.service.model.json;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.AppScope;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

public class AppScopeJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(final Object    __model,
                            final JSONObject __dest,
                            final JSONObject __parent) throws UniException {
        final JSONObject         dest     = super.encode(__model, __dest, __parent);
        final AppScope           src      = (AppScope)__model;
        try {
            // 应用程序域
            final String      scope = src.getScope();
            // 是否忽略空白字串（空字串无用）
            if (StringUtils.isNotEmpty(scope)) {
                dest.put("scope", scope);
            }
            // 客户端权限令牌
            final int permit_cnt = src.getPermitsCount();
            // The array is written whenever the count is positive, even if every entry is null or
            // empty and gets skipped, which gives "permits": [].
            if (permit_cnt > 0) {
                // “permits”数据
                final JSONArray permits = new JSONArray();
                String          permit ;
                for (int i = 0; i < permit_cnt; ++i) {
                    permit = src.getPermitAt(i);
                    if (!StringUtils.isNullOrEmpty(permit)) {
                        permits.put(permit);
                    }
                }
                dest.put("permits", permits);
            }
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(final JSONObject __src,
                         final Object     __dest) throws UniException {
        final JSONModelFactory factory = JSONModelFactory.singleton;
        final AppScope    dest;
        if (null == __dest) {
            // A fresh AppScope is allocated only for a null target. A non-null target of another
            // type is rejected with UniException.
            dest = factory.allocAppScope();
        } else {
            if (!(__dest instanceof AppScope)) {
                throw new UniException("args.object.invalid");
            }
            dest = (AppScope)__dest;
        }
        super.decode(__src, dest);
        try {
            // 应用程序域
            String scope;
            // A missing key and a null value both become the empty string, the same value encode
            // leaves out.
            if (__src.has("scope")) {
                final String _scope_ = __src.getString("scope");
                scope = null != _scope_ ? _scope_ : "";
            }
            else {
                scope = "";
            }
            // 权限令牌
            String []permits = null;
            // permits stays null unless the key exists and at least one non-empty entry remains
            // after filtering.
            if (__src.has("permits")) {
                final Set<String> permits_set = new HashSet<>();
                // 第一阶段解析权限令牌
                // 先解析为集合避免重复。

                final JSONArray permits_array = __src.getJSONArray("permits");
                final int ln = permits_array.length();
                String    permit;
                int i;
                if (ln > 0) {
                    for (i = 0; i < ln; ++i) {
                        // Each element is read as a string, and null or empty entries are skipped.
                        permit = permits_array.getString(i);
                        if (!StringUtils.isNullOrEmpty(permit)) {
                            permits_set.add(permit);
                        }
                    }
                }

                // 第二阶段重建权限令牌数组
                final int size = permits_set.size();
                // With input ["a", "", "a", "b"] the set holds a and b, so size is 2 and the array
                // gets two entries in unspecified set order. An empty set leaves permits null.
                if (size > 0) {
                    permits = new String[size];
                    permits_set.toArray(permits);
                }
            }
            // Scope and the de-duplicated permits are stored on the target together.
            factory.set(dest, scope, permits);
            return dest;
        } catch (final JSONException e) {
            throw new UniException(e);
        }
    }
}
