/*
 * Contract for a mutable string-keyed attachment store with overwrite and add-if-absent forms,
 * taking single entries, maps or another Attachments as the source.
 */
package run.kit.service.framework;

import java.util.Map;

public interface Attachments {
    void addAttachments(Map<String, Object> attachments);

    void addAttachments(Attachments attachments);

    void addAttachmentsIfAbsent(Map<String, Object> attachments);

    void addAttachmentsIfAbsent(Attachments attachments);

    void setAttachment(String key, Object value);

    void setAttachmentIfAbsent(String key, Object value);

    void removeAttachment(String key);

    void clearAttachments();

    Object getAttachment(String key);

    boolean hasAttachment(String key);

    Map<String,Object> getAttachments();
}
