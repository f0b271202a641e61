/*
 * Keeps string-keyed attachment values in one map that is never null after construction, backed by
 * a HashMap or, on request, a ConcurrentHashMap. Every key-based method turns a null key into "",
 * so null and "" name the same entry. The plain add and set methods overwrite existing entries,
 * while the IfAbsent forms keep whatever key is already present.
 */
package run.kit.service.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Attachable implements Attachments {
    private Map<String , Object> attachments ;

    /**
     *create a new non-synchronized map.
     */
    public Attachable() {
        this(false);
    }

    /**
     *
     * @param concurrent
     *          if true, attachment map will be synchronized.
     */
    public Attachable(boolean concurrent) {
        // ConcurrentHashMap rejects null values, so when concurrent is true, a null value passed
        // to any add or set method throws NullPointerException.
        attachments = concurrent ? new ConcurrentHashMap<String,Object>() : new HashMap<String,Object>();
    }

    /**
     * Uses the given map itself as storage rather than a copy, so changes through either reference
     * show in both; a null map is replaced by a new HashMap.
     */
    public Attachable(Map<String, Object> map){
        set(map);
    }
    @Override
    public void addAttachments(Map<String, Object> attachments) {
        if (attachments == null) {
            return;
        }

        Map<String ,Object> map = this.attachments;
        for (Map.Entry<String, Object> entry: attachments.entrySet()) {
            String key = entry.getKey();
            // Null keys become "", so entries keyed null and "" collapse into one, and the later
            // one in iteration wins.
            if(key == null){
                key = "";
            }
            map.put(key,entry.getValue());
        }
    }

    public void addAttachmentsIfAbsent(Map<String, Object> attachments) {
        if (attachments == null) {
            return;
        }

        Map<String, Object> map = this.attachments;
        for (Map.Entry<String, Object> entry : attachments.entrySet()) {
            String key = entry.getKey();
            if(key == null){
                key = "";
            }
            // containsKey is tested rather than get, so a key already mapped to null still counts
            // as present and is not overwritten.
            if(map.containsKey(key)){
                continue;
            }
            map.put( key,entry.getValue());
        }
    }

    @Override
    public void addAttachments(Attachments attachments) {
        if (attachments == null) {
            return;
        }
        addAttachments(attachments.getAttachments());
    }

    public void addAttachmentsIfAbsent(Attachments attachments) {
        if (attachments == null) {
            return;
        }
        addAttachmentsIfAbsent(attachments.getAttachments());
    }

    @Override
    public void setAttachment(String key, Object value) {
        if(key == null){
            key = "";
        }
        attachments.put(key, value);
    }

    public void setAttachmentIfAbsent(String key, Object value) {
        if(key == null){
            key = "";
        }
        Map<String,Object> map = this.attachments;
        if(map.containsKey(key)){
            return;
        }
        map.put(key,value);
    }

    public void removeAttachment(String key) {
        if(key == null){
            key = "";
        }
        attachments.remove(key);
    }

    public void clearAttachments() {
        attachments.clear();
    }

    @Override
    public Map<String, Object> getAttachments() {
        // Returns the live map, not a copy, so callers that change it change this object.
        return attachments;
    }

    public Object getAttachment(String key) {
        if(key == null){
            key = "";
        }
        return attachments.get(key);
    }

    public boolean hasAttachment(String key) {
        if(key == null){
            key = "";
        }
        return attachments.containsKey(key);
    }

    protected void set(Map<String,Object> map){
        this.attachments = map == null ? new HashMap<>() : map;
    }
}
