/*
 * Shows a confirmation screen after a plan purchase: onCreate reads the purchased battery level
 * and product id from the launching intent, fills the text and badge views for the matching plan,
 * and stores that plan's battery limit through SharedPrefHelper. The continue button only closes
 * the screen; it starts disabled and is enabled three seconds later from a runnable posted to the
 * main looper.
 */
package com.wellabex.xupgrade

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import app.data.prefs.helper.SharedPrefHelper

import com.wellabex.abouttodie.R

import t.b.c.j

class ThankYouForUpgrade : j(){
    lateinit var batteryLogoText : TextView
    lateinit var batteryHeaderText : TextView
    lateinit var batterySubText : TextView
    lateinit var badgeHeaderText : TextView
    lateinit var badgeImageView : ImageView
    /**
     * Read from the purchasesBatteryLevel extra; 0 is both the default and the value that makes
     * onCreate close the screen.
     */
    var batteryLevel = 0
    lateinit var sharedPrefHelper: SharedPrefHelper
    lateinit var continueButton : FrameLayout

    var productId = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_thank_you_for_upgrade)

        try{
            // Casting a missing extra throws, and the catch below only logs it, so whichever value
            // was not yet read keeps its default.
            batteryLevel = intent.extras?.get("purchasesBatteryLevel") as Int
            productId = intent.extras?.get("purchaseProductId") as String
            if(batteryLevel==0){
                Toast.makeText(applicationContext, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show()
                // finish() only schedules the close, so the rest of onCreate still runs.
                finish()
            }
        }catch (e:Exception){
            Log.e("qqr", e.toString())
        }
        Log.e("qqr", "thankyou - $batteryLevel , $productId")

        batteryLogoText = findViewById(R.id.batteryLogoText)
        batteryHeaderText = findViewById(R.id.batteryHeaderText)
        batterySubText = findViewById(R.id.batterySubText)
        badgeHeaderText = findViewById(R.id.badgeHeaderText)
        val badgeSubText = findViewById<TextView>(R.id.badgeSubText)
        badgeImageView = findViewById(R.id.badgeImageView)



        continueButton = findViewById(R.id.continueButton)
        // Disabled so the screen cannot be dismissed until the delayed post below re-enables it.
        continueButton.isEnabled=false
        continueButton.setOnClickListener{
            finish()
        }

        // An unknown or empty productId matches no branch below, which leaves both the stored
        // limit and the layout's default texts unchanged.
        sharedPrefHelper = SharedPrefHelper(applicationContext)
        // Raise the stored battery limit and show the badge for the purchased plan
        when(productId){
            "silver_plan" ->{
                batteryLogoText.text = "15%"
                batteryHeaderText.text = "Battery limit raised to 15 %"
                batterySubText.text = "Now you can enjoy using this app at 15 % battery life or lower."
                sharedPrefHelper.setBatteryLimit(15)
                badgeHeaderText.text = "You got the Silver Badge"
                badgeImageView.setImageResource(R.drawable.badge_silver)
                
            }
            "gold_plan"->{
                batteryLogoText.text = "20%"
                batteryHeaderText.text = "Battery limit raised to 20 %"
                batterySubText.text = "Now you can enjoy using this app at 20 % battery life or lower."
                sharedPrefHelper.setBatteryLimit(20)
                badgeHeaderText.text = "You got the Gold Badge"
                badgeImageView.setImageResource(R.drawable.badge_gold)
            }
            "emerald_plan"->{   
                batteryLogoText.text = "25%"
                batteryHeaderText.text = "Battery limit raised to 25 %"
                batterySubText.text = "Now you can enjoy using this app at 25 % battery life or lower."
                sharedPrefHelper.setBatteryLimit(25)
                badgeHeaderText.text = "You got the Emerald Badge"
                badgeImageView.setImageResource(R.drawable.badge_emerald)
            }
        }

        // Enable the continue button after a short delay
        Handler(Looper.getMainLooper()).postDelayed(
            {
                // Runs 3000 ms after onCreate, even when finish() was called above, because
                // nothing removes the posted callback.
                continueButton.isEnabled = true
            },3000
        )


    }


}
