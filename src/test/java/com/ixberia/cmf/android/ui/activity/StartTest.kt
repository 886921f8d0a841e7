package com.ixberia.cmf.android.ui.activity

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.ixberia.cmf.android.ApplicationConstants
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.databinding.FragmentRegisterBinding
import com.ixberia.cmf.android.ui.fragment.dialog.LoadingDialog
import com.ixberia.cmf.android.ui.fragment.splash.LoginFragment
import com.ixberia.cmf.android.ui.fragment.splash.RegisterFragment
import com.ixberia.cmf.android.ui.fragment.splash.ResetPasswordFragment
import com.ixberia.cmf.android.util.ContainerTypeToFragmentId
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.model.RestResult
import com.ixberia.cmf.mp.model.content.container.Container
import com.ixberia.cmf.mp.model.serializer.JsonConfig
import com.ixberia.cmf.mp.model.structure.EntryPoint
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * JUnit creates a new instance for each test, so the data file is read once per test.
     */
    private val account = Json.parseToJsonElement(File("stubs/cmf-server/data.json").readText())
        .jsonObject["accounts"]!!.jsonArray[0].jsonObject
    /**
     * Returns the primitive's text content, and throws if the first account has no such key.
     */
    private fun account(key: String) = account[key]!!.jsonPrimitive.content

    @Before
    fun startServer() {
        // This runs before each test, so each test starts with a fresh database and a running
        // server before any activity is built.
        Settings.Secure.putString(StandInServer.start().contentResolver, Settings.Secure.ANDROID_ID, "robolectric")
    }

    @Test
    fun logInWithWrongAndRightPasswordThenTheStoredTokenSkipsTheLogin() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val login = activity.supportFragmentManager.findFragmentById(R.id.loading_activity_fragment_container) as LoginFragment
        login.binding.loginUserNameInput.editText!!.setText(account("userName"))
        login.binding.loginPasswordInput.editText!!.setText("wrong")
        login.binding.loginButton.performClick()
        // The error appears only after the server has answered, so the looper is pumped until it
        // is set.
        waitFor { login.binding.loginPasswordInput.error != null }
        assertEquals(activity.getString(R.string.login_error_credentials), login.binding.loginPasswordInput.error)
        // A fresh CurrentUserProviderImpl still sees no token, so a rejected login stores nothing.
        assertNull(CurrentUserProviderImpl().token)

        login.binding.loginPasswordInput.editText!!.setText(account("password"))
        login.binding.loginButton.performClick()
        waitFor { activity.isFinishing }
        // A successful login finishes the launcher after it starts MainActivity, which Robolectric
        // records as the next started activity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(CurrentUserProviderImpl().token)

        val relaunched = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // With a stored token, the relaunched launcher shows no login fragment and goes on to
        // MainActivity by itself.
        assertNull(relaunched.supportFragmentManager.findFragmentById(R.id.loading_activity_fragment_container))
        waitFor { relaunched.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(relaunched).nextStartedActivity.component!!.className)
    }

    @Test
    fun registerRejectsAnInvalidEmailThenTheServerCreatesTheUser() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // The address has no "@", so it fails the form's own validation.
        val binding = filledRegisterForm(activity, "ada.example.org")
        binding.registerButton.performClick()
        // This is asserted straight after the click with no wait, which shows the check is made
        // locally before any request.
        assertEquals(activity.getString(R.string.text_input_error_email_invalid), binding.registerEmailInput.error)

        // nanoTime makes the address unique, because the server process may outlive one test and
        // keep the users registered earlier.
        val email = "ada${System.nanoTime()}@example.org"
        binding.registerEmailInput.editText!!.setText(email)
        binding.registerButton.performClick()
        // Once registration succeeds, the form returns to the login screen and shows a success
        // toast.
        waitFor { screen(activity) is LoginFragment }
        assertEquals(activity.getString(R.string.register_success), ShadowToast.getTextOfLatestToast())
        // The reset endpoint answers 200 only for an e-mail address the server holds.
        assertEquals(200, request("/rest/v2.0/users/password-reset/", "email=$email").responseCode)
    }

    @Test
    fun aRegistrationAcceptedAfterTheStateIsSavedClosesItsLoadingDialog() {
        // The controller is kept so the test can drive the lifecycle after the click.
        val controller = Robolectric.buildActivity(LoadingActivity::class.java).setup()
        val activity = controller.get()
        filledRegisterForm(activity, "ada${System.nanoTime()}@example.org").registerButton.performClick()
        // As on a rotation: the state is saved while the server still works on the request.
        controller.pause().saveInstanceState(Bundle()).stop()
        // This passes once every LoadingDialog has gone, even though the response arrived after
        // the state was saved.
        waitFor { activity.supportFragmentManager.fragments.none { it is LoadingDialog } }
        assertEquals(activity.getString(R.string.register_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resetPasswordWantsAnEmailThenSendsTheRequest() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        (screen(activity) as LoginFragment).binding.loginResetPasswordButton.performClick()
        // Runs the pending fragment transaction so that the reset screen is current.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (screen(activity) as ResetPasswordFragment).binding
        binding.resetPasswordSentButton.performClick()
        // Sending with an empty field shows the empty-field error.
        assertEquals(activity.getString(R.string.feedback_container_empty_error), binding.resetPasswordEmailLayout.error)

        binding.resetPasswordEmailLayout.editText!!.setText(account("email"))
        binding.resetPasswordSentButton.performClick()
        waitFor { screen(activity) is LoginFragment }
        assertEquals(activity.getString(R.string.reset_password_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeShowsTheEntryPointsAndOpensTheSelectedOnesContainer() {
        // The account's first token is stored up front, so MainActivity starts already logged in.
        val token = account["tokens"]!!.jsonArray[0].jsonPrimitive.content
        CurrentUserProviderImpl().token = token
        // The expected entry points are fetched straight from the server and decoded with the
        // app's own JSON setup.
        val entryPoints = JsonConfig().json().decodeFromString(
            RestResult.serializer(ListSerializer(EntryPoint.serializer())), request("/rest/v2.0/entrypoints", token = token).text()
        ).returnObject!!
        // The containers of the first two entry points are resolved to navigation destination ids,
        // which needs at least two entry points.
        val destinations = entryPoints.take(2).map { entryPoint ->
            ContainerTypeToFragmentId.resolveContainerTypeToFragmentId(
                JsonConfig().json().decodeFromString(
                    RestResult.serializer(Container.serializer()), request(entryPoint.containerLink.requestInfo.url, token = token).text()
                ).returnObject!!.type
            )
        }

        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory must be in place before setup, so that the fragments created while the
        // activity starts go through it.
        controller.get().supportFragmentManager.fragmentFactory = ScreensOfOtherBranches
        val activity = controller.setup().get()
        waitFor { activity.navController.currentDestination?.id == destinations[0] }
        val menu = activity.binding.bottomNavigation.menu
        // The bottom navigation holds one item per entry point, with the labels in the same order.
        assertEquals(entryPoints.map { it.label }, (0 until menu.size()).map { menu.getItem(it).title.toString() })

        // Selecting the second item should navigate to the destination of the second entry point's
        // container.
        activity.binding.bottomNavigation.selectedItemId = menu.getItem(1).itemId
        waitFor { activity.navController.currentDestination?.id == destinations[1] }
    }

    /** Opens the registration form from the login and fills in its required fields. */
    private fun filledRegisterForm(activity: LoadingActivity, email: String): FragmentRegisterBinding {
        (screen(activity) as LoginFragment).binding.loginRegisterButton.performClick()
        // Runs the pending fragment transaction so that RegisterFragment is current.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = (screen(activity) as RegisterFragment).binding
        binding.registerFirstNameInput.editText!!.setText("Ada")
        binding.registerLastNameInput.editText!!.setText("Lovelace")
        (binding.registerGenderInput.editText as AutoCompleteTextView).setText("Ms", false)
        binding.registerEmailInput.editText!!.setText(email)
        return binding
    }

    /**
     * Returns the fragment now shown in the launcher's container, or null when none is.
     */
    private fun screen(activity: LoadingActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.loading_activity_fragment_container)

    /**
     * Nothing is sent until the caller reads responseCode or the body; when form is given,
     * doOutput makes the request a POST with that url-encoded body, and a token adds a Bearer
     * Authorization header.
     */
    private fun request(path: String, form: String? = null, token: String? = null) =
        (URL(ApplicationConstants.baseUrl + path).openConnection() as HttpURLConnection).apply {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            form?.let {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.use { stream -> stream.write(it.toByteArray()) }
            }
        }

    /**
     * Reads the whole body as text; HttpURLConnection throws IOException here when the status is
     * 400 or higher.
     */
    private fun HttpURLConnection.text() = inputStream.bufferedReader().readText()

    private fun waitFor(condition: () -> Boolean) = com.ixberia.cmf.android.waitFor(20_000, condition)

    /** Container screens of issues not merged into this branch yet open as plain fragments. */
    private object ScreensOfOtherBranches : FragmentFactory() {
        // Class.forName with initialize set to false only checks that the class exists, so a name
        // that does not load becomes an empty Fragment.
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (runCatching { Class.forName(className, false, classLoader) }.isSuccess) super.instantiate(classLoader, className)
            else Fragment()
    }
}
