/*
 * User profile record that adds a parent id, nickname, gender, birthday, face and remark to the id
 * and create/update/delete times kept by LongIdRecord, with getters only. Objects are built either
 * by the public constructor with every value given or by the protected no-argument constructor,
 * which fills empty defaults.
 */
package run.kit.user.service.model;

import run.kit.data.record.LongIdRecord;

/**
 * 用户信息
 *
 */
public class UserInfo extends LongIdRecord
{
    public UserInfo(
        long id,
        long parent,
        String nickname,
        Gender gender,
        long birthday,
        String face,
        String remark,
        long create,
        long update,
        long delete
        ) {
        super(id, create, update, delete);
        // A null gender is replaced by Gender.UNKNOWN, so objects built here never start with a
        // null gender.
        if( gender == null ) gender = Gender.UNKNOWN;
        this.parent = parent;
        this.nickname = nickname;
        this.gender = gender;
        this.birthday = birthday;
        this.face = face;
        this.remark = remark;
    }

    public long getParent() { return this.parent; }

    public String getNickName() { return this.nickname; }
    public Gender getGender() { return this.gender; }
    public long getBirthday() { return this.birthday; }
    public String getFace() { return this.face; }
    public String getRemark() { return this.remark; }

    protected long parent;
    protected String nickname;
    protected Gender gender;
    protected long birthday;
    protected String face;
    protected String remark;

    /**
     * Sets empty strings, zeros and Gender.UNKNOWN rather than nulls, so fields read before any
     * later assignment are non-null.
     */
    protected UserInfo() {
        this.parent = 0;
        this.nickname = "";
        this.gender = Gender.UNKNOWN;
        this.birthday = 0;
        this.face = "";
        this.remark = "";
    }
}
