/*
 * Shows an image through the Fresco pipeline and reshapes the view to match it. Each call to
 * setImageURI builds a new controller that reuses the current one and attaches loadListener. That
 * listener's callbacks set the view's aspect ratio from the reported image width and height, first
 * when an intermediate image is set and again for the final image.
 */
package com.evdera.games.commonresources.customUI;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class CustomDraweeView extends SimpleDraweeView {

    public CustomDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Resizes the view to the aspect ratio of the loaded image
    public final ControllerListener loadListener = new BaseControllerListener() {
        @Override
        public void onIntermediateImageSet(String id, Object imageInfo) {
            ImageInfo info = (ImageInfo) imageInfo;
            if (info != null) {
                // The float cast keeps the fraction: a 1200 by 800 image gives 1.5, where integer
                // division would give 1.
                setAspectRatio((float) info.getWidth() / info.getHeight());
            }
        }

        @Override
        public void onFinalImageSet(
                String id,
                Object imageInfo,
                Animatable animatable) {
            ImageInfo info = (ImageInfo) imageInfo;
            if (info != null) {
                // Repeats the intermediate step, so the final image, whose size may differ, sets
                // the ratio last.
                setAspectRatio((float) info.getWidth() / info.getHeight());
            }
        }
    };

    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        // The cast expects the view's builder to be the pipeline builder; attaching loadListener
        // here is what links each load to the aspect-ratio updates.
        PipelineDraweeControllerBuilder draweeCtrBuilder = (PipelineDraweeControllerBuilder) getControllerBuilder();
        draweeCtrBuilder.setControllerListener(loadListener);
        draweeCtrBuilder.setCallerContext(callerContext);
        AbstractDraweeControllerBuilder builder = draweeCtrBuilder.setUri(uri);
        // Handing over the current controller lets the builder reuse it instead of starting from
        // nothing for every new URI.
        builder.setOldController(this.getController());
        DraweeController ctr = builder.build();
        setController(ctr);
    }
}
