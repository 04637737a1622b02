/*
 * Handles the username page's submit button. A blank entry shakes the field and vibrates the
 * device for 90 ms. Any other entry is saved to the authenticated user model and shared
 * preferences, together with the display name and user id, and the pager moves to page 1.
 */
package app.welcome.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evdera.games.xusernameandwelcome.UsernameAndWelcomePage

class UsernameSubmitListener(val usernameFragment: UsernameFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // isBlank also catches whitespace-only input such as "   ", which is rejected the same way
        // as empty text.
        if (usernameFragment.usernameField.text.isEmpty() ||
            usernameFragment.usernameField.text.isBlank()) {
            YoYo.with(Techniques.Shake)
                .duration(400)
                .repeat(0)
                .playOn(usernameFragment.usernameField)

            val activity: Activity = usernameFragment.requireActivity()
            // VibrationEffect exists only from API 26, so older devices use the deprecated
            // vibrate(long).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(VibrationEffect.createOneShot(90, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(90)
            }
        } else {
            // The name is stored untrimmed, so any surrounding spaces are kept.
            UsernameAndWelcomePage.authenticatedUserModel.username = usernameFragment.usernameField.text.toString()
            val username = usernameFragment.usernameField.text.toString()
            UsernameAndWelcomePage.sharedPrefHelper.ensurePrefs()
            UsernameAndWelcomePage.sharedPrefHelper.editor.putString("UserName",username).commit()
            // The display name comes from the user model, not from the typed text.
            UsernameAndWelcomePage.sharedPrefHelper.displayName = UsernameAndWelcomePage.authenticatedUserModel.displayName
            UsernameAndWelcomePage.sharedPrefHelper.ensurePrefs()
            val userId = UsernameAndWelcomePage.authenticatedUserModel.uId
            UsernameAndWelcomePage.sharedPrefHelper.editor.putString("UserId",userId).commit()


            UsernameAndWelcomePage.viewPager!!.setCurrentItem(1, true)
        }
    }
}
