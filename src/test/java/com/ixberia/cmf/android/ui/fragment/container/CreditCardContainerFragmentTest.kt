/*
 * Drives MainActivity under Robolectric through the credit card container screen and the scanner
 * it opens, with data served by StandInServer. Setup starts the server and stores a token. It
 * installs CreditScreensOnly so every other app screen is a blank Fragment, then waits until
 * navigation leaves emptyContainerFragment. open builds a ContainerRepositoryImpl, navigates to a
 * container link from the activity's lifecycleScope and returns the resumed
 * CreditCardContainerFragment that screen finds. Because views fill asynchronously, each test
 * polls with waitFor before asserting.
 */
package com.ixberia.cmf.android.ui.fragment.container

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.waitFor
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.android.ui.fragment.ScannerFragment
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The credit card screens in MainActivity against the stand-in server's wallet containers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditCardContainerFragmentTest {

    private lateinit var activity: MainActivity

    @Before
    fun openHome() {
        StandInServer.start()
        CurrentUserProviderImpl().token = "demo-token"
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // The factory has to be set before setup() creates the first fragments; set afterwards,
        // the home screen would already be built with the default factory.
        controller.get().supportFragmentManager.fragmentFactory = CreditScreensOnly
        activity = controller.setup().get()
        // Polls until the current destination is something other than emptyContainerFragment, so
        // every test starts from a settled start screen.
        waitFor { activity.navController.currentDestination?.id != R.id.emptyContainerFragment }
    }

    @Test
    fun showsTheBalanceInGermanFormatAndTheTokenAsQrCode() {
        val fragment = open("wallet")
        // Both the balance text and a fully opaque QR drawable are awaited; alpha 255 is the
        // condition used to tell that the QR image has finished appearing.
        waitFor { fragment.binding.creditCardContainerCreditView.text.isNotEmpty() && fragment.binding.creditCardContainerQrView.drawable?.alpha == 255 }
        val balance = fragment.binding.creditCardContainerCreditView.text.toString()
        // German grouping: "1.234,50" matches (dot-separated groups of three digits, then a comma
        // and two decimals), while "1234.50" does not; the balance is passed as the message so a
        // failure shows it.
        assertTrue(balance, Regex("\\d{1,3}(\\.\\d{3})*,\\d{2}").matches(balance))
        // Converts the shown text back to a number: "1.234,50" loses its dots to "1234,50", and
        // the comma becomes a dot, giving 1234.5, which must equal the view model's creditValue
        // within 0.001.
        assertEquals(fragment.viewModel.container.value!!.creditValue, balance.replace(".", "").replace(',', '.').toDouble(), 0.001)

        val qr = (fragment.binding.creditCardContainerQrView.drawable as BitmapDrawable).bitmap
        // getPixels fills the array with ARGB ints row by row, using the bitmap width as stride,
        // which is the layout RGBLuminanceSource expects for width times height pixels.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // ZXing chain: luminance source, HybridBinarizer, BinaryBitmap, QRCodeReader; decode
        // throws when no code is found, which fails the test.
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals("CMF-CARD-1001", scanned.text)
    }

    @Test
    fun aTransferScannedFromAnotherCardsTokenLowersTheShownBalance() {
        val fragment = open("wallet")
        waitFor { fragment.binding.creditCardContainerCreditView.text.isNotEmpty() && fragment.binding.creditCardContainerTransferActionFab.isShown }
        // The !! fails at once if the shown text cannot be parsed, so the later comparison always
        // has a number to work from.
        val before = balanceOf(fragment)!!
        fragment.binding.creditCardContainerTransferActionFab.performClick()
        // The scanner's binding is only touched once it is the primary navigation fragment and
        // resumed.
        waitFor { screen() is ScannerFragment && (screen() as ScannerFragment).isResumed }

        val scanner = screen() as ScannerFragment
        // Another card's token goes into the scanner's text field; the scan button then submits
        // it.
        scanner.binding.scannerTextInput.editText!!.setText("CMF-CARD-2002")
        scanner.binding.scannerScanButton.performClick()
        // The wallet's transfer action sends the amount 5.00.
        waitFor { (screen() as? CreditCardContainerFragment)?.let { it.isResumed && balanceOf(it) == before - 5 } == true }
    }

    @Test
    fun aContainerWithNegativeCreditShowsItsSubtitleInsteadOfTheBalance() {
        val binding = open("wallet-none").binding
        waitFor { binding.creditCardContainerNoCardAvailableHelperView.text.isNotEmpty() }
        assertEquals("You have no card yet: ask the office for one.", binding.creditCardContainerNoCardAvailableHelperView.text)
        assertEquals(View.GONE, binding.creditCardContainerValueLayout.visibility)
        assertEquals(View.GONE, binding.creditCardContainerTransferActionFab.visibility)
    }

    /**
     * Navigates to the container with the given id and returns its screen once it is a resumed
     * CreditCardContainerFragment, failing by timeout otherwise.
     */
    private fun open(containerId: String): CreditCardContainerFragment {
        // Uses the app's base_url resource and the database from DatabaseFactoryAndroid; the !!
        // fails fast if no database exists.
        val repository = ContainerRepositoryImpl(activity.getString(R.string.base_url), "demo-token", DatabaseFactoryAndroid.getDatabase()!!)
        // navigate runs in the activity's lifecycleScope, so it is cancelled with the activity;
        // the test does not join it but polls for its effect.
        activity.lifecycleScope.launch {
            // createContainerLinkByInternalLinkUrl returns a nullable link; the !! turns a null
            // into an immediate exception inside the coroutine.
            activity.navigate(repository, repository.createContainerLinkByInternalLinkUrl("/rest/v2.0/containers/$containerId")!!)
        }
        waitFor { (screen() as? CreditCardContainerFragment)?.isResumed == true }
        return screen() as CreditCardContainerFragment
    }

    /**
     * Returns null when the text is empty or not a number; "12,00" becomes "12.00" and so 12.0.
     */
    private fun balanceOf(fragment: CreditCardContainerFragment) =
        fragment.binding.creditCardContainerCreditView.text.toString().replace(".", "").replace(',', '.').toDoubleOrNull()

    /**
     * The primary navigation fragment of the nav host's child manager, or null when none is set.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment

    /** The app's other screens (the home screen opens first) stand empty. */
    private object CreditScreensOnly : FragmentFactory() {
        /**
         * Compared by fully qualified name, as the factory receives class names.
         */
        private val creditScreens = listOf(CreditCardContainerFragment::class.java.name, ScannerFragment::class.java.name)

        /**
         * Any class under the app package that is not a credit screen becomes a blank Fragment;
         * classes outside that prefix, such as androidx's NavHostFragment, and the two listed
         * screens use the default instantiation.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.startsWith("com.ixberia.cmf.android.") && className !in creditScreens) Fragment()
            else super.instantiate(classLoader, className)
    }
}
