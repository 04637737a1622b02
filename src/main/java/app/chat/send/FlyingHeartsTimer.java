/*
 * Drives a burst of flying hearts from a CountDownTimer: each tick renders the fragment's
 * heartsSpec model in its heartsView, and onFinish does nothing, so the hearts just stop when the
 * countdown ends. Both fields are read from the fragment on every tick, so they must be set before
 * start() is called.
 */
package app.chat.send;

import android.os.CountDownTimer;

import com.jaltebex.android.floatinghearts.HeartsView;

/** Emits a flying heart on every tick of the countdown. **/
public final class FlyingHeartsTimer extends CountDownTimer {

    public final GlobalChatFragment chatFragment;

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        GlobalChatFragment globalChatFragment = chatFragment;
        HeartsView heartsView = globalChatFragment.heartsView;
        if (heartsView != null) {
            HeartsView.Model model = globalChatFragment.heartsSpec;
            if (model != null) {
                HeartsView.renderModel(heartsView, model, 0.0F, 2);
                return;
            }
            // A null model or view throws from onTick instead of skipping the tick.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("flyingObjectModel");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("flyingLovesView");
        throw null;
    }

    /**
     * millisInFuture: total milliseconds, countDownInterval: tick interval; 3000 and 500 give about six hearts.
     */
    public FlyingHeartsTimer(GlobalChatFragment globalChatFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        chatFragment = globalChatFragment;
    }
}
