/*
 * Sorts LikeModel items by likeCount through CollectionUtils.compare; any other element type fails
 * with ClassCastException.
 */
package app.post.comments;

import app.chat.model.LikeModel;
import app.util.CollectionUtils;

import java.util.Comparator;

public final class PostItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return CollectionUtils.compare(((LikeModel) o1).likeCount, ((LikeModel) o2).likeCount);
    }
}
