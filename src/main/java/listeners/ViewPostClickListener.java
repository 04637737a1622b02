/*
 * Handles several controls on the ViewPost screen with one listener class: back, the map location,
 * closing or opening the poster's profile, the love tap and the two love containers. Each instance
 * stores a mode and the ViewPost activity, and onClick dispatches on the mode, reading and
 * updating the activity's fields such as pendingLoveCount, the love labels and the
 * SharedState.enabled flag. Mode 4 alone also looks at the tapped view's id, so one instance can
 * serve both love containers.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdera.games.xuserprofile.ViewPost.ViewPost;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wellabex.abouttodie.R;
import com.jaltebex.android.floatinghearts.HeartsView;

import app.chat.model.LikeModel;
import app.chat.model.PostInteractions;
import app.comments.SessionPrefs;
import app.media.SharedState;
import app.post.comments.PostClickListener;
import app.post.comments.PostItemComparator;

import app.scaleeffect.ScaleTouchEffect;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener for several ViewPost controls, which target must be. The case order in the switch
 * differs from mode order, and any unlisted mode throws.
 */
public final class ViewPostClickListener implements View.OnClickListener {
    /**
     * The ViewPost activity, held as Object and cast in every branch; a different type throws
     * ClassCastException on the first click.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 back, 1 map, 2 close or open profile, 3 love tap, 4 love
     * containers.
     */
    public final int mode;
    @Override
    public final void onClick(final View view) {
        final int mode = this.mode;
        switch (mode) {
            default: {
                // Throwing null raises a NullPointerException, so a mode outside 0 to 4 fails only
                // when the view is tapped.
                throw null;
            }
            // Delegates to the activity's back handling rather than calling finish directly.
            case 0: {
                ((ViewPost)this.target).onBackPressed();
                return;
            }
            case 2: {
                // Opened from the discover page on someone else's post, this opens the poster's
                // profile and does not finish. On the user's own post it sets refreshFeed and then
                // finishes.
                if (((ViewPost)this.target).fromDiscoverPage) {
                    // The poster's id is compared with the user id kept in session preferences;
                    // Intrinsics.areEqual treats two nulls as equal, so a post with no poster id
                    // and no stored user id counts as the user's own.
                    if (!Intrinsics.areEqual((Object)((ViewPost)this.target).getClickedPostData().postedByUserID, (Object)((ViewPost)this.target).getSharedPrefHelper().getUserId())) {
                        final ViewPost viewPost = (ViewPost)this.target;
                        // Returning here skips finish, so ViewPost stays open after the profile is
                        // opened.
                        ViewPost.openProfile(viewPost, viewPost.getClickedPostData().postedByUserID);
                        return;
                    }
                    // Set only on the discover-page path for the user's own post; from any other
                    // entry point finish runs without touching the flag.
                    SharedState.enabled = true;
                }
                ((ViewPost)this.target).finish();
                return;
            }
            case 1: {
                // Any exception while building or starting the intent, such as no activity able to
                // handle the view action, is caught below.
                try {
                    // The query is the place and the country joined by a comma and a space, so
                    // place Paris and country France give Paris, France; a null field appears as
                    // the text null because string concatenation is used.
                    final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://maps.google.com/maps?" + "q=" + ((ViewPost)this.target).getClickedPostData().locationPlace + ", " + ((ViewPost)this.target).getClickedPostData().locationCountry));
                    ((ViewPost)this.target).startActivity(intent);
                } catch (Exception ignored) {
                    // Opening the map is best-effort.
                }
                // Reached whether or not the intent started, so a failed map open gives the user
                // no message.
                return;
            }
            case 3: {
                final ViewPost post = (ViewPost)this.target;
                final HeartsView flyingLoveHearts = post.flyingLoveHearts;
                // Both animation fields must be set; if either is null the branch ends in an
                // uninitialised-property exception before any count or label changes.
                if (flyingLoveHearts != null) {
                    final HeartsView.Model heartsAnimationConfig = post.heartsAnimationConfig;
                    if (heartsAnimationConfig != null) {
                        // Each tap adds one to pendingLoveCount and flags likeUpdatePending. Both
                        // labels then show their stored count combined with pendingLoveCount and "
                        // Loves".
                        HeartsView.renderModel(flyingLoveHearts, heartsAnimationConfig, 0.0f, 2);
                        final ViewPost updatedPost = (ViewPost)this.target;
                        updatedPost.likeUpdatePending = true;
                        // The increment happens before the labels are written, so the first tap
                        // already shows one extra love.
                        ++updatedPost.pendingLoveCount;
                        final TextView totalLovesText = updatedPost.getTotalLovesCountText();
                        final ViewPost totalPost = (ViewPost)this.target;
                        totalLovesText.setText((CharSequence)(totalPost.totalLoveCount + totalPost.pendingLoveCount + " Loves"));
                        final TextView likesFromMeCountText = ((ViewPost)this.target).getLikesFromMeCountText();
                        final ViewPost myPost = (ViewPost)this.target;
                        // Both labels are rebuilt from stored counts plus pendingLoveCount on
                        // every tap, so repeated taps never compound earlier label text.
                        likesFromMeCountText.setText((CharSequence)(myPost.currentUserLoveCount + myPost.pendingLoveCount + " Loves"));
                        return;
                    }
                    // Thrown when the hearts config was never set, even though the hearts view
                    // exists.
                    Intrinsics.throwUninitializedPropertyAccessException("flyingObjectModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("flyingLovesView");
                throw null;
            }
            case 4: {
                // The tapped view's id picks the action. Ids other than the two love containers do
                // nothing.
                Intrinsics.checkNotNullExpressionValue((Object)view, "it");
                // The check above throws if view is null, so a null view fails before any id
                // comparison.
                final int id = view.getId();
                // The total-loves container opens a bottom sheet listing everyone who loved the
                // post.
                if (id == R.id.totalLovesContainerFrame) {
                    final ViewPost viewPost = (ViewPost)this.target;
                    // postDetails supplies the likes list; if it is unset the sheet is never
                    // built.
                    final PostInteractions likesAndCommentModel = viewPost.postDetails;
                    if (likesAndCommentModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("likesAndCommentModel");
                        throw null;
                    }
                    // Rows in the sheet follow the order of lovers, so ranks reflect that order.
                    final List<LikeModel> lovers = kotlin.collections.CollectionsKt.reversed(kotlin.collections.CollectionsKt.sortedWith(likesAndCommentModel.likes, new PostItemComparator<>()));
                    // The stored user id is used only to find and mark the current user's row.
                    final SessionPrefs sharedPrefHelper = viewPost.sharedPrefHelper;
                    if (sharedPrefHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefHelper");
                        throw null;
                    }
                    final String userId = sharedPrefHelper.getUserId();
                    final LayoutInflater layoutInflater = viewPost.getLayoutInflater();
                    // Inflated with a null parent, so the sheet layout is attached only through
                    // setContentView below.
                    final View sheetView = layoutInflater.inflate(R.layout.bottomsheet_lovers_list, null);
                    // Rows are added to the loversList container inside the sheet layout, not to
                    // the sheet root.
                    final LinearLayout linearLayout = (LinearLayout)sheetView.findViewById(R.id.loversList);
                    // index walks lovers from 0, and the size is re-read on each pass, so the loop
                    // stops at the list's current length.
                    int index = 0;
                    int i;
                    while (true) {
                        i = lovers.size();
                        if (index >= i) {
                            break;
                        }
                        // The row inflator is a separate field from the layout inflater used for
                        // the sheet; if it is unset, the loop throws on the first row, while an
                        // empty list never reaches this check.
                        final LayoutInflater inflator = viewPost.inflator;
                        if (inflator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("inflator");
                            throw null;
                        }
                        // One row per lover. The rank label is 1-based, so index 0 shows "1".
                        final View loverRow = inflator.inflate(R.layout.item_lover, null);
                        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView)loverRow.findViewById(R.id.lover_ThumbFresco);
                        final TextView usernameText = (TextView)loverRow.findViewById(R.id.lover_Username);
                        final TextView loveCountText = (TextView)loverRow.findViewById(R.id.lover_LoveCount);
                        final TextView indexText = (TextView)loverRow.findViewById(R.id.lover_Index);
                        final TextView youTag = (TextView)loverRow.findViewById(R.id.you_Tag);
                        simpleDraweeView.setImageURI(lovers.get(index).likerThumb);
                        // nextIndex doubles as the shown rank and the next loop index, so the
                        // third lover has index 2 and shows 3.
                        final int nextIndex = index + 1;
                        Intrinsics.checkNotNullExpressionValue((Object)indexText, "indexText");
                        indexText.setText((CharSequence)String.valueOf(nextIndex));
                        Intrinsics.checkNotNullExpressionValue((Object)usernameText, "username");
                        usernameText.setText((CharSequence)lovers.get(index).likerName);
                        Intrinsics.checkNotNullExpressionValue((Object)loveCountText, "loveCount");
                        // Shows that lover's own likeCount, for example 5 Loves.
                        loveCountText.setText((CharSequence)(lovers.get(index).likeCount + " Loves"));
                        // The current user's row hides the rank and shows the you tag.
                        // Only other users' rows get a PostClickListener carrying
                        // their index.
                        if (Intrinsics.areEqual((Object)lovers.get(index).likerId, (Object)userId)) {
                            // The user's own row keeps its rank hidden and gets no click listener.
                            indexText.setVisibility(View.GONE);
                            Intrinsics.checkNotNullExpressionValue((Object)youTag, "youTag");
                            youTag.setVisibility(View.VISIBLE);
                        }
                        else {
                            indexText.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNullExpressionValue((Object)youTag, "youTag");
                            youTag.setVisibility(View.GONE);
                            // The click listener goes on the value ScaleTouchEffect.attach
                            // returns, and the PostClickListener receives the activity, the whole
                            // sorted list and this row's index.
                            ScaleTouchEffect.attach(loverRow).setOnClickListener(new PostClickListener(viewPost, lovers, index));
                        }
                        // Rows are appended in loop order, so the on-screen order matches lovers.
                        linearLayout.addView(loverRow);
                        index = nextIndex;
                    }
                    // With no likes the sheet still opens, just empty.
                    final BottomSheetDialog bsd = new BottomSheetDialog(viewPost);
                    // A new sheet is built on each tap, so rows from an earlier sheet are never
                    // reused.
                    bsd.setContentView(sheetView);
                    bsd.show();
                    return;
                }
                // Tapping the user's own love count only shows a toast; no count changes.
                if (id == R.id.lovesFromMeContainerFrame) {
                    // The toast repeats the label text, for example "3 Loves from you for this
                    // post".
                    final StringBuilder sb = new StringBuilder();
                    // Reads the label as currently displayed, so taps already made in mode 3 are
                    // included in the toast.
                    sb.append(((ViewPost)this.target).getLikesFromMeCountText().getText().toString());
                    sb.append(" from you for this post");
                    // These checks throw if the activity or the message is null, before the toast
                    // is built.
                    Intrinsics.checkNotNullParameter((Object)((ViewPost)this.target), "context");
                    Intrinsics.checkNotNullParameter((Object)sb.toString(), "msg");
                    Toast.makeText((ViewPost)this.target, (CharSequence)sb.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any other view id reaches this return and nothing happens.
                return;
            }
        }
    }

    /**
     * No range check is made; the mode is validated only by the switch when the view is clicked.
     */
    public ViewPostClickListener(final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
}
