/*
 * Like record whose toMap renames likerId, likerName and likerThumb to id, name and thumb and
 * boxes likeCount, which starts at 0.
 */
package app.chat.model;

import java.util.HashMap;
import java.util.Map;

public final class LikeModel {
    public String likerId = "";
    public String likerName = "";
    public String likerThumb = "";
    public int likeCount;

    public final Map<?, ?> toMap() {
        Map hashMap = new HashMap();
        hashMap.put("id", this.likerId);
        hashMap.put("name", this.likerName);
        hashMap.put("thumb", this.likerThumb);
        hashMap.put("likeCount", Integer.valueOf(this.likeCount));
        return hashMap;
    }
}
