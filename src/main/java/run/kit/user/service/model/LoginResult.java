/*
 * Result of a login attempt: an InstId and open id from the request, a LoginStatus with a message,
 * and on success the user auth, union id, user info and the isNewUnionId and isNewOpenId flags.
 * The status constructor nulls the three success objects and clears both flags. The success
 * constructor fixes the status to OK with an empty message. Callers should check isOK before using
 * the success getters.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

public class LoginResult {

    protected InstId instId;
    /**
     * openId is a plain String here, unlike the OpenId type that BindResult passes to UserNode.
     */
    protected String openId;


    protected LoginStatus status;

    protected String message;


    protected UserAuth userAuth;
    protected UnionId unionId;
    protected UserInfo userInfo;


    /**
     * These fields share their names with the isNewUnionId and isNewOpenId methods, which Java
     * allows because fields and methods live in separate namespaces.
     */
    protected boolean isNewUnionId;
    protected boolean isNewOpenId;


    /**
     * Protected default: status UNKNOWN, empty openId and message, null instId and success
     * objects, and both flags false.
     */
    protected LoginResult() {
        this.instId = null;
        this.openId = "";

        this.status = LoginStatus.UNKNOWN;
        this.message = "";

        this.userAuth = null;
        this.unionId = null;
        this.userInfo = null;
        this.isNewUnionId = false;
        this.isNewOpenId = false;
    }

    /**
     * Status and message are stored as given. Even if OK is passed, the auth, union id and user
     * info stay null.
     */
    public LoginResult(
        InstId instId, String openId,
        LoginStatus status, String message
    ) {
        this.instId = instId;
        this.openId = openId;

        this.status = status;
        this.message = message;

        this.userAuth = null;
        this.unionId = null;
        this.userInfo = null;
        this.isNewUnionId = false;
        this.isNewOpenId = false;
    }

    public LoginResult(
        InstId instId, String openId,
        UserAuth userAuth, UnionId unionId, UserInfo userInfo,
        boolean isNewUnionId, boolean isNewOpenId
    ) {
        this.instId = instId;
        this.openId = openId;

        this.status = LoginStatus.OK;
        this.message = "";

        this.userAuth = userAuth;
        this.unionId = unionId;
        this.userInfo = userInfo;
        this.isNewUnionId = isNewUnionId;
        this.isNewOpenId = isNewOpenId;
    }


    public InstId getInstId() {
        return this.instId;
    }

    public String getOpenId() {
        return this.openId;
    }


    public LoginStatus getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }


    public UserAuth getUserAuth() {
        return this.userAuth;
    }

    public UnionId getUnionId() {
        return this.unionId;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }


    /**
     * Together with the checks below, this covers every LoginStatus except UNKNOWN. For example, a
     * result built with SKIPPED answers true only to isSkipped.
     */
    public boolean isOK() {
        return (LoginStatus.OK == this.status);
    }

    public boolean isNotExists() {
        return (LoginStatus.NOT_EXISTS == this.status);
    }

    public boolean isDenied() {
        return (LoginStatus.DENIED == this.status);
    }

    public boolean isExpired() {
        return (LoginStatus.EXPIRED == this.status);
    }

    public boolean isCanceled() {
        return (LoginStatus.CANCELED == this.status);
    }

    public boolean isNotInstalled() {
        return (LoginStatus.NOT_INSTALLED == this.status);
    }

    public boolean isNotSupported() {
        return (LoginStatus.NOT_SUPPORTED == this.status);
    }

    public boolean isSkipped() {
        return (LoginStatus.SKIPPED == this.status);
    }


    /**
     * False unless the result came from the success constructor with true passed for this flag.
     */
    public boolean isNewUnionId() {
        return this.isNewUnionId;
    }

    public boolean isNewOpenId() {
        return this.isNewOpenId;
    }

}
