// Stand-in for the camera module's camera2 screen: the same placeholder photo as Camera1Activity.
package com.renvotro.renvotroCamera.internal.ui.camera2;

import com.renvotro.renvotroCamera.internal.ui.camera.Camera1Activity;

public class Camera2Activity extends Camera1Activity {
}
