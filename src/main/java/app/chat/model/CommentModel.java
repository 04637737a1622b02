/*
 * Serializable comment whose toMap gives the key and value form of its five fields.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CommentModel implements Serializable {
    public String commentId = "";
    public String commenterName = "";
    public String commenterThumb = "";
    public String commentText = "";
    /**
     * Defaults to the creation time in epoch milliseconds, as a decimal string.
     */
    public String datePosted = String.valueOf(System.currentTimeMillis());

    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        // Map keys differ from the field names: commentId becomes id, commenterName becomes name,
        // commenterThumb becomes thumb.
        hashMap.put("id", this.commentId);
        hashMap.put("name", this.commenterName);
        hashMap.put("thumb", this.commenterThumb);
        hashMap.put("commentText", this.commentText);
        hashMap.put("datePosted", this.datePosted);
        return hashMap;
    }
}
