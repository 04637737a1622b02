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

import l.b.g.d;
import l.b.g.f;
import l.b.m.g.g;
import l.b.p.k;
import l.b.q.j;

/**
 * Spawns textured hearts that scale in, float along a curve, shrink out, and then leave the scene.
 */
public final class HeartsRenderer extends k {

    public static final HeartsRenderer.Companion companion = new HeartsRenderer.Companion((DefaultConstructorMarker) null);

  public static final Config DEFAULT_CONFIG;

    @Override
    public void k() {

      l.b.a camera = this.A.s;
      Intrinsics.b(camera, "currentCamera");
      camera.q.r = 4.2;
      camera.z = true;

    }

    public HeartsRenderer.Config config;
    public final SparseArray<l.b.m.b> textures;
    public final Random random;

    /**
     * Starts with DEFAULT_CONFIG and an empty per-index texture cache.
     */
    public HeartsRenderer(Context context) {
        super(context);
        this.config = DEFAULT_CONFIG;
        this.textures = new SparseArray<>();
        random = new Random();

        Intrinsics.f(context, "context");
         this.b_3 = context;
        this.b(60.0);

    }

  /**
   * index keys the texture cache, width and height only set the aspect ratio, and travelY is the
   * end height before scaling.
   */
  public final void spawnHeart(Bitmap bitmap, int width, int height, int index, float travelY) {

    // Built once per index and reused, so later calls with the same index ignore their bitmap.
    l.b.m.b texture = this.textures.get(index);

      Intrinsics.f(bitmap, "bitmap");
      if (texture == null) {
          texture = new l.b.m.b();
          l.b.m.d.a material = new l.b.m.d.a();
          if (texture.d != material) {
              texture.d = material;
              texture.e_4 = true;
          }
          texture.l_3[0] = (float)Color.red(0) / 255.0F;
          texture.l_3[1] = (float)Color.green(0) / 255.0F;
          texture.l_3[2] = (float)Color.blue(0) / 255.0F;
          texture.l_3[3] = (float)Color.alpha(0) / 255.0F;
          l.b.m.f.e_2 shader = texture.b_3;
          if (shader != null) {
              shader.H(texture.l_3);
          }

            try {
                String textureName = "Earth" + index;
                Bitmap textureBitmap = Bitmap.createBitmap(bitmap);

                g textureMap = new g(textureName, textureBitmap);

                texture.a(textureMap);
            } catch (l.b.m.g.c.b e) {

                  // On failure the error is only logged, and the entry is still cached without
                  // this bitmap.
                  String message = e.toString();
                  Log.e("HEARTS_RENDERER", message);

            }

          textures.put(index, texture);
      }

      // scale lies in [0.7, 1.0) and drives size, path length and timing together.
      float scale = this.random.nextFloat() * 0.3F + 0.7F;
      int sign = this.random.nextBoolean() ? 1 : -1;
      l.b.n.f.a start = new l.b.n.f.a(0.0D, -1.5D, 0.0D);

      // Example with xMax 5, scale 0.8, sign 1 and travelY 3: offsetX is -4, the control points
      // are (-0.67, 0.8) and (1.33, 1.6), and the end is (-0.8, 2.4).
      float xMax = this.config.xMax;
      double offsetX = -sign * xMax * scale;
      l.b.n.f.a control1 = new l.b.n.f.a(offsetX / 6.0D, travelY / 3.0D * scale, 0.0D);
      double travel = travelY * scale;
      l.b.n.f.a control2 = new l.b.n.f.a(sign * xMax * scale / 3.0D, travel / 1.5D, 0.0D);
      l.b.n.f.a end = new l.b.n.f.a(offsetX / 5.0D, travel / 1.0D, 0.0D);
      l.b.j.a path = new l.b.j.a(start, control1, control2, end);
      // With scale 0.8 and sizeCoeff 1, size is 0.24.
      float size = scale * 0.3F * this.config.sizeCoeff;
      float sizeX;
      float sizeY;
      // The larger bitmap side gets the full size and the other gets the ratio, so 200x100 gives
      // 0.24 and 0.12. Both sides 0 give NaN.
      if (width >= height) {
        sizeX = (float)height / (float)width * size;
        sizeY = size;
      } else {
        sizeX = size;
        sizeY = (float)width / (float)height * size;
      }

      final l.b.o.c heart = new l.b.o.c(sizeY, sizeX);
      heart.r.p = 1.0D;
      heart.z = true;
      heart.r.q = 1.0D;
      heart.z = true;
      heart.w(texture);
      heart.N = true;
      heart.X = true;
      heart.Y = 770;
      heart.Z = 771;
      heart.b0 = false;
      this.A.c(new j(this.A, heart));
      l.b.g.c heartAnimations = new l.b.g.c();
      l.b.n.f.a fullScale = new l.b.n.f.a(1.0D, 1.0D, 1.0D);
      f scaleIn = new f(fullScale);
      // Scale-in lasts 600 * scale, e.g. 480 for scale 0.8.
      scaleIn.h((long)(600.0F * scale));
      scaleIn.n = heart;
      heartAnimations.n.add(scaleIn);
      l.b.g.g translation = new l.b.g.g(path);
      // With scale 0.8 and the default coefficient 2, the float lasts 4000 * 2 = 8000.
      float duration = 5000.0F * scale;
      translation.h((long)(this.config.floatingTimeCoeff * duration));
      translation.n = heart;
      translation.e = new DecelerateInterpolator();
      d listener = new d() {
        @Override
        public void b(l.b.g.a animation) {
            Intrinsics.f(animation, "animation");
        }

        @Override
        public void c(l.b.g.a animation) {
            Intrinsics.f(animation, "animation");
        }

        @Override
        public void d(l.b.g.a animation) {
            Intrinsics.f(animation, "animation");
            // Remove the heart from the scene and detach this listener once it has floated away
            l.b.q.k scene = HeartsRenderer.this.A;
            l.b.o.c plane = heart;

            scene.c(new l.b.q.b(scene, plane));
            if (animation.a()) {
                throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
            }
            animation.b.remove(this);
        }

        @Override
        public void a(l.b.g.a animation, double realTime) {
            Intrinsics.f(animation, "animation");
        }
      };
      // The listener can only be registered while this guard passes, and it is added at most once.
      if (translation.a()) {
          throw new RuntimeException("Listeners can only be added and removed when the animation is not playing.");
      }
      if (!translation.b.contains(listener)) {
          translation.b.add(listener);
      }
      heartAnimations.n.add(translation);
      l.b.n.f.a zeroScale = new l.b.n.f.a(0.0D, 0.0D, 0.0D);
      f scaleOut = new f(zeroScale);
      // For the example above this is (8000 - 800) / 1000.0 = 7.2. The int cast drops any fraction
      // first.
      scaleOut.c = (long)((int)(duration * this.config.floatingTimeCoeff) - 800) / 1000.0D;
      scaleOut.h(300L);
      scaleOut.n = heart;
      heartAnimations.n.add(scaleOut);
      l.b.q.k scene = this.A;
      scene.c(new l.b.q.f(scene, heartAnimations));
      heartAnimations.b();
  }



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

            return ((xMaxHash * 31 + floatingTimeHash) * 31 + sizeHash);
        }

        @Override
        public boolean equals(Object o) {
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
            // bit patterns that hashCode uses.
            if (this != o) {
                if (o instanceof HeartsRenderer.Config) {
                    HeartsRenderer.Config other = (HeartsRenderer.Config)o;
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
