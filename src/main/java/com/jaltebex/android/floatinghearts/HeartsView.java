/*
 * A transparent Rajawali surface view that draws floating hearts through a HeartsRenderer. The
 * constructor reads three floats from XML attributes into the renderer's Config, then sets up a 60
 * fps, on-top, translucent surface. renderModel scales a Model's bitmap to 100 pixels wide while
 * keeping its aspect ratio, then asks the renderer to spawn a heart from it. Calls to renderModel
 * synchronize on the view, so spawns from different threads run one at a time.
 */
package com.jaltebex.android.floatinghearts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;

import java.util.Objects;

import effects.hearts.HeartsRenderer;
import effects.hearts.ThemeAttrs;
import kotlin.jvm.internal.Intrinsics;

public final class HeartsView extends org.rajawali3d.view.SurfaceView {
    public final HeartsRenderer renderer;

    /**
     * Pairs an id with a bitmap. Equality and hashing use both fields, so two models with the same
     * id but different bitmaps are not equal.
     */
    public static final class Model {
        public final int id;
        public final Bitmap bitmap;

        public Model(int id, Bitmap bitmap) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            this.id = id;
            this.bitmap = bitmap;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Model) && this.id == ((Model) other).id && Intrinsics.areEqual(this.bitmap, ((Model) other).bitmap);
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = (Integer.hashCode(this.id) * 31) + (this.bitmap != null ? this.bitmap.hashCode() : 0);
            return hashCode;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Model(id=");
            builder.append(this.id);
            builder.append(", bitmap=");
            builder.append(this.bitmap);
            builder.append(')');
            return builder.toString();
        }
    }

    public HeartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        HeartsRenderer heartsRenderer = new HeartsRenderer(context);
        this.renderer = heartsRenderer;
        if (attrs != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, ThemeAttrs.ATTRS);
            // The index follows ThemeAttrs.ATTRS: 2 is floating time (default 5), 1 is the size
            // coefficient (default 1), and 0 is explosiveness (default 2).
            float newFloatingTime = obtainStyledAttributes.getFloat(2, 5.0f);
            float newSizeCoeff = obtainStyledAttributes.getFloat(1, 1.0f);
            float newExplosivnes = obtainStyledAttributes.getFloat(0, 2.0f);
            // Only requires the renderer's current config to be non-null; the new Config built
            // below replaces it completely.
            Objects.requireNonNull(getConfig());
            HeartsRenderer.Config config = new HeartsRenderer.Config(newFloatingTime, newExplosivnes, newSizeCoeff);
            Intrinsics.checkParameterIsNotNull(config, "config");
            Intrinsics.checkParameterIsNotNull(config, "newConfig");
            this.renderer.config = config;
            // Frees the TypedArray after all three reads; reading from it after this point is not
            // allowed.
            obtainStyledAttributes.recycle();
        }
        setFrameRate(60.0d);
        setZOrderOnTop(true);
        // Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; the alpha
        // channel plus a translucent holder format let content behind the view show through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setTransparent(true);
        setSurfaceRenderer(heartsRenderer);
    }

    public final HeartsRenderer.Config getConfig() {
        return this.renderer.config;
    }

    // Bit 2 of the mask selects the default explosiveness instead of the given one.
    public static void renderModel(HeartsView heartsView, Model model, float requestedExplosiveness, int defaultsMask) {
        float explosivnes;
        if ((defaultsMask & 2) != 0) {
            explosivnes = 1.5f;
        } else {
            explosivnes = requestedExplosiveness;
        }
        // Locking the view means only one heart is scaled and spawned at a time.
        synchronized (heartsView) {
            Intrinsics.checkParameterIsNotNull(model, "model");
            int widthToSet = 100;
            // Height is divided by the same factor that brings the width to 100. For example, a
            // 400x300 bitmap gives a factor of 400/100 = 4, so the height is 300/4 = 75 and the
            // heart is 100x75.
            int height = (int) (model.bitmap.getHeight() / (((float) model.bitmap.getWidth()) / 100));
            int scaledHeight = height;
            Bitmap scaledToDensity = Bitmap.createScaledBitmap(model.bitmap, widthToSet, scaledHeight, true);
            HeartsRenderer heartsRenderer = heartsView.renderer;
            Intrinsics.checkExpressionValueIsNotNull(scaledToDensity, "resultBitmap");
            // The literal 100 matches widthToSet, so the renderer receives the same size as the
            // scaled bitmap.
            heartsRenderer.spawnHeart(scaledToDensity, 100, scaledHeight, model.id, explosivnes);
        }
    }
}
