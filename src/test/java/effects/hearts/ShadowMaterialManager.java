/*
 * Robolectric shadow for Rajawali's MaterialManager: addMaterial hands back the material it was
 * given without storing it, so no renderer has to exist.
 */
package effects.hearts;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.MaterialManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No GL surface is ever created under Robolectric, so materials are kept without a renderer. */
@Implements(MaterialManager.class)
public class ShadowMaterialManager {
    @Implementation
    protected Material addMaterial(Material material) {
        return material;
    }
}
