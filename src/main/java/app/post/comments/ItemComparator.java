package app.post.comments;

import app.chat.model.LikeModel;
import app.util.CollectionUtils;

import java.util.Comparator;

/**
 * Orders by likeCount through CollectionUtils.compare; a non-LikeModel element makes the cast throw
 * ClassCastException.
 */
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return CollectionUtils.compare(((LikeModel) o1).likeCount, ((LikeModel) o2).likeCount);
    }
}
