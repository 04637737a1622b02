/*
 * A mutable group of six PostModel slots, any of which may be null. equals and hashCode compare
 * the slots in order, so two groups match only if each slot matches its counterpart. PostModel
 * does not override equals, so a slot matches only when it holds the same instance or both slots
 * are null. toString labels the value "SextuplePostModel" and prints each slot, showing "null" for
 * an empty one.
 */
package app.chat.model;

import app.util.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SextuplePost {

    /**
     * Public and mutable, so changing a slot after the group is placed in a hash-based collection
     * changes its hash code.
     */
    public PostModel postModelOne;
    public PostModel postModelTwo;
    public PostModel postModelThree;
    public PostModel postModelFour;
    public PostModel postModelFive;
    public PostModel postModelSix;

    public SextuplePost() {
        // The constructor below never reads the mask, so any value here gives six
        // null slots.
        this(null, null, null, null, null, null, 63);
    }

    // Each post fills its slot; the mask is not read.
    public SextuplePost(PostModel first, PostModel second, PostModel third, PostModel fourth, PostModel fifth, PostModel sixth, int mask) {
        this.postModelOne = first;
        this.postModelTwo = second;
        this.postModelThree = third;
        this.postModelFour = fourth;
        this.postModelFive = fifth;
        this.postModelSix = sixth;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SextuplePost)) {
            return false;
        }
        SextuplePost sextuplePost = (SextuplePost) obj;
        return Intrinsics.areEqual(this.postModelOne, sextuplePost.postModelOne) && Intrinsics.areEqual(this.postModelTwo, sextuplePost.postModelTwo) && Intrinsics.areEqual(this.postModelThree, sextuplePost.postModelThree) && Intrinsics.areEqual(this.postModelFour, sextuplePost.postModelFour) && Intrinsics.areEqual(this.postModelFive, sextuplePost.postModelFive) && Intrinsics.areEqual(this.postModelSix, sextuplePost.postModelSix);
    }

    @Override
    public int hashCode() {
        PostModel first = this.postModelOne;
        int lastHash = 0;
        int upToOne = (first != null ? first.hashCode() : 0) * 31;
        PostModel second = this.postModelTwo;
        int upToTwo = (upToOne + (second != null ? second.hashCode() : 0)) * 31;
        PostModel third = this.postModelThree;
        int upToThree = (upToTwo + (third != null ? third.hashCode() : 0)) * 31;
        PostModel fourth = this.postModelFour;
        int upToFour = (upToThree + (fourth != null ? fourth.hashCode() : 0)) * 31;
        PostModel fifth = this.postModelFive;
        int upToFive = (upToFour + (fifth != null ? fifth.hashCode() : 0)) * 31;
        PostModel sixth = this.postModelSix;
        if (sixth != null) {
            lastHash = sixth.hashCode();
        }
        return upToFive + lastHash;
    }

    @Override
    public String toString() {
        // Each slot is appended with StringBuilder.append(Object), which prints the PostModel's
        // own toString.
        StringBuilder builder = CollectionUtils.startBuilder("SextuplePostModel(postModelOne=");
        builder.append(this.postModelOne);
        builder.append(", postModelTwo=");
        builder.append(this.postModelTwo);
        builder.append(", postModelThree=");
        builder.append(this.postModelThree);
        builder.append(", postModelFour=");
        builder.append(this.postModelFour);
        builder.append(", postModelFive=");
        builder.append(this.postModelFive);
        builder.append(", postModelSix=");
        builder.append(this.postModelSix);
        builder.append(")");
        return builder.toString();
    }
}
