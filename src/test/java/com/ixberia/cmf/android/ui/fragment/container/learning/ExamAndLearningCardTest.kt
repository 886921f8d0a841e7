/*
 * Drives exam group and learning card containers inside MainActivity with StandInServer data:
 * starting an exam and answering its cards, running past the attempt limit, and a locked exam's
 * countdown. Setup installs ScreensOfOtherBranches before setup and waits to leave
 * emptyContainerFragment, and teardown pauses, stops and destroys the activity. open waits until
 * an ExamGroupContainerFragment shows its title, so it serves only exam group containers. item,
 * clickOption, checked and solutionShown read the answer rows of a card's recycler view. Starting
 * "exam" counts an attempt on the server, so a later open shows one try fewer.
 */
package com.ixberia.cmf.android.ui.fragment.container.learning

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.lifecycleScope
import com.ixberia.cmf.android.R
import com.ixberia.cmf.android.StandInServer
import com.ixberia.cmf.android.ui.activity.MainActivity
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.impl.ContainerRepositoryImpl
import com.ixberia.cmf.mp.db.DatabaseFactoryAndroid
import com.ixberia.cmf.mp.model.enums.system.HttpMethod
import com.ixberia.cmf.mp.model.http.HttpRequestInfo
import com.ixberia.cmf.mp.model.structure.ContainerLink
import io.ktor.http.ContentType
import java.time.Duration
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Exam groups and learning cards of the stand-in server's data inside MainActivity. Only this test
 * starts `exam` (3 attempts), once per server run.
 */
@RunWith(RobolectricTestRunner::class)
class ExamAndLearningCardTest {

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun openHome() {
        StandInServer.start()
        CurrentUserProviderImpl().token = "demo-token"
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // Must be set before setup(), or the first screens would be created with the default
        // factory.
        controller.get().supportFragmentManager.fragmentFactory = ScreensOfOtherBranches
        activity = controller.setup().get()
        waitFor { activity.navController.currentDestination?.id != R.id.emptyContainerFragment }
    }

    @After
    fun closeActivity() {
        // Destroying the activity ends its lifecycleScope, cancelling any navigation still running
        // before the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun startingTheExamOpensItsFirstCardAndAnswersShowTheSolutionTheServerComputed() {
        val exam = open("exam") as ExamGroupContainerFragment
        // Both texts are compared with the app's own format strings, here 3 tries and 50 percent.
        assertEquals(activity.getString(R.string.exam_group_start_num_tries, 3), exam.binding.examGroupStartNumTries.text.toString())
        assertEquals(activity.getString(R.string.exam_group_start_min_percentage, 50), exam.binding.examGroupStartMinPercentageNeeded.text.toString())
        exam.binding.examGroupStartButton.performClick()
        waitFor { screen() is LearningCardContainerFragment }
        val card1 = screen() as LearningCardContainerFragment
        waitFor { card1.binding.learningCardContainerQuestionView.text.toString() == "What is 2 + 2?" }
        // Clicking option 1 and then option 0 leaves only option 0 checked, giving [true, false,
        // false]: the second click clears the first.
        clickOption(card1, 1)
        clickOption(card1, 0)
        assertEquals(listOf(true, false, false), checked(card1))
        // The first press sends the answer; the server's verdict then fills the solution view.
        card1.binding.learningCardContainerSendButton.performClick()
        waitFor { card1.binding.learningCardContainerSolutionView.visibility == View.VISIBLE }
        assertEquals("Wrong answer.\n2 + 2 = 4.", card1.binding.learningCardContainerSolutionView.text.toString())
        // Row 1 shows its solution marker once the answer has been evaluated.
        waitFor { solutionShown(card1, 1) }

        // The same button, pressed again, moves on to the next card.
        card1.binding.learningCardContainerSendButton.performClick()
        // The identity check keeps the old card from passing while it is still the primary
        // fragment.
        waitFor { screen().let { it is LearningCardContainerFragment && it !== card1 } }
        val card2 = screen() as LearningCardContainerFragment
        waitFor { card2.binding.learningCardContainerQuestionView.text.toString() == "Which are Kotlin keywords?" }
        clickOption(card2, 0)
        clickOption(card2, 1)
        card2.binding.learningCardContainerSendButton.performClick()
        waitFor { card2.binding.learningCardContainerSolutionView.visibility == View.VISIBLE }
        assertEquals("Right answer.\nval and var are keywords; let is a function.", card2.binding.learningCardContainerSolutionView.text.toString())
        // After the last card's answer the send button is hidden.
        assertEquals(View.GONE, card2.binding.learningCardContainerSendButton.visibility)

        // Opened again, the exam is fetched anew: the start counted an attempt.
        val again = open("exam") as ExamGroupContainerFragment
        assertEquals(activity.getString(R.string.exam_group_start_num_tries, 2), again.binding.examGroupStartNumTries.text.toString())
    }

    @Test
    fun startingPastTheMaximumAttemptsShowsTheToast() {
        val exam = open("exam-max") as ExamGroupContainerFragment
        // "exam-max" has no tries left, so the text reads 0.
        assertEquals(activity.getString(R.string.exam_group_start_num_tries, 0), exam.binding.examGroupStartNumTries.text.toString())
        exam.binding.examGroupStartButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.exam_group_max_attempts_exceeded) }
        // assertSame checks identity: the start did not navigate away.
        assertSame(exam, screen())
    }

    @Test
    fun aLockedExamShowsTheCountdownAndADisabledStart() {
        val exam = open("exam-locked") as ExamGroupContainerFragment
        // Robolectric's window reports GONE, so the chronometer would never tick; a shown window lets it
        // run. Its tick shows the time left until unlockedAt as HH:mm:ss.
        activity.window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        // Accepts any two-digit HH:mm:ss text, for example 01:05:30.
        waitFor { exam.binding.examGroupStartChronometer.text.matches(Regex("\\d\\d:\\d\\d:\\d\\d")) }
        assertEquals(View.VISIBLE, exam.binding.examGroupStartUnlockedLayout.visibility)
        assertEquals(View.VISIBLE, exam.binding.examStartGroupUnlockProgressbar.visibility)
        assertFalse(exam.binding.examGroupStartButton.isEnabled)
    }

    private fun open(containerId: String): Fragment {
        // Accepts any content type in the request's ContentType field.
        val link = ContainerLink(
            null, containerId, null,
            HttpRequestInfo("/rest/v2.0/containers/$containerId", HttpMethod.GET, null, null, ContentType.Any)
        )
        // Uses the token that setup stored in CurrentUserProviderImpl.
        val repository = ContainerRepositoryImpl(
            activity.getString(R.string.base_url), CurrentUserProviderImpl().token, DatabaseFactoryAndroid.getDatabase()!!
        )
        activity.lifecycleScope.launch { activity.navigate(repository, link) }
        // Only an exam group screen with a non-empty title ends the wait; any other container
        // times out here.
        waitFor { (screen() as? ExamGroupContainerFragment)?.binding?.examGroupStartTitle?.text?.isNotEmpty() == true }
        return screen()!!
    }

    /**
     * Primary navigation fragment of the nav host, or null when none is set.
     */
    private fun screen() =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.primaryNavigationFragment

    /**
     * Waits for the row to be laid out, since view holders only exist for bound rows.
     */
    private fun item(card: LearningCardContainerFragment, position: Int): View {
        waitFor { card.binding.learningCardContainerRecyclerView.findViewHolderForAdapterPosition(position) != null }
        return card.binding.learningCardContainerRecyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun clickOption(card: LearningCardContainerFragment, position: Int) {
        item(card, position).performClick()
        // Moves the looper clock 100 ms forward so delayed click handling runs before the next
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Reads the first three rows; a card with fewer rows times out in item.
     */
    private fun checked(card: LearningCardContainerFragment) = (0 until 3).map {
        item(card, it).findViewById<CheckBox>(R.id.recycler_answer_option_item_check_box)!!.isChecked
    }

    private fun solutionShown(card: LearningCardContainerFragment, position: Int) =
        item(card, position).findViewById<View>(R.id.recycler_answer_option_item_solution)!!.visibility == View.VISIBLE

    /**
     * The condition is checked first, so a true condition returns without idling; idleFor advances
     * the looper clock 20 ms each round so delayed tasks run, and the 10 ms sleep leaves time for
     * background work, up to 20 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Container screens of issues not merged into this branch yet open as plain fragments. */
    private object ScreensOfOtherBranches : FragmentFactory() {
        /**
         * A class name that cannot be loaded, checked without initialising the class, yields a
         * blank Fragment instead of an exception.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (runCatching { Class.forName(className, false, classLoader) }.isSuccess) super.instantiate(classLoader, className)
            else Fragment()
    }
}
