/*
 * Result of a bind attempt, extending UserNode with a status, a message and, on success, a union
 * id and user auth. The status-only constructor leaves both success objects null. The success
 * constructor fixes the status to OK with an empty message. Callers should test isOK before
 * reading getUnionId or getUserAuth.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

public class BindResult extends UserNode {

    protected BindStatus status;

    protected String message;


    protected UnionId unionId;
    protected UserAuth userAuth;


    /**
     * Sets status to UNKNOWN and message to an empty string. Java implicitly calls UserNode's
     * no-argument constructor first.
     */
    protected BindResult() {
        this.status = BindStatus.UNKNOWN;
        this.message = "";

        this.unionId = null;
        this.userAuth = null;
    }

    /**
     * Status and message are stored as given. The union id and auth stay null whatever status is
     * passed, OK included.
     */
    public BindResult(
        InstId instId,
        OpenId openId,
        BindStatus status, String message
    ) {
        super(instId, openId);

        this.status = status;
        this.message = message;

        this.unionId = null;
        this.userAuth = null;
    }

    public BindResult(
        InstId instId,
        OpenId openId,
        UnionId unionId,
        UserAuth userAuth
    ) {
        super(instId, openId);

        this.status = BindStatus.OK;
        this.message = "";

        this.unionId = unionId;
        this.userAuth = userAuth;
    }


    public BindStatus getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }


    /**
     * Each check compares by identity against one enum constant. BOUND, SERVER_ERROR and UNKNOWN
     * have no dedicated check here, so use getStatus for those.
     */
    public boolean isOK() {
        return BindStatus.OK == this.status;
    }

    public boolean isExists() {
        return BindStatus.EXISTS == this.status;
    }

    public boolean isDenied() {
        return BindStatus.DENIED == this.status;
    }

    public boolean isExpired() {
        return BindStatus.EXPIRED == this.status;
    }


    public UnionId getUnionId() {
        return this.unionId;
    }

    public UserAuth getUserAuth() {
        return this.userAuth;
    }

}
