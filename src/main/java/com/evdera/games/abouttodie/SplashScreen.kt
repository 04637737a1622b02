/*
 * Launch screen. It initializes Fresco and a global network core, then starts a Remote Config
 * fetch. It also resets session flags in SessionPrefs and re-registers the three-minute repeating
 * alarm. On each resume, after one second, a signed-in Firebase user is sent through
 * AuthViewModel.checkIfUserExists, and the userData observer routes to Home or RegisterPage. With
 * no signed-in user, the screen goes straight to RegisterPage. Each path finishes this activity.
 */
package com.evdera.games.abouttodie

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.auth.AuthViewModel
import app.auth.RemoteConfigListener
import app.chat.firebase.UserIdProvider
import app.comments.SessionPrefs
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.evdera.games.helpers.MyAlarmClass
import com.evdera.games.xhome.Home
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.wellabex.abouttodie.R
import java.util.Calendar

class SplashScreen : AppCompatActivity() {
    lateinit var logoView: ImageView
    lateinit var handler: Handler
    val sessionHelper = UserIdProvider()
    lateinit var sharedPrefHelper: SessionPrefs
    lateinit var viewModel: AuthViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init runs before setContentView so Fresco is initialized before any layout is inflated.
        init(applicationContext)
        setContentView(R.layout.splash_screen)
        viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
        try {
            val remoteConfig = Firebase.remoteConfig
            val configSettings = remoteConfigSettings {
                // Remote values are fetched at most once per 12 hours (60 × 60 × 12 = 43200 s).
                minimumFetchIntervalInSeconds = 60 * 60 * 12
            }
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            // The fetch result is handled asynchronously by RemoteConfigListener. Any exception
            // while configuring is only printed, and startup continues.
            remoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, RemoteConfigListener<Boolean>(this, remoteConfig))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sharedPrefHelper = SessionPrefs(applicationContext)
        sharedPrefHelper.initEditor()
        // Every launch resets userDiedMessageSent to false and marks presence as true.
        sharedPrefHelper.editor.putBoolean("userDiedMessageSent", false).commit()
        sharedPrefHelper.setPresence(true)
        logoView = findViewById(R.id.LogoImage)
        handler = Handler(Looper.getMainLooper())
        var context = applicationContext
        var alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        var alarmIntent = Intent(context, MyAlarmClass::class.java)
        // Same context, request code 0 and intent as the boot receiver, so the PendingIntents
        // match and cancel clears any earlier alarm before setRepeating.
        var pi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0)
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, 3)
        alarmManager.cancel(pi)
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, 180000L, pi)

        // Receives the answer to the checkIfUserExists call posted in onResume.
        viewModel.userData.observe(this, Observer {
            val isUserExists = it["exists"] as Boolean
            val intent = if (isUserExists) Intent(applicationContext, Home::class.java) else Intent(applicationContext, RegisterPage::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
            finish()
        })
    }

    private fun init(context: Context) {
        Fresco.initialize(context)
        // A NetworkXCore built from the Application with the default request config is stored in
        // the global AvailabilityHolder.
        com.dalvitra.networkx.core.AvailabilityHolder.availability = com.dalvitra.networkx.core.NetworkXCore(application, com.dalvitra.networkx.config.RequestConfig.Defaults.DEFAULT)
    }

    override fun onResume() {
        super.onResume()
        // Every resume posts a new one-second callback on the main looper.
        handler.postDelayed({
            if (FirebaseAuth.getInstance().currentUser != null) {
                viewModel.checkIfUserExists(sessionHelper.getUid())
            } else {
                startActivity(Intent(applicationContext, RegisterPage::class.java))
                overridePendingTransition(R.anim.slide_to_the_left, R.anim.slide_to_the_left_second)
                // As in the userData observer: finished, so Back leaves the app instead of resuming here.
                finish()
            }
        }, 1000)
        // The 600 ms logo zoom-in plays once, finishing within the one-second delay.
        YoYo.with(Techniques.ZoomIn)
                .repeat(0)
                .duration(600)
                .playOn(logoView)
    }
}
