/*
 * Shows a splash screen in which the icon fades in while the avatar view grows and fades in; when
 * the avatar fade ends, the screen checks storage permissions and then opens the main activity.
 * checkPrerequisites asks for write access and then read access, one at a time. Each request ends
 * the method, and onRequestPermissionsResult then opens the main activity whatever the user
 * answered. As a result, read access is only requested if write access was already granted when
 * the check ran.
 */
package com.xf.valrira.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.databinding.DataBindingUtil
import com.xf.valrira.R
import app.ui.binding.BaseAvatarBinding
import app.ui.UiUtils

class ActivitySplashScreen : ValriraBaseActivity() {

    companion object {

        private val TAG = ActivitySplashScreen::class.java.simpleName
    }

    /**
     * Each missing permission is requested under its own code (444 for write, 445 for read) and
     * the method returns right away, so only one request is pending at a time; openMainActivity is
     * reached here only when both are already granted.
     */
    internal fun checkPrerequisites() {
        Log.i(TAG, "Checking prerequisites.")
        val permission1: String = "android.permission.WRITE_EXTERNAL_STORAGE"
        if (!UiUtils.isPermissionGranted(this, permission1)) {
            UiUtils.requestPermissionIfNeeded(this, permission1, 444)
            return
        }
        val permission2: String = "android.permission.READ_EXTERNAL_STORAGE"
        if (!UiUtils.isPermissionGranted(this, permission2)) {
            UiUtils.requestPermissionIfNeeded(this, permission2, 445)
            return
        }
        openMainActivity()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BaseAvatarBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        // The icon fade goes from alpha 0 to 1, starts 50 ms after startAnimation and lasts 700
        // ms, so it finishes at 750 ms.
        val iconAnimation: AlphaAnimation =
            AlphaAnimation((0).toFloat(), (1).toFloat())
        iconAnimation.interpolator = DecelerateInterpolator()
        iconAnimation.startOffset = 50
        iconAnimation.duration = 700
        val imageView: View = binding.avatar
        // The avatar starts at 60% size; the animator grows it to 150% between 200 ms and 650 ms,
        // overshooting slightly before it settles.
        imageView.scaleX = (0.6f)
        imageView.scaleY = (0.6f)
        imageView.animate().setStartDelay(200).setInterpolator(OvershootInterpolator())
            .setDuration(450).scaleX((1.5f)).scaleY((1.5f))
        val textAnimation: AlphaAnimation =
            AlphaAnimation((0).toFloat(), (1).toFloat())
        // With no start offset and 750 ms duration, this fade ends together with the icon fade (50
        // + 700 ms).
        textAnimation.duration = 750
        textAnimation.setAnimationListener(object : Animation.AnimationListener {
            public override fun onAnimationStart(animation: Animation) {
            }

            public override fun onAnimationRepeat(animation: Animation) {
            }

            // The end of the avatar fade is the only path from the splash screen to the permission
            // check.
            public override fun onAnimationEnd(animation: Animation) {
                checkPrerequisites()
            }
        })
        binding.icon.startAnimation(iconAnimation)
        // The alpha animation runs on the same view the property animator is scaling, so the fade
        // and the growth play together.
        binding.avatar.startAnimation(textAnimation)
    }

    public override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.i(TAG, "onRequestPermissionsResult:$requestCode/$permissions/$grantResults")
        when (requestCode) {
            // Both codes are treated alike: the outcome is only logged, and the main activity
            // opens even on denial, without going back to checkPrerequisites.
            444, 445 -> {
                // If request is cancelled, the result arrays are empty.
                val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                Log.i(TAG, if (granted) "Permission is granted." else "Permission is NOT granted.")
                openMainActivity()
            }
        }
    }
}
