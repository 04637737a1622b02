/*
 * A Lottie animation view kept square by measuring with the width spec for both dimensions.
 */
package com.evdera.games.commonresources.customUI;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class SquaredLottieAnimationView extends LottieAnimationView {

    public SquaredLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the measured height follow the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
