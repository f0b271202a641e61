/*
 * Immutable-from-outside record of one feedback item: who raised it, who answered, the text
 * fields, an image reference with its size, and two status flags. The id, status and timestamps
 * live in the LIStatusRecord base. Instances are built either through the public constructor,
 * which turns null strings into empty ones, or through the protected constructor followed by
 * ModelFactory.set.
 */
package run.kit.feedback.service.model;

import run.kit.data.StatusUtils;
import run.kit.data.record.LIStatusRecord;

public class FeedbackInfo extends LIStatusRecord{

    /**
     * These are distinct single bits, 16 and 32, so the two flags do not overlap.
     */
    public static final int REPLIED=1<<4;
    public static final int RESOLVED=1<<5;

    protected String player;
    protected String staff;
    protected String contact;
    protected String type;
    protected String title;
    protected String question;
    protected String answer;
    protected String image;
    protected int imageSize;

    /**
     * Starts every string empty and the size at zero, so a factory-made instance never holds null
     * before set is called.
     */
    protected FeedbackInfo() {
        this.player="";
        this.staff="";
        this.contact="";
        this.type="";
        this.title="";
        this.question="";
        this.answer="";
        this.image="";
        this.imageSize=0;
        }

    /**
     * Each null string argument is replaced with "", so the getters of an object built here never
     * return null.
     */
    public FeedbackInfo(long id, int status, String player, String staff, String contact, String type, String title, String question, String answer, String image, int imageSize, long createTime, long updateTime, long expireTime) {
        super(id, status, createTime, updateTime, expireTime);
        if (staff==null) staff="";
        if (contact==null) contact="";
        if (type==null) type="";
        if (title==null) title="";
        if (question==null) question="";
        if (answer==null) answer="";
        if (image==null) image="";
        this.player=player==null?"":player;
        this.staff=staff;
        this.contact=contact;
        this.type=type;
        this.title=title;
        this.question=question;
        this.answer=answer;
        this.image=image;
        this.imageSize=imageSize;
        }

    /**
     * Both tests are delegated to StatusUtils with the flag constant.
     */
    public boolean isReplied() { return StatusUtils.is(this,REPLIED); }
    public boolean isResolved() { return StatusUtils.is(this,RESOLVED); }

    public String getPlayer() { return player; }
    public String getStaff() { return staff; }
    public String getContact() { return contact; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getQuestion() { return question; }
    public String getAnswer() { return answer; }
    public String getImage() { return image; }
    public int getImageSize() { return imageSize; }

}
