package com.ixberia.cmf.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.ixberia.cmf.android.ui.activity.LoadingActivity
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.fragment.splash.LoginFragment
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The host that starts the app: the launcher activity under Robolectric against the stand-in
 * server, logged in with the sample account of the server's data. It prints what the screens show
 * and saves them to target/. Run with `mvn -B -o test -Dtest=RunApp` (the name keeps it out of
 * the normal test run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    @Test
    fun run() {
        // StandInServer.start has to come first: it brings up the server and the multiplatform
        // layer and returns the application, whose secure settings then get a fixed ANDROID_ID.
        Settings.Secure.putString(StandInServer.start().contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
        // Only the first entry of "accounts" is used; a missing key or an empty array makes this
        // throw before any activity is built.
        val account = Json.parseToJsonElement(File("stubs/cmf-server/data.json").readText())
            .jsonObject["accounts"]!!.jsonArray[0].jsonObject
        val launcher = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        show("login", launcher)

        val login = launcher.supportFragmentManager.findFragmentById(R.id.loading_activity_fragment_container) as LoginFragment
        login.binding.loginUserNameInput.editText!!.setText(account["userName"]!!.jsonPrimitive.content)
        login.binding.loginPasswordInput.editText!!.setText(account["password"]!!.jsonPrimitive.content)
        login.binding.loginButton.performClick()
        // Unlike waitFor, runFor does not fail after 20 s, so if the login never finishes the
        // launcher, the next line finds no started intent.
        runFor(20_000) { launcher.isFinishing }

        // Robolectric records the intent the launcher started but does not launch it, so
        // MainActivity is built by hand from that intent.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        runFor(20_000) { main.navController.currentDestination?.id != R.id.emptyContainerFragment }
        // The condition is always false, so this only pumps the looper for the full 2 s to let the
        // home content load before the capture.
        runFor(2_000) { false }
        show("home", main)
    }

    private fun runFor(milliseconds: Long, done: () -> Boolean) {
        // The deadline is taken once, so the limit covers all the passes together and not each
        // one.
        val end = System.currentTimeMillis() + milliseconds
        // The condition is checked before each pass, so a condition that already holds returns at
        // once without idling the looper.
        while (!done() && System.currentTimeMillis() < end) {
            // idle runs the tasks queued on the main looper, and the sleep gives background work
            // time to post its results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun show(screen: String, activity: Activity) {
        println("== $screen (${activity.javaClass.simpleName})")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // Any failure, for example createBitmap throwing on a decor view of zero width or height,
        // is printed rather than failing the run.
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The file is written at quality 100 under target/ and named after the screen, for
            // example target/screen-home.png.
            File("target/screen-$screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.onSuccess { println("  screenshot: target/screen-$screen.png") }
            .onFailure { println("  no screenshot: $it") }
    }

    /**
     * TextInputLayout is tested before ViewGroup because it is itself a ViewGroup, so its hint and
     * value print as one line and its inner EditText is not walked again.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> listOf()
        view is TextInputLayout -> listOf("${view.hint}: ${view.editText?.text}")
        // Null and blank texts are dropped, so empty labels do not print.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
