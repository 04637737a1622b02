/*
 * Floats textured planes through a Rajawali 3D scene. The constructor sets the default Config and
 * a 60 fps frame rate, and initScene pulls the camera back along Z. Each spawnHeart call adds one
 * plane that grows in, drifts up a randomized cubic Bézier path, then shrinks out, and a listener
 * removes it from the scene when the path animation ends. Materials are cached per index in
 * textures, so a bitmap is turned into a texture only the first time its index is seen. The public
 * config field is read on every spawn, so replacing it affects only hearts spawned afterwards.
 */
package effects.hearts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.animation.DecelerateInterpolator;

import java.util.Random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rajawali3d.animation.Animation;
import org.rajawali3d.animation.IAnimationListener;
import org.rajawali3d.animation.ScaleAnimation3D;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.vector.Vector3;
import org.rajawali3d.renderer.Renderer;

public final class HeartsRenderer extends Renderer {

    public static final HeartsRenderer.Companion companion = new HeartsRenderer.Companion((DefaultConstructorMarker) null);

  /**
   * Set in the static block to xMax 5, floatingTimeCoeff 2, sizeCoeff 1, and copied into each new
   * renderer's config.
   */
  public static final Config DEFAULT_CONFIG;

    @Override
    public void initScene() {

      org.rajawali3d.cameras.Camera camera = getCurrentCamera();
      Intrinsics.checkExpressionValueIsNotNull(camera, "currentCamera");
      // Planes are created around z = 0, so this value sets how far the camera sits from them.
      camera.setZ(4.2);

    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onTouchEvent(android.view.MotionEvent event) {
    }

    public HeartsRenderer.Config config;
    /**
     * One material per caller-supplied index, reused by every later heart with that index.
     */
    public final SparseArray<org.rajawali3d.materials.Material> textures;
    public final Random random;

    public HeartsRenderer(Context context) {
        super(context);
        this.config = DEFAULT_CONFIG;
        this.textures = new SparseArray<>();
        random = new Random();

        Intrinsics.checkParameterIsNotNull(context, "context");
         this.mContext = context;
        // Asks the renderer for 60 frames per second.
        this.setFrameRate(60.0);

    }

  /**
   * The bitmap, width and height only matter on the first call for an index (the texture) and on
   * every call (the aspect ratio); travelY is the vertical distance before random scaling.
   */
  public final void spawnHeart(Bitmap bitmap, int width, int height, int index, float travelY) {

    // Looked up before the bitmap null check, so a cached index reuses its material whatever
    // bitmap is passed.
    org.rajawali3d.materials.Material texture = this.textures.get(index);

      Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
      if (texture == null) {
          texture = new org.rajawali3d.materials.Material();
          org.rajawali3d.materials.methods.DiffuseMethod.Lambert material = new org.rajawali3d.materials.methods.DiffuseMethod.Lambert();
          // The method was just created, so this comparison never matches and the Lambert method
          // is always set.
          if (texture.getDiffuseMethod() != material) {
              texture.setDiffuseMethod(material);
          }
          // As an ARGB int, 0 is transparent black, so the texture alone gives the plane its look.
          texture.setColor(0);

            try {
                // Appending the index gives each cached material a distinct texture name.
                String textureName = "Earth" + index;
                Bitmap textureBitmap = Bitmap.createBitmap(bitmap);

                Texture textureMap = new Texture(textureName, textureBitmap);

                texture.addTexture(textureMap);
            } catch (org.rajawali3d.materials.textures.ATexture.TextureException e) {

                  String message = e.toString();
                  Log.e("HEARTS_RENDERER", message);

            }

          textures.put(index, texture);
      }

      // scale falls in [0.7, 1.0) and shrinks size, path, and timing together.
      float scale = this.random.nextFloat() * 0.3F + 0.7F;
      // sign chooses which side the path swings toward first.
      int sign = this.random.nextBoolean() ? 1 : -1;
      Vector3 start = new Vector3(0.0D, -1.5D, 0.0D);

      float xMax = this.config.xMax;
      // Example: sign 1, xMax 5, scale 0.8, travelY 3 gives offsetX -4, control1 (-0.67, 0.8),
      // control2 (1.33, 1.6), end (-0.8, 2.4), all starting from (0, -1.5).
      double offsetX = -sign * xMax * scale;
      Vector3 control1 = new Vector3(offsetX / 6.0D, travelY / 3.0D * scale, 0.0D);
      double travel = travelY * scale;
      Vector3 control2 = new Vector3(sign * xMax * scale / 3.0D, travel / 1.5D, 0.0D);
      Vector3 end = new Vector3(offsetX / 5.0D, travel / 1.0D, 0.0D);
      org.rajawali3d.curves.CubicBezierCurve3D path = new org.rajawali3d.curves.CubicBezierCurve3D(start, control1, control2, end);
      // Example: scale 0.8 and sizeCoeff 1 give size 0.24.
      float size = scale * 0.3F * this.config.sizeCoeff;
      float sizeX;
      float sizeY;
      // Plane takes width then height, so passing sizeY, sizeX makes the longer image side equal
      // size and keeps the aspect ratio; a 200x100 bitmap with size 0.24 gives a 0.24 by 0.12
      // plane.
      if (width >= height) {
        sizeX = (float)height / (float)width * size;
        sizeY = size;
      } else {
        sizeX = size;
        sizeY = (float)width / (float)height * size;
      }

      final org.rajawali3d.primitives.Plane heart = new org.rajawali3d.primitives.Plane(sizeY, sizeX, 1, 1);
      heart.setScaleX(1.0D);
      heart.setScaleY(1.0D);
      heart.setMaterial(texture);
      heart.setTransparent(true);
      this.getCurrentScene().addChild(heart);
      org.rajawali3d.animation.AnimationGroup heartAnimations = new org.rajawali3d.animation.AnimationGroup();
      Vector3 fullScale = new Vector3(1.0D, 1.0D, 1.0D);
      ScaleAnimation3D scaleIn = new ScaleAnimation3D(fullScale);
      // The grow-in lasts 420 to 600 ms depending on scale.
      scaleIn.setDurationMilliseconds((long)(600.0F * scale));
      scaleIn.setTransformable3D(heart);
      heartAnimations.addAnimation(scaleIn);
      org.rajawali3d.animation.SplineTranslateAnimation3D translation = new org.rajawali3d.animation.SplineTranslateAnimation3D(path);
      // Base flight is 3500 to 5000 ms; the default floatingTimeCoeff of 2 makes it 7 to 10
      // seconds.
      float duration = 5000.0F * scale;
      translation.setDurationMilliseconds((long)(this.config.floatingTimeCoeff * duration));
      translation.setTransformable3D(heart);
      // The heart moves fastest at the start and slows as it nears the end point.
      translation.setInterpolator(new DecelerateInterpolator());
      IAnimationListener listener = new IAnimationListener() {
        @Override
        public void onAnimationRepeat(Animation animation) {
            Intrinsics.checkParameterIsNotNull(animation, "animation");
        }

        @Override
        public void onAnimationStart(Animation animation) {
            Intrinsics.checkParameterIsNotNull(animation, "animation");
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when the path animation finishes, which is when the heart is taken out of the
            // scene.
            Intrinsics.checkParameterIsNotNull(animation, "animation");
            // Remove the heart from the scene and detach this listener once it has floated away
            org.rajawali3d.scene.Scene scene = HeartsRenderer.this.getCurrentScene();
            org.rajawali3d.primitives.Plane plane = heart;

            scene.removeChild(plane);
            if (animation.isPlaying()) {
                throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
            }
            animation.unregisterListener(this);
        }

        @Override
        public void onAnimationUpdate(Animation animation, double realTime) {
            Intrinsics.checkParameterIsNotNull(animation, "animation");
        }
      };
      // translation was just created and not played, so registration goes ahead.
      if (translation.isPlaying()) {
          throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
      }
      translation.registerListener(listener);
      heartAnimations.addAnimation(translation);
      Vector3 zeroScale = new Vector3(0.0D, 0.0D, 0.0D);
      ScaleAnimation3D scaleOut = new ScaleAnimation3D(zeroScale);
      // The delay is in seconds: with duration 4000 and coefficient 2, 8000 - 800 = 7200 ms gives
      // 7.2, and the 300 ms shrink ends at 7.5 s, before the path ends at 8 s.
      scaleOut.setDelayDelta((long)((int)(duration * this.config.floatingTimeCoeff) - 800) / 1000.0D);
      scaleOut.setDurationMilliseconds(300L);
      scaleOut.setTransformable3D(heart);
      heartAnimations.addAnimation(scaleOut);
      org.rajawali3d.scene.Scene scene = this.getCurrentScene();
      // The group must be registered with the scene before play so the scene steps all three
      // animations, which start together apart from scaleOut's delay.
      scene.registerAnimation(heartAnimations);
      heartAnimations.play();
  }



  /**
   * Immutable value holder for the spawn parameters, with value-based equals and hashCode.
   */
  public static final class Config {
        public final float xMax;
        public final float floatingTimeCoeff;
        public final float sizeCoeff;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            String prefix = "Config(xMax=";

            String result = builder.append(prefix).append(this.xMax).append(", floatingTimeCoeff=").
                    append(this.floatingTimeCoeff).append(", sizeCoeff=").append(this.sizeCoeff).
                    append(")").toString();

            return result;
        }

        @Override
        public int hashCode() {
            int xMaxHash = Float.floatToIntBits(this.xMax);
            int floatingTimeHash = Float.floatToIntBits(this.floatingTimeCoeff);
            int sizeHash = Float.floatToIntBits(this.sizeCoeff);

            // Combines the three bit patterns with the usual multiplier 31, so Configs that are
            // equal give equal hashes.
            return ((xMaxHash * 31 + floatingTimeHash) * 31 + sizeHash);
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof HeartsRenderer.Config) {
                    HeartsRenderer.Config other = (HeartsRenderer.Config)o;
                    // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0,
                    // matching the floatToIntBits hashes.
                    if (Float.compare(this.xMax, other.xMax) == 0 && Float.compare(this.floatingTimeCoeff, other.floatingTimeCoeff) == 0 && Float.compare(this.sizeCoeff, other.sizeCoeff) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public Config( float xMax,  float floatingTimeCoeff,  float sizeCoeff) {
            super();
            this.xMax = xMax;
            this.floatingTimeCoeff = floatingTimeCoeff;
            this.sizeCoeff = sizeCoeff;
        }
    }

    public static final class Companion {

        public Companion( DefaultConstructorMarker constructorMarker) {
        }
    }

    static {

        DEFAULT_CONFIG = new HeartsRenderer.Config(5.0F, 2.0F, 1.0F);
    }
 }
