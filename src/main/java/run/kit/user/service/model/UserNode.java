/*
 * Pairs an instance id with an OpenId to mark where a user account lives; the protected
 * no-argument constructor leaves both null.
 */
package run.kit.user.service.model;

import run.kit.app.service.model.InstId;

/**
 * 用户账号存在的地方
 *
 */
public class UserNode
{
    public UserNode(InstId instId, OpenId openId) {
        this.instId = instId;
        this.openId = openId;
    }

    public InstId getInstId() { return this.instId; }
    public OpenId getOpenId() { return this.openId; }

    protected InstId instId;
    protected OpenId openId;

    protected UserNode() {
        this.instId = null;
        this.openId = null;
    }
}
