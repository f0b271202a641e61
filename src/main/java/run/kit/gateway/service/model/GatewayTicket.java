/*
 * Carries the data of a WAITING authorization result: a number, a position, a captcha, an interval
 * time and a waiting time. The no-arg constructor leaves zeros and an empty captcha for
 * ModelFactory to overwrite, while the full constructor stores its values as given.
 */
package run.kit.gateway.service.model;

/**
 * 网关票据
 */
public class GatewayTicket {

    protected int number = 0;

    protected int position = 0;

    protected String captcha = "";

    protected int intervalTime = 0;

    protected long waitingTime = 0L;

    protected GatewayTicket() {
    }

    public GatewayTicket(int number, int position, String captcha, int intervalTime, long waitingTime) {
        this.number = number;
        this.position = position;
        this.captcha = captcha;
        this.intervalTime = intervalTime;
        this.waitingTime = waitingTime;
    }

    public int getNumber() {
        return number;
    }

    public int getPosition() {
        return position;
    }

    public String getCaptcha() {
        return captcha;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public long getWaitingTime() {
        return waitingTime;
    }
}
